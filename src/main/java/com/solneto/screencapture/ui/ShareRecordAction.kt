/*
 * Each call shares this record's file, using the application context.
 */
package com.solneto.screencapture.ui

import com.blankj.utilcode.util.Utils
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.xbqcore.utils.ShareFileUtils

/** 导出：会员或看完激励视频后分享录屏文件 */
internal class ShareRecordAction(
    private val record: ScreenRecordBean
) : () -> Unit {
    override fun invoke() {
        ShareFileUtils.shareFile(Utils.getApp(), record.filePath)
    }
}
