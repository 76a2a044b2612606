/*
 * Typed accessors over PrefUtils for four recording settings. When nothing is stored, each read
 * falls back to a default: standard quality, vertical orientation, voice on and floating window
 * on. Every setter writes straight through to PrefUtils, and nothing is cached in this object.
 */
package com.solneto.screencapture.record

import com.solneto.screencapturecore.service.RecordConstants
import com.solneto.screencapturecore.utils.PrefUtils

/**
 * 录屏设置：与录屏服务共用 PrefUtils 的文件和键
 */
object RecordPrefUtils {
    var quality: Int
        get() = PrefUtils.getInt(PrefUtils.RECORD_QUALITY, RecordConstants.RECORD_QUALITY_STANDARD)
        set(value) = PrefUtils.setInt(PrefUtils.RECORD_QUALITY, value)

    var orientation: Int
        get() = PrefUtils.getInt(PrefUtils.RECORD_ORIENTATION, RecordConstants.RECORD_ORIENTATION_VERTICAL)
        set(value) = PrefUtils.setInt(PrefUtils.RECORD_ORIENTATION, value)

    fun enableVoice(): Boolean = PrefUtils.getBoolean(PrefUtils.RECORD_ENABLE_VOICE, true)

    fun setEnableVoice(enable: Boolean) = PrefUtils.setBoolean(PrefUtils.RECORD_ENABLE_VOICE, enable)

    fun enableFloatWindow(): Boolean = PrefUtils.getBoolean(PrefUtils.ENABLE_FLOAT_WINDOW, true)

    fun setEnableFloatWindow(enable: Boolean) = PrefUtils.setBoolean(PrefUtils.ENABLE_FLOAT_WINDOW, enable)
}
