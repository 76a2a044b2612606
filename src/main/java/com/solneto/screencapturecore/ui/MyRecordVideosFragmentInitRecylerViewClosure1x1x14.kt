package com.solneto.screencapturecore.ui

import android.widget.Button
import com.afollestad.recyclical.viewholder.SelectionStateProvider
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.utils.VipUtils
import com.solneto.xbqcore.utils.ShareFileUtils

internal class MyRecordVideosFragmentInitRecylerViewClosure1x1x14(private val outer: MyRecordVideosFragment) : (SelectionStateProvider<ScreenRecordBean>, Int, Button) -> Unit {
    override fun invoke(provider: SelectionStateProvider<ScreenRecordBean>, index: Int, view: Button) {
        VipUtils.ensureVip(outer.context!!) {
            ShareFileUtils.shareFile(outer.context, provider.item.filePath)
        }
    }
}
