/*
 * Appends chosen screen recordings to the current video and saves the joined result. The videos
 * data source starts with the incoming video at index 0. The add button asks the view model for
 * recordings, and the observer lists them in a dialog and appends the picked path. Save converts
 * each entry to a transport stream in cacheDir and concatenates the streams into the output mp4
 * inside editVideo.
 */
package com.solneto.screencapturecore.ui

import android.app.AlertDialog
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.itemdefinition.onChildViewClick
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScActivityVideoSpliceBinding
import com.solneto.screencapturecore.ui.viewholder.GenerateToConcatVideoThumbTask
import com.solneto.screencapturecore.ui.viewholder.ToConcatVideoViewHolder
import com.solneto.screencapturecore.utils.VideoEditorUtils
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.utils.ToastUtils
import java.io.File

/** 拼接：当前视频后接上所选的录屏 */
class VideoSpliceActivity : BaseActivity<ScActivityVideoSpliceBinding, VideoRecordViewModel>() {
    val videos = dataSourceTypedOf<String>()

    override fun getLayoutId() = R.layout.sc_activity_video_splice

    override fun initView() {
        title = "拼接-${intent.getStringExtra("title")}"
        videos.insert(0, intent.getStringExtra("videoPath")!!)
        viewBinding.recyclerview.setup {
            withDataSource(videos)
            withItem<String, ToConcatVideoViewHolder>(R.layout.sc_item_to_concat_video) {
                onBind(::ToConcatVideoViewHolder) { _, item ->
                    viewBinding.tvTitle.text = File(item).name
                    GenerateToConcatVideoThumbTask(this@VideoSpliceActivity).execute(Pair(item, viewBinding.ivThumb))
                }
                // The delete icon ignores index 0, so the incoming video stays first.
                onChildViewClick(ToConcatVideoViewHolder::ivDelete) { index, _ -> if (index > 0) videos.removeAt(index) }
            }
        }
        viewBinding.btnAddVideo.setOnClickListener { viewModel.loadRecordVideos() }
        viewBinding.btnSave.setOnClickListener {
            // The first entry is the source itself, so a size under 2 means nothing has been added
            // yet.
            if (videos.size() < 2) return@setOnClickListener ToastUtils.show("请至少添加一个视频")
            // Takes the paths into a plain list before the work moves to a background thread.
            val list = (0 until videos.size()).map { videos[it] }
            editVideo { out ->
                val tsList = list.indices.map { File(cacheDir, "splice_$it.ts").absolutePath }
                // all stops at the first failed conversion and && then skips the concat, so the
                // edit reports failure. Three videos use splice_0.ts to splice_2.ts, and every
                // save writes those same names again.
                list.indices.all { VideoEditorUtils.convertMp4ToTs(list[it], tsList[it]) } && VideoEditorUtils.concatTsToMp4(tsList, out)
            }
        }
    }

    override fun initObservers() {
        // 从我的录屏中选择
        viewModel.loadRecordVideosLiveData.observe(this) { records ->
            AlertDialog.Builder(this).setTitle("选择录屏")
                .setItems(records.map { it.title }.toTypedArray()) { _, which -> videos.insert(videos.size(), records[which].filePath) }
                .show()
        }
    }
}
