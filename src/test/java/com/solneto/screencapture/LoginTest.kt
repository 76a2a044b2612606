/*
 * Checks LoginActivity and RegisterActivity against the service from HttpUtils. Accounts are
 * created or checked through CommonApiService, and outcomes are read back from CacheUtils and from
 * toasts. The first test registers a user through the API and then drives the login form. The
 * second drives the register form and then calls register again to show that the name is taken.
 */
package com.solneto.screencapture

import android.app.Activity
import com.solneto.xbqcore.net.HttpUtils
import com.solneto.xbqcore.net.common.CommonApiService
import com.solneto.xbqcore.net.common.dto.RegisterUserDto
import com.solneto.xbqcore.utils.CacheUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Login and register, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Runs main-looper work queued for up to one second before clicking, so state from the
     * previous step is applied before the click.
     */
    private fun click(view: android.view.View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.reachable().performClick()
    }

    @Test
    fun privacyCheckboxGatesLoginThenWrongPasswordIsRefusedAndRightOneReturnsOk() {
        // Creates the account directly through the API, so the login form has a user to check
        // against.
        runBlocking { HttpUtils.getService(CommonApiService::class.java).register(RegisterUserDto("alice", "secret")) }
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val binding = activity.binding
        // The login button stays disabled until the privacy checkbox is ticked.
        assertFalse(binding.btnLogin.isEnabled)
        binding.ckbReadPrivacyAlready.reachable().isChecked = true
        assertTrue(binding.btnLogin.isEnabled)

        binding.editUserName.reachable().setText("alice")
        binding.editPassword.reachable().setText("wrong")
        click(binding.btnLogin)
        waitUntil { latestToastText() == "密码错误" }
        // A wrong password only shows a toast; the activity keeps running for another try.
        assertFalse(activity.isFinishing)

        binding.editPassword.reachable().setText("secret")
        click(binding.btnLogin)
        waitUntil { activity.isFinishing }
        // A right password finishes the screen with RESULT_OK and caches both the password and the
        // login data.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("secret", CacheUtils.getUserPassword()!!.password)
        assertEquals("alice", CacheUtils.getLoginData().userName)
    }

    @Test
    fun registerRefusesMismatchedPasswordsThenCreatesTheAccountAndLogsIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(login.binding.btnGoRegister)
        // RegisterActivity is built from the intent that the register link on the login screen
        // started.
        val activity = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(login.application).nextStartedActivity).setup().get()
        val binding = activity.binding
        binding.editUserName.reachable().setText("bob")
        binding.editPassword.reachable().setText("pw1")
        binding.editPassword2.reachable().setText("pw2")
        click(binding.btnRegister)
        // Checked without waiting, so the mismatch toast must come from the click itself, and
        // nobody is logged in.
        assertEquals(activity.getString(R.string.password_not_same), latestToastText())
        assertFalse(CacheUtils.isLogin())

        binding.editPassword2.reachable().setText("pw1")
        click(binding.btnRegister)
        waitUntil { activity.isFinishing }
        assertEquals("bob", CacheUtils.getLoginData().userName)
        // A second register with the same name, even with another password, is refused with this
        // message.
        val again = runBlocking { HttpUtils.getService(CommonApiService::class.java).register(RegisterUserDto("bob", "x")) }
        assertEquals("用户名已存在", again.message)
    }
}
