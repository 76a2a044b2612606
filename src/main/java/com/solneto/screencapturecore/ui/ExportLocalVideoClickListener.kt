/*
 * Handles a video row's export button: it takes the row's item and, when VipUtils.ensureVip runs
 * the callback, shares the video file through ShareFileUtils.
 */
package com.solneto.screencapturecore.ui

import android.widget.Button
import com.afollestad.recyclical.viewholder.SelectionStateProvider
import com.solneto.screencapturecore.utils.VipUtils
import com.solneto.xbqcore.utils.ShareFileUtils
import com.solneto.xbqcore.utils.VideoInfo

internal class ExportLocalVideoClickListener(private val outer: InitRecyclerViewItem) : (SelectionStateProvider<VideoInfo>, Int, Button) -> Unit {
    override fun invoke(provider: SelectionStateProvider<VideoInfo>, index: Int, view: Button) {
        val item = provider.item
        // The fragment must still be attached here, otherwise context!! throws.
        val context = outer.setup.fragment.context!!
        VipUtils.ensureVip(context) {
            ShareFileUtils.shareFile(context, item.filePath)
        }
    }
}
