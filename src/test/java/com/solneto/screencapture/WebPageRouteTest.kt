/*
 * Checks the privacy-policy navigation. The call starts an intent for WebViewActivity, and the
 * activity built from that intent takes the title 隐私协议. The WebView at the root of its content
 * then loads a local asset page with the query parameters n, gs and qq.
 */
package com.solneto.screencapture

import com.solneto.xbqcore.ui.WebViewActivity
import com.solneto.xbqcore.utils.CommonNavigations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The privacy policy route opens the web page screen on the asset, with the app's name filled in. */
@RunWith(RobolectricTestRunner::class)
class WebPageRouteTest {
    @Test
    fun privacyPolicyOpensTheAssetPage() {
        CommonNavigations.goActPrivacyPolicy()
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("隐私协议", activity.title)
        // The WebView is taken as the first child of android.R.id.content, so this check depends
        // on the layout placing it there.
        val url = shadowOf(activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.webkit.WebView).lastLoadedUrl
        // startsWith allows further query parameters after qq. The url itself is the failure
        // message, so a mismatch shows what was loaded.
        assertTrue(url, url.startsWith("file:////android_asset/screen_capture.html?n=%E5%BD%95%E5%B1%8F&gs=solneto&qq=10000"))
    }
}
