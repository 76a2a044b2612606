/*
 * Runs the screen-recording settings screen. Quality, orientation, voice and floating-window
 * choices are written to PrefUtils and copied back into the fields and the radio and switch state
 * by bindView, so the preferences, not the widgets, decide what is shown. A recording starts in
 * one of two ways. If the floating window is enabled, startFloatWindowService(true) checks overlay
 * permission, starts HandleFloatWindowService and posts StartFloatWindowRunnable. Otherwise a
 * three-second countdown dialog ends by going to the desktop and calling
 * ScreenRecordService.startRecord. EventBus handlers show or hide the recording panel, swap the
 * pause icon and show the elapsed time.
 */
package com.solneto.screencapturecore.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.View

import androidx.core.content.ContextCompat

import com.solneto.screencapturecore.R
import com.solneto.screencapture.databinding.ScFragmentRecordBinding
import com.solneto.screencapturecore.event.RecordPauseEvent
import com.solneto.screencapturecore.event.RecordResumeEvent
import com.solneto.screencapturecore.event.RecordStartEvent
import com.solneto.screencapturecore.event.RecordStopEvent
import com.solneto.screencapturecore.event.RecordTimeTickEvent
import com.solneto.screencapturecore.service.HandleFloatWindowService
import com.solneto.screencapturecore.service.RecordConstants.Companion.RECORD_ORIENTATION_HORIZONTAL
import com.solneto.screencapturecore.service.RecordConstants.Companion.RECORD_ORIENTATION_VERTICAL
import com.solneto.screencapturecore.service.RecordConstants.Companion.RECORD_QUALITY_HIGH
import com.solneto.screencapturecore.service.RecordConstants.Companion.RECORD_QUALITY_STANDARD
import com.solneto.screencapturecore.service.RecordConstants.Companion.RECORD_QUALITY_SUPPER
import com.solneto.screencapturecore.service.ScreenRecordService
import com.solneto.screencapturecore.utils.PrefUtils
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.AndroidUtils
import com.solneto.xbqcore.utils.FormatUtils
import com.solneto.xbqcore.utils.PermissionRequest
import com.solneto.xbqcore.utils.RomUtils
import com.solneto.xbqcore.utils.ServiceUtils
import com.solneto.xbqcore.utils.ToastUtils
import com.solneto.xbqcore.utils.permissions.PermissionUtils
import com.solneto.xbqcore.utils.permissions.SettingsCompat

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecordFragment :
    BaseFragment<ScFragmentRecordBinding, EmptyViewModel>() {

    companion object {
        val TAG: String = javaClass.simpleName
        /**
         * These codes tell onActivityResult what to do once overlay permission is granted: call
         * startFloatWindowService(true) for GO_DESKTOP, or call it with no argument for
         * NOT_GO_DESKTOP.
         */
        const val REQUEST_CODE_DRAW_OVERLAYS_GO_DESKTOP = 100
        const val REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP = 101
    }


    /**
     * These three fields are working copies of RECORD_QUALITY, RECORD_ORIENTATION and
     * RECORD_ENABLE_VOICE. initView and every bindView call reload them from PrefUtils, so a value
     * set only on the field is overwritten at the next refresh.
     */
    var quality = RECORD_QUALITY_STANDARD
    var orientation = RECORD_ORIENTATION_VERTICAL
    var enableVoice = true

    override fun getLayoutId(): Int {
        return R.layout.sc_fragment_record
    }

    override fun initView() {
        initToolbar()
        quality = PrefUtils.getInt(
            "RECORD_QUALITY",
            RECORD_QUALITY_STANDARD
        )
        orientation = PrefUtils.getInt(
            "RECORD_ORIENTATION",
            RECORD_ORIENTATION_VERTICAL
        )
        enableVoice = PrefUtils.getBoolean("RECORD_ENABLE_VOICE", true)

        // The listener reads group.checkedRadioButtonId, not checkedId, and writes the preference
        // before calling bindView. If the checked id matches none of the three buttons, the field
        // and the preference stay as they were, but bindView still runs.
        viewBinding.sgRecordQuality.setOnCheckedChangeListener { group, checkedId ->
            when (group.checkedRadioButtonId) {
                R.id.rb_standard_quality -> {
                    quality = RECORD_QUALITY_STANDARD
                    PrefUtils.setInt(
                        "RECORD_QUALITY",
                        RECORD_QUALITY_STANDARD
                    )
                }
                R.id.rb_high_quality -> {
                    quality = RECORD_QUALITY_HIGH
                    PrefUtils.setInt(
                        "RECORD_QUALITY",
                        RECORD_QUALITY_HIGH
                    )
                }
                R.id.rb_super_quality -> {
                    quality = RECORD_QUALITY_SUPPER
                    PrefUtils.setInt(
                        "RECORD_QUALITY",
                        RECORD_QUALITY_SUPPER
                    )
                }
            }
            bindView()
        }

        viewBinding.sgScreenOrientation.setOnCheckedChangeListener { group, checkedId ->
            when (group.checkedRadioButtonId) {
                R.id.rb_record_vertical -> {
                    orientation = RECORD_ORIENTATION_VERTICAL
                    PrefUtils.setInt(
                        "RECORD_ORIENTATION",
                        RECORD_ORIENTATION_VERTICAL
                    )
                }
                R.id.rb_record_horizontal -> {
                    orientation = RECORD_ORIENTATION_HORIZONTAL
                    PrefUtils.setInt(
                        "RECORD_ORIENTATION",
                        RECORD_ORIENTATION_HORIZONTAL
                    )
                }
            }
            bindView()
        }

        // The switch is restored before its listener is attached, so restoring it does not start
        // or stop the service. The explicit check below starts it instead.
        viewBinding.switchToggleFloatWindow.isChecked = PrefUtils.getBoolean(
            "ENABLE_FLOAT_WINDOW",
            true
        )
        viewBinding.switchToggleFloatWindow.setOnCheckedChangeListener { buttonView, isChecked ->
            PrefUtils.setBoolean("ENABLE_FLOAT_WINDOW", isChecked)
            if (isChecked) {
                startFloatWindowService()
            } else {
                stopFloatWindowService()
            }
        }
        // On first display, the stored flag (default true) starts the service, or shows the
        // overlay-permission alert if permission is missing.
        if (viewBinding.switchToggleFloatWindow.isChecked) {
            startFloatWindowService()
        }

        viewBinding.rlEnableVoice.setOnClickListener(RecordVoiceClickListener(this))

        viewBinding.rlRecordButton.setOnClickListener(RecordButtonClickListener(this))

        // This only asks the service to stop. The recording panel is hidden only when onRecordStop
        // receives a RecordStopEvent.
        viewBinding.buttonStop.setOnClickListener {
            ScreenRecordService.stopRecord(context!!)
        }
    }

    /**
     * The branch reads ENABLE_FLOAT_WINDOW from preferences (default true), not from the switch.
     * The countdown path shows "3" at once and hands the remaining seconds to recordCountDown,
     * starting at times = 1 one second later.
     */
    internal fun doRecordButtonClick() {
        if (PrefUtils.getBoolean("ENABLE_FLOAT_WINDOW", true)) {
            startFloatWindowService(true)
        } else {
            val alertDialog = AlertDialog.Builder(context)
                .setMessage("准备返回桌面并开始录屏\n\n 3")
                .setCancelable(false)
                .show()
            Handler().postDelayed({
                recordCountDown(alertDialog, 1)
            }, 1000)
        }
    }

    private fun initToolbar() {
        viewBinding.titlebar.title = "录屏"
    }

    /**
     * Each call schedules the next one a second later. Trace: times=1 shows 2, times=2 shows 1,
     * and times=3 dismisses the dialog, goes to the desktop and starts recording, about three
     * seconds after the dialog appeared. The dialog is not cancelable, so the chain runs to the
     * end. Recording starts only if the fragment still has a context.
     */
    fun recordCountDown(alertDialog: AlertDialog, times: Int) {
        if (times < 3) {
            alertDialog.setMessage("准备返回桌面并开始录屏\n\n ${3 - times}")
            Handler().postDelayed({
                recordCountDown(alertDialog, times + 1)
            }, 1000)
        } else {
            alertDialog.dismiss()
            AndroidUtils.goDeskHome()
            context?.let {
                ScreenRecordService.startRecord(it)
            }
        }
    }

    /**
     * Reloads all three preferences and pushes them into the widgets. Setting isChecked here can
     * fire the radio-group and switch listeners that were attached in initView.
     */
    fun bindView() {
        quality = PrefUtils.getInt(
            "RECORD_QUALITY",
            RECORD_QUALITY_STANDARD
        )
        orientation = PrefUtils.getInt(
            "RECORD_ORIENTATION",
            RECORD_ORIENTATION_VERTICAL
        )
        enableVoice = PrefUtils.getBoolean("RECORD_ENABLE_VOICE", true)
        // Each quality button is set explicitly. A stored value other than the three constants
        // leaves the buttons as they were.
        when (quality) {
            RECORD_QUALITY_STANDARD -> {
                viewBinding.rbStandardQuality.isChecked = true
                viewBinding.rbHighQuality.isChecked = false
                viewBinding.rbSuperQuality.isChecked = false
            }
            RECORD_QUALITY_HIGH -> {
                viewBinding.rbStandardQuality.isChecked = false
                viewBinding.rbHighQuality.isChecked = true
                viewBinding.rbSuperQuality.isChecked = false
            }
            RECORD_QUALITY_SUPPER -> {
                viewBinding.rbStandardQuality.isChecked = false
                viewBinding.rbHighQuality.isChecked = false
                viewBinding.rbSuperQuality.isChecked = true
            }
        }
        // Only the matching orientation button is set to true. An unknown value changes nothing.
        when (orientation) {
            RECORD_ORIENTATION_VERTICAL -> viewBinding.rbRecordVertical.isChecked = true
            RECORD_ORIENTATION_HORIZONTAL -> viewBinding.rbRecordHorizontal.isChecked = true
        }
        // The microphone icon and text follow enableVoice. While voice is off, the toast appears
        // on every bindView call, including each onResume.
        if (enableVoice) {
            viewBinding.ivEnableVoiceIcon.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_microphone_normal_white))
            viewBinding.tvEnableVoiceDesc.text = "声音录制已开启，点击关闭"
        } else {
            viewBinding.ivEnableVoiceIcon.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_microphone_close_white))
            viewBinding.tvEnableVoiceDesc.text = "声音录制已关闭，点击开启"
            ToastUtils.show("声音录制已关闭，点击开启")
        }
        // The listener is attached by now, so if this value differs from the current switch state,
        // the listener stores it and starts or stops the service.
        viewBinding.switchToggleFloatWindow.isChecked = PrefUtils.getBoolean(
            "ENABLE_FLOAT_WINDOW",
            true
        )
    }

    /**
     * resultCode is ignored. Permission is checked again with Settings.canDrawOverlays after a 500
     * ms delay, and only on API 23 and later. On denial, ENABLE_FLOAT_WINDOW becomes false, and
     * bindView turns the switch off, whose listener then stops the service.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_DRAW_OVERLAYS_GO_DESKTOP -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Handler().postDelayed({
                        if (Settings.canDrawOverlays(context)) {
                            viewBinding.switchToggleFloatWindow.isChecked = PermissionUtils.canDrawOverlay()
                            startFloatWindowService(true)
                        } else {
                            ToastUtils.show("未开启悬浮窗权限")
                            PrefUtils.setBoolean("ENABLE_FLOAT_WINDOW", false)
                            bindView()
                        }
                    }, 500)
                }
            }
            // This branch matches the one above, except that a granted permission only starts the
            // service and does not go to the desktop.
            REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Handler().postDelayed({
                        if (Settings.canDrawOverlays(context)) {
                            viewBinding.switchToggleFloatWindow.isChecked = PermissionUtils.canDrawOverlay()
                            startFloatWindowService()
                        } else {
                            ToastUtils.show("未开启悬浮窗权限")
                            PrefUtils.setBoolean("ENABLE_FLOAT_WINDOW", false)
                            bindView()
                        }
                    }, 500)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each resume restores the switch from preferences, and a change there fires the switch
     * listener. The RomUtils.isVivo() branch below covers settings opened by SettingsCompat, which
     * returns no activity result.
     */
    override fun onResume() {
        super.onResume()
        viewBinding.switchToggleFloatWindow.isChecked = PrefUtils.getBoolean(
            "ENABLE_FLOAT_WINDOW",
            true
        )
        // Vivo 设备上回到页面时，若悬浮窗已开启且有权限，则重新启动悬浮窗服务
        if (RomUtils.isVivo() && viewBinding.switchToggleFloatWindow.isChecked && PermissionUtils.canDrawOverlay()) {
            startFloatWindowService(false)
        }
        bindView()
    }

    /**
     * Acts only when voice is enabled, the API level is 23 or later, and RECORD_AUDIO is denied.
     * With no context the permission is null, does not equal PERMISSION_DENIED, and nothing
     * happens. If the user cancels, voice is turned off in the field and in preferences, and the
     * screen is refreshed.
     */
    fun checkVoicePermission() {
        if (enableVoice) {
            // 检查麦克风权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val permission = context?.checkSelfPermission(
                    Manifest.permission.RECORD_AUDIO
                )
                if (permission == PackageManager.PERMISSION_DENIED) {
                    PermissionRequest(
                        this@RecordFragment,
                        arrayListOf(Manifest.permission.RECORD_AUDIO),
                        "录屏权限说明",
                        "麦克风权限：录制声音\n没有麦克风权限将无法录制声音。"
                    )
                        .setCancelCallback(object : PermissionRequest.PermissionCallback {
                            override fun action() {
                                this@RecordFragment.enableVoice = false
                                PrefUtils.setBoolean("RECORD_ENABLE_VOICE", false)
                                bindView()
                            }
                        })
                        .requestPermissionAfterAlert()
                }
            }
        }
    }

    /**
     * With overlay permission, the voice check runs without blocking, so the service starts while
     * the microphone prompt may still be open. goDeskHome adds StartFloatWindowRunnable after 300
     * ms. Without permission, the alert carries goDeskHome through to the request code.
     */
    fun startFloatWindowService(goDeskHome: Boolean = false) {
        if (PermissionUtils.canDrawOverlay()) {
            checkVoicePermission()
            ServiceUtils.startService(HandleFloatWindowService::class.java)
            if (goDeskHome) {
                Handler().postDelayed(StartFloatWindowRunnable, 300)
            }
        } else {
            showEnableFloatWindowAlert(goDeskHome)
        }
    }

    /**
     * The alert cannot be cancelled and has only the positive button. Under RomUtils.isVivo() it
     * opens settings with no request code, so onActivityResult never sees the result. Any other
     * device uses one of the two request codes.
     */
    private fun showEnableFloatWindowAlert(goDeskHome: Boolean = false) {
        AlertDialog.Builder(context)
            .setTitle("设置悬浮框")
            .setMessage("${Build.BRAND}机型下悬浮窗会被系统隐藏，需要开启悬浮窗权限才可以正常在桌面显示")
            .setCancelable(false)
            .setPositiveButton("前往设置") { di, i ->
                if (RomUtils.isVivo()) {
                    SettingsCompat.manageDrawOverlays(context)
                } else {
                    PermissionUtils.requestDrawOverlayPermission(
                        this@RecordFragment,
                        if (goDeskHome) {
                            REQUEST_CODE_DRAW_OVERLAYS_GO_DESKTOP
                        } else {
                            REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP
                        }
                    )
                }
            }.show()
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun stopFloatWindowService() {
        context?.stopService(Intent(context, HandleFloatWindowService::class.java))
    }

    /**
     * MAIN_ORDERED queues each event on the main thread in posting order, even when the event is
     * posted from the main thread. Start and stop only change whether the recording panel is
     * visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStart(event: RecordStartEvent) {
        viewBinding.vRecordingContainer.visibility = View.VISIBLE
    }
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStop(event: RecordStopEvent) {
        viewBinding.vRecordingContainer.visibility = View.GONE
    }
    /**
     * Pause and resume only swap the left drawable of the pause button between the resume and
     * pause icons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordPause(event: RecordPauseEvent) {
        viewBinding.buttonPause.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_resume_round_white, 0, 0, 0)
    }
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordResume(event: RecordResumeEvent) {
        viewBinding.buttonPause.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause_round_white, 0, 0, 0)
    }

    /**
     * The elapsed time shown is event.totalSeconds, formatted by FormatUtils.formatTime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordTimeTick(event: RecordTimeTickEvent) {
        viewBinding.tvRecordingTime.text = FormatUtils.formatTime(event.totalSeconds)
    }

    override fun initObservers() {

    }

    override fun useEventBus(): Boolean {
        return true
    }
}
