/*
 * Screen-recording settings screen. Its quality and orientation radio groups write the choice into
 * RecordPrefUtils, and bindView reads the preferences back so the widgets match them. The
 * floating-window switch saves its state and starts or stops HandleFloatWindowService. When
 * overlay permission is missing, an alert sends the user to system settings, and onActivityResult
 * checks the permission again and either starts the service or clears the preference. The record
 * button passes through a login check and a runtime permission request, then either starts
 * recording directly or goes through the floating-window path with recording requested. EventBus
 * subscribers show or hide the recording panel and update the elapsed time.
 */
package com.solneto.screencapture.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import com.solneto.screencapture.R
import com.solneto.screencapture.databinding.ScFragmentRecordBinding
import com.solneto.screencapture.ensureLoginClick
import com.solneto.screencapture.event.LoginEvent
import com.solneto.screencapturecore.event.RecordStartEvent
import com.solneto.screencapturecore.event.RecordStopEvent
import com.solneto.screencapturecore.event.RecordTimeTickEvent
import com.solneto.screencapture.record.RecordInstance
import com.solneto.screencapture.record.RecordPrefUtils
import com.solneto.screencapturecore.service.HandleFloatWindowService
import com.solneto.screencapturecore.service.RecordConstants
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

class RecordFragment : BaseFragment<ScFragmentRecordBinding, EmptyViewModel>() {

    companion object {
        /**
         * The request code records whether recording should start once overlay permission is
         * granted: GO_DESKTOP leads to startFloatWindowService(true), and NOT_GO_DESKTOP only
         * starts the service.
         */
        const val REQUEST_CODE_DRAW_OVERLAYS_GO_DESKTOP = 100
        const val REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP = 101
    }

    override fun getLayoutId(): Int {
        return R.layout.sc_fragment_record
    }

    override fun initObservers() {

    }

    override fun initView() {
        initToolbar()
        // Maps the checked button id to a quality constant. An unrecognised id leaves the
        // preference unchanged. bindView then re-applies the stored values to every control.
        viewBinding.sgRecordQuality.setOnCheckedChangeListener { group, _ ->
            when (group.checkedRadioButtonId) {
                R.id.rb_standard_quality -> {
                    RecordPrefUtils.quality = RecordConstants.RECORD_QUALITY_STANDARD
                }
                R.id.rb_high_quality -> {
                    RecordPrefUtils.quality = RecordConstants.RECORD_QUALITY_HIGH
                }
                R.id.rb_super_quality -> {
                    RecordPrefUtils.quality = RecordConstants.RECORD_QUALITY_SUPPER
                }
                R.id.rb_common_quality -> {
                    RecordPrefUtils.quality = RecordConstants.RECORD_QUALITY_COMMON
                }
                else -> {

                }
            }
            bindView()
        }
        viewBinding.sgScreenOrientation.setOnCheckedChangeListener { group, _ ->
            when (group.checkedRadioButtonId) {
                R.id.rb_record_horizontal -> {
                    RecordPrefUtils.orientation = RecordConstants.RECORD_ORIENTATION_HORIZONTAL
                }
                R.id.rb_record_vertical -> {
                    RecordPrefUtils.orientation = RecordConstants.RECORD_ORIENTATION_VERTICAL
                }
                else -> {

                }
            }
            bindView()
        }

        // isChecked is set from the preference before the listener is attached, so this first
        // assignment does not start the service. The explicit check below starts it when the
        // stored flag is on.
        viewBinding.switchToggleFloatWindow.apply {
            isChecked = RecordPrefUtils.enableFloatWindow()
            setOnCheckedChangeListener { _, isChecked ->
                RecordPrefUtils.setEnableFloatWindow(isChecked)
                if (isChecked) {
                    startFloatWindowService()
                } else {
                    stopFloatWindowService()
                }
            }
            if (isChecked) {
                startFloatWindowService()
            }
        }
        viewBinding.rlEnableVoice.setOnClickListener(
            RecordVoiceClickListener(this)
        )
        // The block runs only when the fragment still has a context, so a click arriving after
        // detach does nothing.
        viewBinding.rlRecordButton.ensureLoginClick(requireActivity()) {
            this.context?.let {
                clickRecordButton()
            }
        }
        viewBinding.buttonStop.setOnClickListener(
            StopRecordClickListener
        )
        // Uses the NOT_GO_DESKTOP code, so a grant reached from this button starts the floating
        // window without starting a recording.
        viewBinding.btnResolveDrawoverlay.setOnClickListener {
            PermissionUtils.requestDrawOverlayPermission(this, REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP)
        }
    }

    /**
     * Asks for microphone and storage permissions together. Only the success callback is wired, so
     * a refusal ends the flow without recording.
     */
    fun clickRecordButton() {
        PermissionRequest.of(requireContext()).setPermission(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
            .setTitle("录屏权限说明").setPermissionDesc(
                "麦克风权限：录制声音\n" +
                        "没有麦克风权限将无法录制声音。\n" +
                        "手机存储权限：存储录屏文件"
            ).setSuccessCallback {
                doRecordButtonClick()
            }.request()
    }

    /**
     * When the floating window is enabled, recording is started through
     * startFloatWindowService(true), which first makes sure overlay permission exists. Otherwise
     * recording starts at once.
     */
    private fun doRecordButtonClick() {
        if (RecordPrefUtils.enableFloatWindow()) {
            startFloatWindowService(true)
        } else {
            startRecord()
        }
    }

    private fun initToolbar() {
        viewBinding.titlebar.setTitle("录屏")
    }

    /**
     * Pushes the stored preferences into the widgets. A quality value outside standard, high and
     * super leaves those three buttons as they are. Orientation sets only the matching button. The
     * force-unwrapped context means this must run while the fragment is attached.
     */
    fun bindView() {
        val quality = RecordPrefUtils.quality
        val orientation = RecordPrefUtils.orientation
        val enableVoice = RecordPrefUtils.enableVoice()
        if (quality == RecordConstants.RECORD_QUALITY_STANDARD) {
            viewBinding.rbStandardQuality.isChecked = true
            viewBinding.rbHighQuality.isChecked = false
            viewBinding.rbSuperQuality.isChecked = false
        } else if (quality == RecordConstants.RECORD_QUALITY_HIGH) {
            viewBinding.rbStandardQuality.isChecked = false
            viewBinding.rbHighQuality.isChecked = true
            viewBinding.rbSuperQuality.isChecked = false
        } else if (quality == RecordConstants.RECORD_QUALITY_SUPPER) {
            viewBinding.rbStandardQuality.isChecked = false
            viewBinding.rbHighQuality.isChecked = false
            viewBinding.rbSuperQuality.isChecked = true
        }

        if (orientation == RecordConstants.RECORD_ORIENTATION_VERTICAL) {
            viewBinding.rbRecordVertical.isChecked = true
        } else if (orientation == RecordConstants.RECORD_ORIENTATION_HORIZONTAL) {
            viewBinding.rbRecordHorizontal.isChecked = true
        }

        if (enableVoice) {
            viewBinding.ivEnableVoiceIcon.setImageDrawable(
                ContextCompat.getDrawable(this.context!!, R.drawable.ic_microphone_normal_white)
            )
            viewBinding.tvEnableVoiceDesc.text = "声音录制已开启，点击关闭"
        } else {
            viewBinding.ivEnableVoiceIcon.setImageDrawable(
                ContextCompat.getDrawable(this.context!!, R.drawable.ic_microphone_close_white)
            )
            viewBinding.tvEnableVoiceDesc.text = "声音录制已关闭，点击开启"
        }
        viewBinding.switchToggleFloatWindow.apply {
            isChecked = RecordPrefUtils.enableFloatWindow()
        }
    }

    /**
     * For both codes the overlay check runs 500 ms after the result arrives, and only on API 23
     * and above. Below that, the result is ignored. On refusal the code shows a toast, clears the
     * float-window flag and calls bindView, which turns the switch back off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_DRAW_OVERLAYS_GO_DESKTOP -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Handler().postDelayed({
                        if (Settings.canDrawOverlays(this.context)) {
                            // Changing the switch here can fire the listener from initView, which
                            // saves the flag and starts the service before the explicit call
                            // below.
                            viewBinding.switchToggleFloatWindow.apply {
                                isChecked = PermissionUtils.canDrawOverlay()
                            }
                            startFloatWindowService(true)
                        } else {
                            ToastUtils.show("未开启悬浮窗权限")
                            RecordPrefUtils.setEnableFloatWindow(false)
                            bindView()
                        }
                    }, 500)
                }
            }
            // Same as the branch above, except that the service starts without recording.
            REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Handler().postDelayed({
                        if (Settings.canDrawOverlays(this.context)) {
                            viewBinding.switchToggleFloatWindow.apply {
                                isChecked = PermissionUtils.canDrawOverlay()
                            }
                            startFloatWindowService()
                        } else {
                            ToastUtils.show("未开启悬浮窗权限")
                            RecordPrefUtils.setEnableFloatWindow(false)
                            bindView()
                        }
                    }, 500)
                }
            }
            else -> {

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Re-syncs the switch with the stored flag each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        viewBinding.switchToggleFloatWindow.apply {
            isChecked = RecordPrefUtils.enableFloatWindow()
        }
        // On Vivo ROMs, overlay permission is granted through SettingsCompat without a request
        // code, so the service is started here once the user comes back with the switch on and
        // permission granted.
        if (RomUtils.isVivo() && (viewBinding.switchToggleFloatWindow.isChecked
                    && PermissionUtils.canDrawOverlay())
        ) {
            startFloatWindowService(false)
        }
        bindView()
    }

    /**
     * Does nothing when voice recording is off. If the user cancels the microphone request, voice
     * is turned off in preferences and the icon and text are refreshed.
     */
    fun checkVoicePermission() {
        var enableVoice = RecordPrefUtils.enableVoice()
        if (enableVoice) {
            PermissionRequest.of(requireContext())
                .setPermission(Manifest.permission.RECORD_AUDIO)
                .setTitle("录屏权限说明")
                .setPermissionDesc("麦克风权限：录制声音\n" + "没有麦克风权限将无法录制声音。")
                .setCancelCallback {
                    enableVoice = false
                    RecordPrefUtils.setEnableVoice(false)
                    bindView()
                }
                .requestAfterAlert()
        }
    }

    /**
     * With overlay permission, this checks the microphone, starts the foreground service, and
     * records if asked. Without permission, the startRecord flag is passed on as goDeskHome, so
     * the request code chosen later resumes recording after the grant.
     */
    fun startFloatWindowService(startRecord: Boolean = false) {
        if (PermissionUtils.canDrawOverlay()) {
            checkVoicePermission()
            ServiceUtils.startForegroundService(HandleFloatWindowService::class.java)
            if(startRecord) {
                startRecord()
            }
        } else {
            showEnableFloatWindowAlert(startRecord)
        }
    }

    /**
     * Goes to the home screen and then starts the recorder. Both steps are skipped when the
     * fragment has no context.
     */
    private fun startRecord() {
        this.context?.let {
            AndroidUtils.goDeskHome()
            RecordInstance.startRecorder()
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so the user has to tap the
     * settings button. Vivo devices open their own overlay settings screen, and other devices
     * request the permission with a code based on goDeskHome.
     */
    private fun showEnableFloatWindowAlert(goDeskHome: Boolean = false) {
        AlertDialog.Builder(this.context)
            .setTitle("设置悬浮框")
            .setMessage("${Build.BRAND}机型下悬浮窗会被系统隐藏，需要开启悬浮窗权限才可以正常在桌面显示")
            .setCancelable(false)
            .setPositiveButton("前往设置") { _, _ ->
                if (RomUtils.isVivo()) {
                    SettingsCompat.manageDrawOverlays(this.context)
                } else {
                    PermissionUtils.requestDrawOverlayPermission(this,
                        if(goDeskHome) REQUEST_CODE_DRAW_OVERLAYS_GO_DESKTOP
                        else REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP)
                }
            }
            .show()
    }

    /**
     * Stops the service through the fragment's context. When detached, nothing happens.
     */
    private fun stopFloatWindowService() {
        this.context?.apply {
            this.stopService(Intent(this, HandleFloatWindowService::class.java))
        }
    }

    /**
     * MAIN_ORDERED delivers these events on the main thread in posting order, so the start, stop
     * and tick events cannot overtake one another.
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
     * The total elapsed seconds from the recorder are formatted by FormatUtils.formatTime for the
     * timer label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordTimeTick(event: RecordTimeTickEvent) {
        viewBinding.tvRecordingTime.text = FormatUtils.formatTime(event.totalSeconds)
    }

    override fun useEventBus(): Boolean {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
    }

}
