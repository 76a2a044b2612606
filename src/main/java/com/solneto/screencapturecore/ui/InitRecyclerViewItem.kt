/*
 * Sets up each local-video row in a recyclical list. It binds the row holder, then links its child
 * views to play, copy, delete, edit, remark and export actions for the clicked VideoInfo. Copy and
 * delete call the fragment's view model, then update the shared data source so the list changes.
 */
package com.solneto.screencapturecore.ui

import com.afollestad.recyclical.ItemDefinition
import com.afollestad.recyclical.itemdefinition.onChildViewClick
import com.solneto.screencapturecore.ScNavigations
import com.solneto.screencapturecore.ui.viewholder.LocalVideoViewHolder
import com.solneto.xbqcore.utils.VideoInfo

class InitRecyclerViewItem(val setup: LocalVideoListSetup): (ItemDefinition<VideoInfo, LocalVideoViewHolder>) -> Unit {
    override fun invoke(receiver: ItemDefinition<VideoInfo, LocalVideoViewHolder>) {
        // The holder is built by constructor reference, and LocalVideoItemBinder fills it for each
        // VideoInfo.
        receiver.onBind(::LocalVideoViewHolder, LocalVideoItemBinder)
        receiver.onChildViewClick(LocalVideoViewHolder::ivVideoImage) { index, view ->
            ScNavigations.goActPlayVideo(item.filePath, item.title, item.width, item.height)
        }
        receiver.onChildViewClick(LocalVideoViewHolder::ivCopy) { index, view ->
            val copyItem = setup.fragment.viewModel.copyItem(item, setup.fragment.context!!)
            // Inserting at index 0 puts the copy at the top of the list. context!! throws if the
            // fragment is detached.
            setup.fragment.dataSourceTyped.insert(0, copyItem)
        }
        receiver.onChildViewClick(LocalVideoViewHolder::ivDelete) { index, view ->
            setup.fragment.viewModel.deleteItem(item, setup.fragment.context!!)
            // The row leaves the list only after the view model delete call returns.
            setup.fragment.dataSourceTyped.remove(item)
        }
        // Opens the editor with the clicked video's path and title, tagged with the fragment's
        // edit request code.
        receiver.onChildViewClick(LocalVideoViewHolder::ivEdit) { index, view ->
            VideoEditActivity.startEditByFragment(setup.fragment, setup.fragment.REQUEST_CODE_EDIT_VIDEO, item.filePath, item.title)
        }
        // Two further child-view click handlers, each bound to this item definition
        receiver.onChildViewClick(LocalVideoViewHolder::ivRemark, RemarkLocalVideoClickListener(this))
        receiver.onChildViewClick(LocalVideoViewHolder::ivExport, ExportLocalVideoClickListener(this))
    }
}
