package com.solneto.xbqcore.utils.contentresolver

import java.io.Serializable

/** MediaStore中的音乐 */
class MusicContentInfo(val title: String, val path: String) : Serializable
