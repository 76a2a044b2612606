/*
 * Click handler that opens a three-button dialog asking whether to reverse only the picture or
 * both picture and sound, and forwards the answer to the activity's view model as a boolean; the
 * neutral button just closes the dialog.
 */
package com.solneto.screencapturecore.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View

internal class ReverseVideoClickListener(private val activity: VideoEditActivity) : (View) -> Unit {
    override operator fun invoke(view: View) {
        AlertDialog.Builder(activity)
                .setTitle("提示")
                .setCancelable(false)
                .setMessage("倒放可单独倒放视频，音频不变。也可以同时倒放视频和音频")
                .setNeutralButton("取消", CancelClickListener)
                .setNegativeButton("倒放视频和音频", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        // true: audio is reversed along with the video.
                        activity.viewModel.reverseVideo(activity, true)
                    }
                })
                .setPositiveButton("只倒放视频", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        // false: only the picture is reversed and the audio is kept as is.
                        activity.viewModel.reverseVideo(activity, false)
                    }
                })
                .show()
    }


}
