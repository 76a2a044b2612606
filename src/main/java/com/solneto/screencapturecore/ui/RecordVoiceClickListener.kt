/*
 * Toggles whether recordings include sound and saves the choice under RECORD_ENABLE_VOICE before
 * refreshing the fragment's view. Turning sound off never prompts. Turning it on with RECORD_AUDIO
 * denied on API 23+ starts a permission request.
 */
package com.solneto.screencapturecore.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View

import com.solneto.screencapturecore.utils.PrefUtils
import com.solneto.xbqcore.utils.PermissionRequest

internal class RecordVoiceClickListener(val fragment: RecordFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The preference is written before the permission outcome is known, so the cancel callback
        // must write it again to undo the change.
        fragment.enableVoice = !fragment.enableVoice
        PrefUtils.setBoolean("RECORD_ENABLE_VOICE", fragment.enableVoice)
        fragment.bindView()
        if (fragment.enableVoice && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.context?.let {
                var permissionList = arrayListOf<String>()

                if (it.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                    permissionList.add(Manifest.permission.RECORD_AUDIO)
                }

                if (permissionList.isNotEmpty()) {
                    PermissionRequest(
                        fragment,
                        permissionList,
                        "录屏权限说明",
                        "麦克风权限：录制声音\n没有麦克风权限将无法录制声音。"
                    )
                        .setCancelCallback(RecordVoicePermissionCallback(this))
                        .requestPermission()
                }
            }
        }
    }
}
