/*
 * Collects captions, each with a start time, end time and text, then asks VideoEditorUtils to draw
 * them in white onto the video named by the intent. The dialog adds a caption only when the text
 * is not blank and checkRange accepts the times. Each row shows its range and text and can be
 * deleted. Saving needs at least one caption and passes a copy of the list to editVideo.
 */
package com.solneto.screencapturecore.ui

import android.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.itemdefinition.onChildViewClick
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScActivityVideoAddCaptionBinding
import com.solneto.screencapturecore.databinding.ScDlgAddCaptionBinding
import com.solneto.screencapturecore.databinding.ScItemZimuBinding
import com.solneto.screencapturecore.utils.VideoEditorUtils
import com.solneto.screencapturecore.utils.ZiMu
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.BindingViewHolder
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.FormatUtils
import com.solneto.xbqcore.utils.ToastUtils

/** 字幕：添加若干条（开始、结束、内容），绘制到视频上 */
class VideoAddCaptionActivity : BaseActivity<ScActivityVideoAddCaptionBinding, EmptyViewModel>() {
    val zimuList = dataSourceTypedOf<ZiMu>()

    override fun getLayoutId() = R.layout.sc_activity_video_add_caption

    override fun initView() {
        title = "字幕-${intent.getStringExtra("title")}"
        viewBinding.recyclerview.setup {
            withDataSource(zimuList)
            withItem<ZiMu, BindingViewHolder<ScItemZimuBinding>>(R.layout.sc_item_zimu) {
                // Inside onBind, viewBinding resolves to the holder's caption-row binding, not the
                // activity's, since the holder is the inner receiver.
                onBind({ BindingViewHolder(it) }) { _, item ->
                    viewBinding.tvZimu.text = "${FormatUtils.formatDuration(item.startMs)}-${FormatUtils.formatDuration(item.endMs)} ${item.content}"
                }
                // The row is removed by the index the click reports, so the deleted caption is the
                // one in the clicked row.
                onChildViewClick({ viewBinding.ivDelete }) { index, _ -> zimuList.removeAt(index) }
            }
        }
        viewBinding.btnAddCaption.setOnClickListener { showAddDialog() }
        viewBinding.btnSave.setOnClickListener {
            if (zimuList.size() == 0) return@setOnClickListener ToastUtils.show("请先添加字幕")
            // The entries are copied into a plain List, so the edit works on a fixed snapshot even
            // if rows change later.
            val list = (0 until zimuList.size()).map { zimuList[it] }
            editVideo { VideoEditorUtils.addDrawText(list, "white", cacheDir, intent.getStringExtra("videoPath")!!, it) }
        }
    }

    private fun showAddDialog() {
        val binding: ScDlgAddCaptionBinding = DataBindingUtil.inflate(layoutInflater, R.layout.sc_dlg_add_caption, null, false)
        AlertDialog.Builder(this).setTitle("添加字幕").setView(binding.root)
            .setNegativeButton("取消", null)
            .setPositiveButton("添加") { _, _ ->
                val start = binding.etStart.millis()
                val end = binding.etEnd.millis()
                val content = binding.etContent.text.toString()
                // A blank caption is rejected with a toast before the range is checked. A valid
                // caption is appended at the end, so rows stay in entry order, not time order.
                if (content.isBlank()) ToastUtils.show("请输入字幕内容")
                else if (checkRange(start, end)) zimuList.insert(zimuList.size(), ZiMu(start, end, content))
            }.show()
    }

    override fun initObservers() {
    }
}
