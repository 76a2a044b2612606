/*
 * Export-button click handler for the record list: it hands the tapped row's record, wrapped in
 * ShareRecordAction, to the fragment's ensureVipOrJlsp check along with a prompt.
 */
package com.solneto.screencapture.ui

import android.widget.Button
import com.afollestad.recyclical.viewholder.SelectionStateProvider
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapture.ensureVipOrJlsp

internal class ExportRecordClickListener(private val fragment: MyRecordVideosFragment) : (SelectionStateProvider<ScreenRecordBean>, Int, Button) -> Unit {
    override fun invoke(receiver: SelectionStateProvider<ScreenRecordBean>, index: Int, view: Button) {
        // Assumes the click position indexes dataSourceTyped directly.
        val clickItem = fragment.dataSourceTyped[index]
        //普通导出添加会员判断
        fragment.ensureVipOrJlsp("会员可免费导出，或者观看激励视屏也可免费导出", ShareRecordAction(clickItem))

    }

}
