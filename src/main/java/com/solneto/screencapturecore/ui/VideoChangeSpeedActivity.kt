/*
 * Changes the speed of the video together with its audio by a rate chosen in a radio group, and
 * returns the result through editVideo.
 */
package com.solneto.screencapturecore.ui

import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScActivityVideoChangeSpeedBinding
import com.solneto.screencapturecore.utils.VideoEditorUtils
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.ToastUtils

/** 变速：音视频一起变速 */
class VideoChangeSpeedActivity : BaseActivity<ScActivityVideoChangeSpeedBinding, EmptyViewModel>() {
    override fun getLayoutId() = R.layout.sc_activity_video_change_speed

    override fun initView() {
        title = "变速-${intent.getStringExtra("title")}"
        viewBinding.btnSave.setOnClickListener {
            // Maps the checked button to 0.5, 1.5 or 2; with none checked the id is -1, so the
            // click only shows a toast.
            val rate = when (viewBinding.rgSpeed.checkedRadioButtonId) {
                R.id.rbSpeed05 -> 0.5f
                R.id.rbSpeed15 -> 1.5f
                R.id.rbSpeed20 -> 2f
                else -> return@setOnClickListener ToastUtils.show("请选择倍速")
            }
            editVideo { VideoEditorUtils.changeSpeed(rate, intent.getStringExtra("videoPath")!!, it) }
        }
    }

    override fun initObservers() {
    }
}
