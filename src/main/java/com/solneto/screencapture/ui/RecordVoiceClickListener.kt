/*
 * Toggles the record-voice preference and rebinds the fragment view. When voice is switched on, it
 * requests the microphone permission and turns the setting back off if the user cancels.
 */
package com.solneto.screencapture.ui

import android.Manifest.permission.RECORD_AUDIO
import android.view.View
import com.solneto.screencapture.record.RecordPrefUtils
import com.solneto.xbqcore.utils.PermissionRequest

internal class RecordVoiceClickListener(private val fragment: RecordFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val enableVoice = !RecordPrefUtils.enableVoice()
        RecordPrefUtils.setEnableVoice(enableVoice)
        fragment.bindView()
        if (enableVoice) {
            //开启录音权限
            PermissionRequest.of(fragment.requireContext())
                .setPermission(RECORD_AUDIO)
                .setTitle("录屏权限说明")
                .setPermissionDesc("麦克风权限：录制声音\n没有麦克风权限将无法录制声音。")
                .setCancelCallback {
                    // Cancelling turns voice back off and rebinds, so the view matches the stored
                    // preference.
                    RecordPrefUtils.setEnableVoice(false)
                    fragment.bindView()
                }
                .request()
        }
    }
}
