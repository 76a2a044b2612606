/*
 * Handles a row's remark button: it opens a text dialog filled with the current title. On save, it
 * stores the new text through the view model, updates the item and redraws that row.
 */
package com.solneto.screencapturecore.ui

import android.content.DialogInterface
import android.widget.Button
import com.afollestad.recyclical.viewholder.SelectionStateProvider
import com.solneto.xbqcore.utils.DialogUtils
import com.solneto.xbqcore.utils.VideoInfo

internal class RemarkLocalVideoClickListener(private val outer: InitRecyclerViewItem) : (SelectionStateProvider<VideoInfo>, Int, Button) -> Unit {
    override fun invoke(provider: SelectionStateProvider<VideoInfo>, index: Int, view: Button) {
        // Keep the item that was clicked; the dialog answers later
        val item = provider.item
        val fragment = outer.setup.fragment
        DialogUtils.showEditTextDialog(fragment.context, "备注", item.title, "保存", object : DialogUtils.EditTextDialogListener {
            override fun onOkClick(dialog: DialogInterface, result: String) {
                dialog.dismiss()
                fragment.viewModel.remarkItem(item, result, fragment.context!!)
                item.title = result
                // index is the value captured at click time. The title is set before invalidating,
                // so the redrawn row shows the new text.
                fragment.dataSourceTyped.invalidateAt(index)
            }
        })
    }
}
