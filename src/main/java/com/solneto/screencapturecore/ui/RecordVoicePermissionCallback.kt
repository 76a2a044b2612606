/*
 * Reverts the voice toggle when the microphone request is cancelled: it turns voice off, saves
 * false and refreshes the fragment's view.
 */
package com.solneto.screencapturecore.ui

import com.solneto.screencapturecore.utils.PrefUtils
import com.solneto.xbqcore.utils.PermissionRequest

internal class RecordVoicePermissionCallback(private val listener: RecordVoiceClickListener) : PermissionRequest.PermissionCallback {
    override fun action() {
        listener.fragment.enableVoice = false
        PrefUtils.setBoolean("RECORD_ENABLE_VOICE", listener.fragment.enableVoice)
        listener.fragment.bindView()
    }
}
