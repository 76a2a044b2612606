/*
 * Stops the current recording through RecordInstance whenever the attached view is clicked.
 */
package com.solneto.screencapture.ui

import android.view.View
import com.solneto.screencapture.record.RecordInstance

internal object StopRecordClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        RecordInstance.stopRecorder()
    }
}
