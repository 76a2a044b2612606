/*
 * Continues the record button click on the fragment once the permission request succeeds.
 */
package com.solneto.screencapturecore.ui

import com.solneto.xbqcore.utils.PermissionRequest

internal class RecordButtonPermissionCallback(private val listener: RecordButtonClickListener) : PermissionRequest.PermissionCallback {
    override fun action() {
        listener.fragment.doRecordButtonClick()
    }
}
