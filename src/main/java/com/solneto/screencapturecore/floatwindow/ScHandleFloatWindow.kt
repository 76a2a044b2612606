/*
 * Shows a small overlay handle at the end edge of the screen, vertically centred. The handle
 * reports clicks to its listener and, while recording, shows the elapsed time. create must run
 * first: it inflates the layout, wires the click and adds the view to the window manager. Until
 * create has run, and after destory, show, hide, renewWindowSize and updateTime do nothing. The
 * recording flag, set by startRecord and cleared by stopRecord, gates updateTime so that late
 * ticks cannot overwrite the idle label.
 */
package com.solneto.screencapturecore.floatwindow

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScFloatWindowControlBinding
import com.solneto.xbqcore.utils.FormatUtils

/** 悬浮球：录屏时显示录制时长，点击打开工具面板 */
class ScHandleFloatWindow(private val listener: HandleFloatListener) {

    interface HandleFloatListener {
        fun onHandleClick(view: View)
    }

    private var windowManager: WindowManager? = null
    private var binding: ScFloatWindowControlBinding? = null
    /**
     * params is built once and reused, so renewWindowSize re-applies the same gravity and
     * wrap-content size.
     */
    private val params = overlayParams(Gravity.END or Gravity.CENTER_VERTICAL)
    private var recording = false

    fun create(context: Context) {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val b: ScFloatWindowControlBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.sc_float_window_control, null, false)
        b.root.setOnClickListener { listener.onHandleClick(it) }
        binding = b
        windowManager?.addView(b.root, params)
    }

    fun show() {
        binding?.root?.visibility = View.VISIBLE
    }

    fun hide() {
        binding?.root?.visibility = View.GONE
    }

    /** 屏幕旋转后重新布局 */
    fun renewWindowSize() {
        val root = binding?.root ?: return
        windowManager?.updateViewLayout(root, params)
    }

    fun destory() {
        // removeView runs only while a view is held; binding is then cleared, so a second destory
        // call does nothing.
        binding?.root?.let { windowManager?.removeView(it) }
        binding = null
    }

    fun updateTime(seconds: Int) {
        if (recording) {
            binding?.tvTime?.text = FormatUtils.formatTime(seconds)
        }
    }

    fun startRecord() {
        recording = true
        // The flag is set before updateTime, otherwise the 0 would be ignored and the old label
        // would stay.
        updateTime(0)
    }

    fun stopRecord() {
        recording = false
        binding?.tvTime?.text = "录屏"
    }
}

/** 悬浮窗的布局参数：显示在其他应用之上，不获取焦点 */
internal fun overlayParams(gravity: Int) = WindowManager.LayoutParams().apply {
    type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    else
        @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
    flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    format = PixelFormat.RGBA_8888
    width = WindowManager.LayoutParams.WRAP_CONTENT
    height = WindowManager.LayoutParams.WRAP_CONTENT
    this.gravity = gravity
}
