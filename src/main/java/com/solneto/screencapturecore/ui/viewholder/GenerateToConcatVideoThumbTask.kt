/*
 * Makes a thumbnail for a video queued for concatenation and shows it in an ImageView. Each run
 * writes a new temp JPEG, and nothing is cached between runs.
 */
package com.solneto.screencapturecore.ui.viewholder

import android.content.Context
import android.os.AsyncTask
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.solneto.xbqcore.utils.PathUtils
import com.solneto.xbqcore.utils.VideoUtils
import com.xinlan.imageeditlibrary.editimage.utils.BitmapUtils

import java.io.File

internal class GenerateToConcatVideoThumbTask(val context: Context) : AsyncTask<Pair<String, ImageView>, Void, Pair<String /* image path */, ImageView>>() {

    override fun doInBackground(vararg params: Pair<String, ImageView>?): Pair<String, ImageView>? {
        val p = params.firstOrNull() ?: return null
        val thumb = PathUtils.newTempFile(context, ".jpg")
        // A null result when no frame can be read leaves the ImageView unchanged, because
        // onPostExecute returns early.
        val bitmap = VideoUtils.retriveVideoFrameFromVideo(p.first) ?: return null
        BitmapUtils.saveBitmap(bitmap, thumb.absolutePath)
        // The bitmap is recycled once it is written, since only the saved file is loaded
        // afterwards.
        bitmap.recycle()
        return Pair(thumb.absolutePath, p.second)
    }

    override fun onPostExecute(result: Pair<String, ImageView>?) {
        result ?: return
        Glide.with(result.second).load(File(result.first)).centerInside().into(result.second)
    }
}
