/*
 * Fills a record row's views from a ScreenRecordBean each time a row is bound. Text comes from the
 * bean, with sizes, durations and times formatted by FormatUtils. The thumbnail comes from a new
 * GenerateRecordVideoThumbTask given the bean and the image view.
 */
package com.solneto.screencapturecore.ui

import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.ui.viewholder.GenerateRecordVideoThumbTask
import com.solneto.screencapturecore.ui.viewholder.VideoRecordViewHolder
import com.solneto.xbqcore.utils.FormatUtils

internal object RecordVideoItemBinder : (VideoRecordViewHolder, Int, ScreenRecordBean) -> Unit {
    override fun invoke(holder: VideoRecordViewHolder, index: Int, item: ScreenRecordBean) {
        holder.viewBinding.tvTitle.text = item.title
        // Viewport and resolution show the same width*height text, for example 1080*1920, and two
        // views show the same file size.
        holder.viewBinding.tvViewportSize.text = "${item.width}*${item.height}"
        holder.viewBinding.tvFileSize.text = FormatUtils.formatFileSize(item.fileSize)
        holder.viewBinding.tvResolution.text = "${item.width}*${item.height}"
        holder.viewBinding.tvFileSize2.text = FormatUtils.formatFileSize(item.fileSize)
        holder.viewBinding.tvDuration.text = FormatUtils.formatDuration(item.duration)
        holder.viewBinding.tvRecordTime.text = FormatUtils.formatYMDHM(item.createTime)
        // Orientation 0 gets the portrait label, and any other value gets the landscape label.
        if (item.orientation == 0)
            holder.viewBinding.tvOrientation.text = "竖屏"
        else
            holder.viewBinding.tvOrientation.text = "横屏"
        GenerateRecordVideoThumbTask().execute(Pair(item, holder.viewBinding.ivVideoImage))
    }
}
