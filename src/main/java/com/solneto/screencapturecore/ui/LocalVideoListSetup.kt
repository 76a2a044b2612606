/*
 * Configures the fragment's recyclical list with an empty-state view, the shared data source, a
 * LinearLayoutManager and a single item type whose rows are set up by InitRecyclerViewItem.
 */
package com.solneto.screencapturecore.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.recyclical.RecyclicalSetup
import com.afollestad.recyclical.withItem
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.ui.viewholder.LocalVideoViewHolder
import com.solneto.xbqcore.utils.VideoInfo

class LocalVideoListSetup(val fragment: LocalVideosFragment): (RecyclicalSetup) -> Unit {
    override fun invoke(receiver: RecyclicalSetup) {
        receiver.withEmptyView(fragment.viewBinding.emptyView)
        receiver.withDataSource(fragment.dataSourceTyped)
        receiver.withLayoutManager(LinearLayoutManager(fragment.context))
        // Passing this lets the row handlers reach the fragment's view model and data source.
        receiver.withItem<VideoInfo, LocalVideoViewHolder>(R.layout.sc_item_local_video, block = InitRecyclerViewItem(this))
    }
}
