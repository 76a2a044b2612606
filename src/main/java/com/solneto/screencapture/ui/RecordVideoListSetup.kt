/*
 * Configures the recorded-video list for MyRecordVideosFragment. It binds the fragment's data
 * source, empty view and a vertical layout, then wires each row's icons to play, edit, rename,
 * copy, delete and export actions. Changes to records go through the fragment's view model, so
 * this class holds no list state of its own.
 */
package com.solneto.screencapture.ui

import android.content.DialogInterface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.RecyclicalSetup
import com.afollestad.recyclical.itemdefinition.onChildViewClick
import com.afollestad.recyclical.withItem
import com.solneto.screencapture.R
import com.solneto.screencapturecore.ScNavigations
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.ui.RecordVideoItemBinder
import com.solneto.screencapturecore.ui.VideoEditActivity
import com.solneto.screencapturecore.ui.viewholder.VideoRecordViewHolder
import com.solneto.xbqcore.utils.DialogUtils
import com.solneto.xbqcore.utils.FileUtils
import com.solneto.xbqcore.utils.ToastUtils

internal class RecordVideoListSetup(private val fragment: MyRecordVideosFragment) : (RecyclicalSetup) -> Unit {
    override fun invoke(setup: RecyclicalSetup) {
        setup.withDataSource(fragment.dataSourceTyped)
        setup.withEmptyView(fragment.viewBinding.emptyView)
        setup.withLayoutManager(LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false))
        // Each ScreenRecordBean row uses sc_item_video_list, and RecordVideoItemBinder fills the
        // VideoRecordViewHolder views.
        setup.withItem<ScreenRecordBean, VideoRecordViewHolder>(R.layout.sc_item_video_list) {
            onBind(::VideoRecordViewHolder, RecordVideoItemBinder)
            // Playback starts only when the file still exists on disk; if the file is missing, a
            // toast is shown instead.
            onChildViewClick(VideoRecordViewHolder::ivVideoImage) { _, _ ->
                if (FileUtils.exists(item.filePath)) {
                    ScNavigations.goActPlayVideo(item.filePath, item.title, item.width, item.height)
                } else {
                    ToastUtils.show("视频文件不存在")
                }
            }
            onChildViewClick(VideoRecordViewHolder::ivEdit) { _, _ ->
                VideoEditActivity.startEditByFragment(fragment, fragment.REQUEST_CODE_EDIT_VIDEO, item.filePath, item.title)
            }
            onChildViewClick(VideoRecordViewHolder::ivRemark) { _, _ ->
                val record = item
                DialogUtils.showEditTextDialog(fragment.context, "重命名", item.title, "保存",
                    object : DialogUtils.EditTextDialogListener {
                        // The title is changed on the record object in place, and the same object
                        // is then handed to updateVideoRecord.
                        override fun onOkClick(di: DialogInterface, s: String) {
                            di.dismiss()
                            record.title = s
                            fragment.viewModel.updateVideoRecord(record)
                        }
                    })
            }
            onChildViewClick(VideoRecordViewHolder::ivCopy) { _, _ ->
                fragment.viewModel.copyVideoRecord(item)
            }
            // Deletion needs confirmation; only the confirm callback reaches deleteVideoRecord.
            onChildViewClick(VideoRecordViewHolder::ivDelete) { _, _ ->
                val record = item
                DialogUtils.showConfirm(fragment.context, "提示", "确认要删除该数据？") { dialog, _ ->
                    dialog.dismiss()
                    fragment.viewModel.deleteVideoRecord(record)
                }
            }
            // Export uses a separate listener object that receives the fragment.
            onChildViewClick(VideoRecordViewHolder::ivExport, ExportRecordClickListener(fragment))
        }
    }
}
