/*
 * Handles a delete-button tap on a record row. It asks the user to confirm, then passes the row's
 * record to the fragment's view model; the fragment's delete observer removes the row from the
 * list.
 */
package com.solneto.screencapturecore.ui

import android.widget.Button
import com.afollestad.recyclical.viewholder.SelectionStateProvider
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.xbqcore.utils.DialogUtils

internal class DeleteRecordClickListener(private val fragment: MyRecordVideosFragment) : (SelectionStateProvider<ScreenRecordBean>, Int, Button) -> Unit {
    override fun invoke(provider: SelectionStateProvider<ScreenRecordBean>, index: Int, view: Button) {
        // The record is read at tap time, and the confirm callback deletes that record.
        val item = provider.item
        DialogUtils.showConfirm(
            fragment.context,
            "提示",
            "确认要删除该数据？"
        ) { dialog, which ->
            dialog.dismiss()
            fragment.viewModel.deleteVideoRecord(item)
        }
    }
}
