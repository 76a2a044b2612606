/*
 * Handles the record button by ensuring microphone access before calling the fragment's
 * doRecordButtonClick. On API 23+ a denied RECORD_AUDIO is requested with an explanation dialog,
 * and recording continues only through the success callback. Otherwise, including below API 23
 * where the list stays empty, the fragment is called directly. Nothing happens while the fragment
 * has no context.
 */
package com.solneto.screencapturecore.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View

import com.solneto.xbqcore.utils.PermissionRequest

internal class RecordButtonClickListener(val fragment: RecordFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.context?.let { context ->
            val permissionList = arrayListOf<String>()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                    permissionList.add(Manifest.permission.RECORD_AUDIO)
                }
            }
            if (permissionList.isNotEmpty()) {
                PermissionRequest(fragment, permissionList, "录屏权限说明", "麦克风权限：录制声音\n没有麦克风权限将无法录制声音。")
                    .setSuccessCallback(RecordButtonPermissionCallback(this))
                    .requestPermission()
            } else {
                fragment.doRecordButtonClick()
            }
        }
    }
}
