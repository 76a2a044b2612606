package com.solneto.xbqcore.utils.contentresolver

import java.io.Serializable

/** MediaStore中的音乐，duration单位为毫秒 */
class MusicContentInfo(val title: String, val path: String, val duration: Long) : Serializable
