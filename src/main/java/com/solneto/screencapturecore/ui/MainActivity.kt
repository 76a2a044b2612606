/*
 * Hosts the app's four bottom tabs, swapping one cached fragment per tab into a single container,
 * and runs the startup permission chain. After the privacy dialog's callback, it asks the system
 * for screen capture permission and, 500 ms later, checks notification permission. A granted
 * capture result is copied into an Intent for ScreenRecordService, the microphone preference and
 * permission are checked, and the service is started; a refused or empty result triggers the
 * capture request again.
 */
package com.solneto.screencapturecore.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.ScNavigations
import com.solneto.screencapturecore.databinding.ScActivityMainBinding
import com.solneto.screencapturecore.service.ScreenRecordService
import com.solneto.screencapturecore.utils.PrefUtils
import com.solneto.xbqcore.XbqCoreModuleConfig
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.LogUtils
import com.solneto.xbqcore.utils.PermissionRequest
import com.solneto.xbqcore.utils.PrivacyUtils
import com.solneto.xbqcore.utils.ServiceUtils
import com.solneto.xbqcore.utils.permissions.CameraPermissionUtils
import com.solneto.xbqcore.utils.permissions.NotificationPermissionUtils

import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.item.NormalItemView
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener

class MainActivity : BaseActivity<ScActivityMainBinding, EmptyViewModel>() {
    /**
     * 底部导航条控制器
     */
    lateinit var navigationController: NavigationController

    /**
     * The tab fragments are created once in initTab and reused on every tab switch, so each keeps
     * its instance while hidden.
     */
    lateinit var recordFragment: Fragment
    lateinit var videoWorksFragment: Fragment
    lateinit var localVideosFragment: Fragment
    lateinit var meFragment: Fragment


    /**
     * 结果回调：申请录屏
     */
    private val REQUEST_CODE_SCREENSHOT: Int = 100
    /**
     * A result with this code reruns doAfterPrivacy, the same step the privacy dialog's callback
     * performs.
     */
    private val REQUEST_CODE_SHOW_PRIVACY: Int = 101

    override fun getLayoutId(): Int = R.layout.sc_activity_main

    override fun initView() {
        // 初始化Tab
        initTab()
        // 隐私政策
        PrivacyUtils.showPrivacyPolicyDialog(this, XbqCoreModuleConfig.showPrivacy) {
            // Runs once the privacy dialog's callback fires, which starts the capture request.
            doAfterPrivacy()
        }
    }

    fun doAfterPrivacy() {
        // The capture request is launched first; the notification check is posted 500 ms later on
        // a Handler created on this thread.
        requestMediaProjection()
        // 通知权限申请
        Handler().postDelayed(
            {
                NotificationPermissionUtils.checkNotificationPermission(this@MainActivity)
            }, 500
        )
    }

    override fun initObservers() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; its return value is not used here.
        CameraPermissionUtils.hasCameraPermission(this)
    }

    fun requestMediaProjection() {
        // MediaProjectionManager exists from API 21, so older devices only log an error and get no
        // capture prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val intent = manager.createScreenCaptureIntent()
            startActivityForResult(intent, REQUEST_CODE_SCREENSHOT)
        } else {
            LogUtils.e("版本过低,无法截屏")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The privacy code reruns doAfterPrivacy; for the capture code, a result other than
        // RESULT_OK or a null Intent asks again, so the system prompt repeats until the user
        // accepts.
        if (requestCode == REQUEST_CODE_SHOW_PRIVACY) {
            // 隐私政策
            doAfterPrivacy()
        } else if (requestCode == REQUEST_CODE_SCREENSHOT) {
            // 录屏
            if (resultCode != Activity.RESULT_OK || data == null) {
                // maybe user denined to capture screen, re-requestMediaProjection
                requestMediaProjection()
            } else {
                LogUtils.i("user agree the application to capture screen")
                // Copying the result Intent carries the capture grant's extras into the service
                // Intent; setClass then points it at ScreenRecordService.
                val service = Intent(data)
                service.setClass(this, ScreenRecordService::class.java)

                // check voice permission
                checkVoicePermission()

                // start record service
                ServiceUtils.startService(service)
                // The service is started whether or not the microphone prompt was shown.
                LogUtils.i("start service ScreenRecordService!")
            }
        }
        // super is called for every request code, including ones this activity does not handle.
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun checkVoicePermission() {
        // Defaults to true; cancelling the permission alert stores false, so later capture grants
        // skip the microphone prompt.
        val isRecordVoice = PrefUtils.getBoolean("RECORD_ENABLE_VOICE", true)
        // Runtime permission checks exist only from API 23; the prompt appears only when voice
        // recording is enabled and RECORD_AUDIO is currently denied.
        if (isRecordVoice && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED
        ) {
            PermissionRequest(
                this,
                arrayListOf(Manifest.permission.RECORD_AUDIO),
                "录屏权限说明",
                "麦克风权限：录制声音\n没有麦克风权限将无法录制声音。"
            ).setCancelCallback {
                PrefUtils.setBoolean("RECORD_ENABLE_VOICE", false)
            }.requestPermissionAfterAlert()
        }
    }


    private fun initTab() {
        // The order of addItem calls fixes the tab indexes 0 to 3 matched in the listener below:
        // record, works, local videos, me.
        navigationController = viewBinding.tab.custom()
            .addItem(newNormalItem(R.drawable.ic_circle_home_line_black, R.drawable.ic_circle_home_line_primary, "录制"))
            .addItem(newNormalItem(R.drawable.ic_circle_voice_wave_line_black, R.drawable.ic_circle_voice_wave_line_primary, "作品"))
            .addItem(newNormalItem(R.drawable.ic_local_video_black, R.drawable.ic_local_video_primary, "本地视频"))
            .addItem(newNormalItem(R.drawable.ic_circle_me_line_black, R.drawable.ic_circle_me_line_primary, "我的"))
            .build()
        recordFragment = ScNavigations.goFragRecord()
        videoWorksFragment = ScNavigations.goFragVideoWorks()
        localVideosFragment = ScNavigations.goFragLocalVideo()
        meFragment = ScNavigations.goFragMe()
        navigationController.addSimpleTabItemSelectedListener(object : SimpleTabItemSelectedListener {
            override fun onSelected(index: Int, old: Int) {
                // Selecting the tab that is already active does nothing.
                if (index == old) return
                when (index) {
                    0 -> {
                        showFragment(R.id.fragmentContainer, recordFragment)
                    }
                    1 -> {
                        showFragment(R.id.fragmentContainer, videoWorksFragment)
                    }
                    2 -> {
                        showFragment(R.id.fragmentContainer, localVideosFragment)
                    }
                    3 -> {
                        showFragment(R.id.fragmentContainer, meFragment)
                    }
                }
            }
        })
        // 默认
        navigationController.setSelect(0)
        // The record fragment is also shown directly, so the container has content once the
        // initial tab is selected.
        showFragment(R.id.fragmentContainer, recordFragment)
    }

    /**
     * Resolves the title from a string resource, then builds the item the same way as the String
     * overload.
     */
    fun newNormalItem(normalIconId: Int, selectIconId: Int, titleId: Int): BaseTabItem {
        val normalItemView = NormalItemView(this)
        val title: String = resources.getString(titleId)
        normalItemView.setTitle(title)
        normalItemView.setDefaultDrawable(ContextCompat.getDrawable(this, normalIconId))
        normalItemView.setSelectedDrawable(ContextCompat.getDrawable(this, selectIconId))
        normalItemView.setTextCheckedColor(ContextCompat.getColor(this, R.color.primary))
        normalItemView.setTextDefaultColor(ContextCompat.getColor(this, R.color.darkGray))
        return normalItemView
    }

    /**
     * Icons switch between the default and selected drawables, and the title uses the primary
     * color when checked and darkGray otherwise.
     */
    fun newNormalItem(normalIconId: Int, selectIconId: Int, title: String): BaseTabItem {
        val normalItemView = NormalItemView(this)
        normalItemView.setTitle(title)
        normalItemView.setDefaultDrawable(ContextCompat.getDrawable(this, normalIconId))
        normalItemView.setSelectedDrawable(ContextCompat.getDrawable(this, selectIconId))
        normalItemView.setTextCheckedColor(ContextCompat.getColor(this, R.color.primary))
        normalItemView.setTextDefaultColor(ContextCompat.getColor(this, R.color.darkGray))
        return normalItemView
    }

}
