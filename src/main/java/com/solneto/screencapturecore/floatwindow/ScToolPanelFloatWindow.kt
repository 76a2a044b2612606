/*
 * Shows a centred overlay panel whose buttons forward screenshot, start, stop, pause and resume
 * clicks to a listener; its hide button also hides the panel itself. create inflates the layout,
 * wires each button and puts the panel in its idle state through onRecordStoped, and only then
 * adds it to the window. The four onRecord methods are the state changes, and all of them go
 * through showButtons, which derives every view's visibility from two flags. recordOrientation is
 * only stored here for callers to read.
 */
package com.solneto.screencapturecore.floatwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScFloatWindowToolpanelBinding
import com.solneto.screencapturecore.service.RecordConstants
import com.solneto.xbqcore.utils.FormatUtils

/** 悬浮工具面板：截屏、开始/暂停/继续/停止录屏、收起 */
class ScToolPanelFloatWindow(private val listener: ToolPanelListener) {

    interface ToolPanelListener {
        fun onScreenshotClick()
        fun onStartRecordClick()
        fun onToolPanelHideClick()
        fun onStopRecordClick()
        fun onPauseRecordClick()
        fun onResumeRecordClick()
    }

    private var windowManager: WindowManager? = null
    private var binding: ScFloatWindowToolpanelBinding? = null
    private val params = overlayParams(Gravity.CENTER)
    /**
     * Callers can read this, but only setRecordOrientation writes it; it starts as vertical.
     */
    var recordOrientation = RecordConstants.RECORD_ORIENTATION_VERTICAL
        private set

    fun create(context: Context) {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val b: ScFloatWindowToolpanelBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.sc_float_window_toolpanel, null, false)
        b.btnScreenshot.setOnClickListener { listener.onScreenshotClick() }
        b.btnStartRecord.setOnClickListener { listener.onStartRecordClick() }
        b.btnStopRecord.setOnClickListener { listener.onStopRecordClick() }
        b.btnPauseRecord.setOnClickListener { listener.onPauseRecordClick() }
        b.btnResumeRecord.setOnClickListener { listener.onResumeRecordClick() }
        // The panel hides itself before notifying, so the listener runs with the panel already
        // gone.
        b.btnHide.setOnClickListener {
            hide()
            listener.onToolPanelHideClick()
        }
        binding = b
        onRecordStoped()
        windowManager?.addView(b.root, params)
    }

    fun show() {
        binding?.root?.visibility = View.VISIBLE
    }

    fun hide() {
        binding?.root?.visibility = View.GONE
    }

    fun setRecordOrientation(orientation: Int) {
        recordOrientation = orientation
    }

    fun destory() {
        binding?.root?.let { windowManager?.removeView(it) }
        binding = null
    }

    fun updateTime(seconds: Int) {
        binding?.tvTime?.text = FormatUtils.formatTime(seconds)
    }

    /** 录制中：停止、暂停、时长 */
    fun onRecordStarted() {
        updateTime(0)
        showButtons(recording = true, paused = false)
    }

    /** 待命：截屏、开始 */
    fun onRecordStoped() {
        showButtons(recording = false, paused = false)
    }

    fun onRecordPaused() {
        showButtons(recording = true, paused = true)
    }

    fun onRecordResumed() {
        showButtons(recording = true, paused = false)
    }

    /**
     * The three states work out as follows. Idle (false, false) shows only screenshot and start.
     * Recording (true, false) shows the time, stop and pause. Paused (true, true) shows the time,
     * stop and resume. Every caller passes paused as true only together with recording.
     */
    private fun showButtons(recording: Boolean, paused: Boolean) {
        // This returns before create or after destory, when there is no view to update.
        val b = binding ?: return
        b.tvTime.visibility = if (recording) View.VISIBLE else View.GONE
        b.btnScreenshot.visibility = if (recording) View.GONE else View.VISIBLE
        b.btnStartRecord.visibility = if (recording) View.GONE else View.VISIBLE
        b.btnStopRecord.visibility = if (recording) View.VISIBLE else View.GONE
        b.btnPauseRecord.visibility = if (recording && !paused) View.VISIBLE else View.GONE
        b.btnResumeRecord.visibility = if (paused) View.VISIBLE else View.GONE
    }
}
