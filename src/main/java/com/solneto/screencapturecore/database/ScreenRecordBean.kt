/*
 * Room entity for one screen recording: where the file is, who owns it, its timing, size and
 * capture settings. The thumbnail path is computed from the video's file name on every read and is
 * not taken from a stored column.
 */
package com.solneto.screencapturecore.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solneto.xbqcore.utils.PathUtils
import java.io.File

/**
 * 录屏记录，duration单位为毫秒
 */
@Entity
class ScreenRecordBean {
    /**
     * With autoGenerate, an id of 0 counts as unset, so a new bean inserted with the default 0 is
     * given a fresh row id.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var filePath: String = ""
    var title: String = ""
    var createTime: Long = 0
    var duration: Long = 0
    var userName: String = ""
    var fileSize: Long = 0
    var width: Int = 0
    var height: Int = 0
    var orientation: Int = 0
    var quality: Int = 0
    var enableVoice: Boolean = false

    /** 缩略图，由视频文件名而来 */
    val thumbPath: String
        get() = File(PathUtils.getPackageDir("video_thumb"), File(filePath).nameWithoutExtension + "_thumb.jpg").absolutePath
}
