/*
 * Covers the path from launch to the main screen, plus the 我的 and About pages. Saved credentials
 * in CacheUtils and granted permissions let RequestPermissionsActivity log in and start
 * MainActivity. The main screen shows the privacy dialog, then asks for screen capture and passes
 * the result intent on to ScreenRecordService. The 我的 test checks the user and VIP display and its
 * links, deletes the account through two dialogs, logs back in as VIP through the login screen's
 * result, and logs out. About shows texts from configs fetched through the API.
 */
package com.solneto.screencapture

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.solneto.billing.CommonProductListActivity
import com.solneto.screencapturecore.service.ScreenRecordService
import com.solneto.screencapturecore.ui.AboutActivity
import com.solneto.screencapturecore.ui.LocalVideosFragment
import com.solneto.screencapturecore.ui.MainActivity
import com.solneto.screencapturecore.ui.MeFragment
import com.solneto.xbqcore.net.HttpUtils
import com.solneto.xbqcore.net.common.CommonApiService
import com.solneto.xbqcore.net.common.dto.RegisterUserDto
import com.solneto.xbqcore.net.common.vo.UserPassword
import com.solneto.xbqcore.ui.WebViewActivity
import com.solneto.xbqcore.utils.CacheUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Start with a saved account → main screen; the main screen, 我的, About. */
@RunWith(RobolectricTestRunner::class)
class MainFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One service proxy, shared by the tests to set up accounts and read state from the server
     * side.
     */
    private val api = HttpUtils.getService(CommonApiService::class.java)

    /**
     * nextStartedActivity removes the intent it returns, so each call checks the next launch in
     * order; launches from setup must be cleared first, as the 我的 test does.
     */
    private fun startedActivity() = waitFor { shadowOf(app).nextStartedActivity }.component!!.className

    /**
     * Newest showing AlertDialog with that title; dismissed ones with the same title are skipped.
     */
    private fun dialog(title: String) = waitFor {
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && shadowOf(it).title == title }
    }


    @Test
    fun savedAccountLogsInAndOpensTheMainScreen() {
        runBlocking { api.register(RegisterUserDto("carol", "pw")) }
        // The saved user name and password match the account just registered, so the automatic
        // login can succeed.
        CacheUtils.setUserPassword(UserPassword("carol", "pw", false))
        // Grants these three permissions beforehand, so that setting up RequestPermissionsActivity
        // is expected to go straight on to MainActivity.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        Robolectric.buildActivity(RequestPermissionsActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, startedActivity())
        assertTrue(SCApp.isLogin)
        assertEquals("carol", CacheUtils.getLoginData().userName)
    }

    @Test
    fun mainScreenAsksPrivacyThenScreenCaptureStartsTheRecorderAndTabsSwitch() {
        login("dave")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The capture request only follows once the privacy dialog's positive button is clicked.
        dialog("用户协议和隐私政策").getButton(DialogInterface.BUTTON_POSITIVE).reachable().performClick()
        val capture = waitFor { shadowOf(activity).nextStartedActivityForResult }
        // The action "projection" marks the result intent; the service start must carry that same
        // action, which shows the capture result is passed through.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, Intent("projection"))
        val service = waitFor { shadowOf(app).nextStartedService }
        assertEquals(ScreenRecordService::class.java.name, service.component!!.className)
        assertEquals("projection", service.action)

        val tabs = activity.viewBinding.tab
        // Tab child 2 shows LocalVideosFragment and child 3 shows MeFragment.
        tabs.getChildAt(2).reachable().performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is LocalVideosFragment && it.isVisible } }
        tabs.getChildAt(3).reachable().performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is MeFragment && it.isVisible } }

        val recreated = controller.recreate().get() // the tabs' fragments come back under their tags
        recreated.viewBinding.tab.getChildAt(2).reachable().performClick()
        // The exact list fails if a restored fragment and a newly added one are both visible after
        // recreation.
        waitUntil { recreated.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass } == listOf(LocalVideosFragment::class.java) }
    }

    @Test
    fun meShowsTheUserAndVipStateOpensThePagesDeletesTheAccountAndLogsOut() {
        login("erin")
        // The password is saved as well; the account deletion below types the same "pw".
        CacheUtils.setUserPassword(UserPassword("erin", "pw", false))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.viewBinding.tab.getChildAt(3).reachable().performClick()
        val me = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<MeFragment>().firstOrNull { it.view != null } }
        // Drops launches from setup, so the startedActivity calls below see only the launches from
        // clicks.
        shadowOf(app).clearNextStartedActivities()
        val binding = me.viewBinding
        assertEquals(CacheUtils.getLoginData().userId, binding.tvUserId.text.toString())
        assertEquals("普通用户", binding.tvVipInfo.text.toString())
        // A plain user sees 普通用户 and the buy-VIP row.
        assertEquals(View.VISIBLE, binding.rlBuyVip.visibility)

        binding.llPrivacyPolicy.reachable().performClick()
        assertEquals(WebViewActivity::class.java.name, startedActivity())
        binding.llUserAgreenment.reachable().performClick()
        assertEquals(WebViewActivity::class.java.name, startedActivity())
        binding.llAboutUs.reachable().performClick()
        assertEquals(AboutActivity::class.java.name, startedActivity())
        binding.rlBuyVip.reachable().performClick()
        assertEquals(CommonProductListActivity::class.java.name, startedActivity())

        binding.btnDeleteUserBySelf.reachable().performClick()
        // Deletion asks for confirmation first, then for the password in a second dialog.
        dialog("提示").getButton(DialogInterface.BUTTON_POSITIVE).reachable().performClick()
        val password = dialog("请输入您的密码")
        (shadowOf(password).view as EditText).reachable().setText("pw")
        password.getButton(DialogInterface.BUTTON_POSITIVE).reachable().performClick()
        waitUntil { latestToastText() == "成功注销账号" }
        assertEquals(LoginActivity::class.java.name, startedActivity())
        // LoginActivity was also started for a result; its intent is kept so a login result can be
        // fed back to the activity later.
        val toLogin = shadowOf(activity).nextStartedActivityForResult.intent
        // After deletion the server no longer knows the user.
        assertEquals("用户不存在", runBlocking { api.login(RegisterUserDto("erin", "pw")) }.message)

        login("erin", vip = true)
        // Feeding RESULT_OK back makes the 我的 page refresh to VIP: the expiry text appears and the
        // buy row is hidden.
        shadowOf(activity).receiveResult(toLogin, Activity.RESULT_OK, null)
        assertTrue(binding.tvVipInfo.text.startsWith("VIP用户(SCREEN_CAPTURE到期:"))
        assertEquals(View.GONE, binding.rlBuyVip.visibility)
        // Logging out clears the cached login at once and opens LoginActivity.
        binding.btnExitLogin.reachable().performClick()
        assertFalse(CacheUtils.isLogin())
        assertEquals(LoginActivity::class.java.name, startedActivity())
    }

    @Test
    fun aboutShowsTheDescriptionAndSupportQqFromTheConfigs() {
        // Configs are fetched and cached before About is built, since its description and support
        // text are read from them.
        CacheUtils.setConfigs(runBlocking { api.getConfigs(com.solneto.xbqcore.net.BaseDto()) }.data)
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertTrue(about.viewBinding.tvAppDesc.text.startsWith("录屏是一款"))
        assertEquals("客服QQ：10000", about.viewBinding.tvKefuqq.text.toString())
    }
}
