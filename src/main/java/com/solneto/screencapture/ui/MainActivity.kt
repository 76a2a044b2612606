/*
 * Hosts the app's main screen, which is a four-tab bottom bar that swaps fragments into one
 * container, and runs startup work. initView builds the tabs and starts the screen-record
 * foreground service. It also asks for microphone permission when voice recording is enabled,
 * checks notification permission after a 500 ms delay, and lets the ad holder request its own
 * permissions. onNewIntent reads a "cmd" extra and, after login, can jump to the record tab and
 * press its record button. initTab must run before onNewIntent, because it assigns the lateinit
 * navigationController and fragments used there.
 */
package com.solneto.screencapture.ui

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.solneto.screencapture.R
import com.solneto.screencapturecore.ScNavigations
import com.solneto.screencapturecore.databinding.ScActivityMainBinding
import com.solneto.screencapture.ensureLogin
import com.solneto.screencapture.record.RecordPrefUtils
import com.solneto.screencapturecore.service.ScreenRecordService
import com.solneto.xbqad.csj.TTAdManagerHolder
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.constants.TimeUnitEnum
import com.solneto.xbqcore.utils.PermissionRequest
import com.solneto.xbqcore.utils.ServiceUtils
import com.solneto.xbqcore.utils.TimeUtils
import com.solneto.xbqcore.utils.permissions.CameraPermissionUtils
import com.solneto.xbqcore.utils.permissions.NotificationPermissionUtils
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.item.NormalItemView
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener

class MainActivity : BaseActivity<ScActivityMainBinding, EmptyViewModel>() {

    /**
     * Starts one day in the past, so the very first back press can never fall inside the 500 ms
     * window and quit the app at once.
     */
    var lastBackPressTime: Long =
        TimeUtils.getTimeAfterNow(-1, TimeUnitEnum.DAY).time

    override fun getLayoutId() = R.layout.sc_activity_main

    override fun initView() {
        initTab()
        startRecordService()
        checkVoicePermission()
        // The notification check is posted to run 500 ms later instead of inline, so it comes
        // after the microphone request above has been issued.
        Handler().postDelayed({
            NotificationPermissionUtils.checkNotificationPermission(this)
        }, 500)
        TTAdManagerHolder.requestPermissionIfNecessary(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent or a missing extra becomes "", which matches neither branch, so nothing
        // happens.
        val cmd = intent?.getStringExtra("cmd") ?: ""
        when (cmd) {
            "login_and_record" -> {
                ensureLogin {
                    // Selecting tab 0 fires the tab listener, which shows recordFragment unless
                    // that tab is already selected. The cast below works because initTab creates
                    // recordFragment as a RecordFragment.
                    navigationController.setSelect(0)
                    (recordFragment as RecordFragment).apply {
                        clickRecordButton()
                    }
                }
            }
            "login_and_capture" -> {
                // Only makes sure the user is logged in, with no further action afterwards.
                ensureLogin { }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The returned result is discarded, so only the call's own side effects matter here.
        CameraPermissionUtils.hasCameraPermission(this)
    }

    private fun startRecordService() {
        ServiceUtils.startForegroundService(ScreenRecordService::class.java)
    }

    /**
     * 检查是否有录音权限
     */
    fun checkVoicePermission() {
        // With voice recording switched off in prefs, no microphone dialog is shown at all.
        if (!RecordPrefUtils.enableVoice())
            return
        PermissionRequest.of(this)
            .setPermission(Manifest.permission.RECORD_AUDIO)
            .setTitle("麦克风权限说明")
            .setPermissionDesc("麦克风权限：录制声音\n没有麦克风权限将无法录制声音。")
            .setCancelCallback {
                // Declining the explained request switches voice recording off instead of leaving
                // it on without the permission.
                RecordPrefUtils.setEnableVoice(false)
            }
            .requestAfterAlert()
    }


    /**
     * Assigned in initTab. Reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationController: NavigationController

    /**
     * Each fragment is created once in initTab and reused, so switching tabs shows the same
     * instance again rather than a fresh one.
     */
    lateinit var recordFragment: Fragment
    lateinit var videoWorksFragment: Fragment
    lateinit var localVideosFragment: Fragment
    lateinit var meFragment: Fragment

    /**
     * 初始化控件
     */
    private fun initTab() {
        navigationController = viewBinding.tab.custom()
            .addItem(
                newNormalItem(
                    R.drawable.ic_circle_home_line_black,
                    R.drawable.ic_circle_home_line_primary,
                    "录制"
                )
            )
            .addItem(
                newNormalItem(
                    R.drawable.ic_circle_voice_wave_line_black,
                    R.drawable.ic_circle_voice_wave_line_primary,
                    "作品"
                )
            )
            .addItem(
                newNormalItem(
                    R.drawable.ic_local_video_black,
                    R.drawable.ic_local_video_primary,
                    "本地视频"
                )
            )
            .addItem(
                newNormalItem(
                    R.drawable.ic_circle_me_line_black,
                    R.drawable.ic_circle_me_line_primary,
                    "我的"
                )
            )
            .build()

        recordFragment = RecordFragment()
        videoWorksFragment = ScNavigations.goFragVideoWorks()
        localVideosFragment = ScNavigations.goFragLocalVideo()
        meFragment = ScNavigations.goFragMe()
        navigationController.addSimpleTabItemSelectedListener(object : SimpleTabItemSelectedListener {
            override fun onSelected(index: Int, previousIndex: Int) {
                // Reselecting the current tab does nothing, so the container is not refreshed.
                if (index == previousIndex) return
                when (index) {
                    0 -> showFragment(R.id.fragmentContainer, recordFragment)
                    1 -> showFragment(R.id.fragmentContainer, videoWorksFragment)
                    2 -> showFragment(R.id.fragmentContainer, localVideosFragment)
                    3 -> showFragment(R.id.fragmentContainer, meFragment)
                }
            }
        })
        navigationController.setSelect(0)
        // If setSelect(0) reports index equal to previousIndex, the listener returns early, so the
        // record fragment is also shown directly here.
        showFragment(R.id.fragmentContainer, recordFragment)
    }

    /**
     * Builds one tab item from a pair of drawables, with primary-coloured title text when checked
     * and darkGray otherwise.
     */
    fun newNormalItem(@DrawableRes iconResId: Int, @DrawableRes checkedIconRes: Int, title: String): BaseTabItem {
        return NormalItemView(this).apply {
            setTitle(title)
            setDefaultDrawable(ContextCompat.getDrawable(this@MainActivity, iconResId))
            setSelectedDrawable(ContextCompat.getDrawable(this@MainActivity, checkedIconRes))
            setTextCheckedColor(ContextCompat.getColor(this@MainActivity, R.color.primary))
            setTextDefaultColor(ContextCompat.getColor(this@MainActivity, R.color.darkGray))
        }
    }


    override fun onBackPressed() {
        // Example: a press at time t followed by one at t+300 ms gives 300 < 500, so all
        // activities finish and the app exits. A second press at t+700 ms instead just stores the
        // new time and shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime < 500) {
            Log.d("time", "finished.")
            finishAffinity()
            AppUtils.exitApp()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            ToastUtils.showShort("连按两次返回键可退出程序")
        }
    }

    override fun initObservers() {}

}
