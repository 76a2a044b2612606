/*
 * Checks under Robolectric how CacheUtils gates SCREEN_CAPTURE. The login helper stores a
 * LoginData for user "1" that holds the given purchased features, and each test then asserts what
 * canUse or isFreeOrCanUse reports. The second test relies on its order of steps: it logs out
 * before it sets the free config, so the later true result can come only from that config.
 */
package com.solneto.xbqcore.utils

import com.solneto.xbqcore.constants.FeatureEnum
import com.solneto.xbqcore.net.common.vo.LoginData
import com.solneto.xbqcore.net.common.vo.UserFeature
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VIP rule: a feature is usable when free by config, or bought and not expired by the logged-in user. */
@RunWith(RobolectricTestRunner::class)
class CacheUtilsTest {
    private val feature = FeatureEnum.SCREEN_CAPTURE

    private fun login(vararg features: UserFeature) = CacheUtils.setLoginData(LoginData("1", "user", features.toList()))

    @Test
    fun paidUserCanUseUntilExpiry() {
        // A purchase that expires one minute from now counts as usable; the next login replaces it
        // with one that expired a millisecond ago.
        login(UserFeature(feature.name, System.currentTimeMillis() + 60_000))
        assertTrue(CacheUtils.canUse(feature))
        login(UserFeature(feature.name, System.currentTimeMillis() - 1))
        assertFalse(CacheUtils.isFreeOrCanUse(feature))
    }

    @Test
    fun loggedOutUserCannotUseButFreeConfigOpensIt() {
        login(UserFeature(feature.name, System.currentTimeMillis() + 60_000))
        CacheUtils.exitLogin()
        assertFalse(CacheUtils.isLogin())
        assertFalse(CacheUtils.isFreeOrCanUse(feature))
        CacheUtils.setConfigs(mapOf("SCREEN_CAPTURE_FREE" to "true"))
        assertTrue(CacheUtils.isFreeOrCanUse(feature))
    }
}
