/*
 * Fills a local video row with its title, formatted duration and a width-by-height label such as
 * 1920x1080. It then starts a task that loads the thumbnail into the row's image view.
 */
package com.solneto.screencapturecore.ui

import com.solneto.screencapturecore.ui.viewholder.GenerateLocalVideoThumbTask
import com.solneto.screencapturecore.ui.viewholder.LocalVideoViewHolder
import com.solneto.xbqcore.utils.FormatUtils
import com.solneto.xbqcore.utils.VideoInfo

internal object LocalVideoItemBinder : (LocalVideoViewHolder, Int, VideoInfo) -> Unit {
    override fun invoke(holder: LocalVideoViewHolder, index: Int, item: VideoInfo) {
        holder.viewBinding.tvTitle.text = item.title
        holder.viewBinding.tvDuration.text = FormatUtils.formatDuration(item.duration)
        holder.viewBinding.tvViewportSize.text = "${item.width}x${item.height}"
        GenerateLocalVideoThumbTask().execute(Pair(item, holder.viewBinding.ivVideoImage))
    }
}
