package com.solneto.screencapturecore.ui

import android.widget.Button
import com.afollestad.recyclical.viewholder.SelectionStateProvider
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.xbqcore.utils.DialogUtils

internal class MyRecordVideosFragmentInitRecylerViewClosure1x1x12(private val outer: MyRecordVideosFragment) : (SelectionStateProvider<ScreenRecordBean>, Int, Button) -> Unit {
    override fun invoke(provider: SelectionStateProvider<ScreenRecordBean>, index: Int, view: Button) {
        val item = provider.item
        DialogUtils.showConfirm(
            outer.context,
            "提示",
            "确认要删除该数据？"
        ) { dialog, which ->
            dialog.dismiss()
            outer.recordViewModel.deleteVideoRecord(item)
        }
    }
}
