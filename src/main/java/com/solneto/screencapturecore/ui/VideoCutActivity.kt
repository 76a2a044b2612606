/*
 * Keeps the part of the video between a start and end typed in seconds. Both fields go through
 * millis, so an empty or unparsable field counts as 0. checkRange stops the save unless end is
 * after start, and only then does cutVideo run in the background.
 */
package com.solneto.screencapturecore.ui

import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScActivityVideoCutBinding
import com.solneto.screencapturecore.utils.VideoEditorUtils
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel

/** 剪切：保留开始到结束的片段 */
class VideoCutActivity : BaseActivity<ScActivityVideoCutBinding, EmptyViewModel>() {
    override fun getLayoutId() = R.layout.sc_activity_video_cut

    override fun initView() {
        title = "剪切-${intent.getStringExtra("title")}"
        viewBinding.btnSave.setOnClickListener {
            val start = viewBinding.etStart.millis()
            val end = viewBinding.etEnd.millis()
            if (checkRange(start, end)) {
                editVideo { VideoEditorUtils.cutVideo(start, end, intent.getStringExtra("videoPath")!!, it) }
            }
        }
    }

    override fun initObservers() {
    }
}
