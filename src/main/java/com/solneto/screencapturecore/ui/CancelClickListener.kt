/*
 * Stateless singleton button listener that only dismisses the dialog whose button was clicked.
 */
package com.solneto.screencapturecore.ui

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
