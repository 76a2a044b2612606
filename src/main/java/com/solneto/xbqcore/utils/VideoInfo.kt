package com.solneto.xbqcore.utils

/** 视频信息，duration单位为毫秒 */
class VideoInfo(val filePath: String, var title: String, val width: Int, val height: Int, val duration: Long)
