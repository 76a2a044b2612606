/*
 * Handles an export-button tap on a record row by sharing the record's video file path, but only
 * from inside the VipUtils.ensureVip callback.
 */
package com.solneto.screencapturecore.ui

import android.widget.Button
import com.afollestad.recyclical.viewholder.SelectionStateProvider
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.utils.VipUtils
import com.solneto.xbqcore.utils.ShareFileUtils

internal class ExportRecordClickListener(private val fragment: MyRecordVideosFragment) : (SelectionStateProvider<ScreenRecordBean>, Int, Button) -> Unit {
    override fun invoke(provider: SelectionStateProvider<ScreenRecordBean>, index: Int, view: Button) {
        // context!! throws if the fragment is detached when the tap arrives.
        VipUtils.ensureVip(fragment.context!!) {
            ShareFileUtils.shareFile(fragment.context, provider.item.filePath)
        }
    }
}
