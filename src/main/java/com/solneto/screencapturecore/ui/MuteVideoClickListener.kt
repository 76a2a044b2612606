/*
 * Click handler that asks the user to confirm an irreversible mute, then hands the edit activity
 * to its view model's muteVideo call.
 */
package com.solneto.screencapturecore.ui

import android.content.DialogInterface
import android.view.View
import com.solneto.xbqcore.utils.DialogUtils

internal class MuteVideoClickListener(private val activity: VideoEditActivity) : (View) -> Unit {
    override operator fun invoke(view: View) {
        DialogUtils.showConfirm(activity, "提示", "确定要静音？ 静音之后不可恢复。",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        // The mute starts only from this confirm button, after the dialog is
                        // dismissed.
                        activity.viewModel.muteVideo(activity)
                    }
                })
    }
}
