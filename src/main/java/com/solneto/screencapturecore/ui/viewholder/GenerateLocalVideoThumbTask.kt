/*
 * Produces a cached JPEG thumbnail for a local video and shows it in the given ImageView. The
 * frame is extracted and saved on the background thread, and only when no thumbnail file exists
 * yet. Glide then loads the file on the main thread.
 */
package com.solneto.screencapturecore.ui.viewholder

import android.graphics.Bitmap
import android.os.AsyncTask
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.solneto.xbqcore.utils.ImageUtils
import com.solneto.xbqcore.utils.PathUtils
import com.solneto.xbqcore.utils.VideoInfo
import com.solneto.xbqcore.utils.VideoUtils

import java.io.File

internal class GenerateLocalVideoThumbTask : AsyncTask<Pair<VideoInfo, ImageView>, Void, Pair<String /* image path */, ImageView>>() {

    override fun doInBackground(vararg params: Pair<VideoInfo, ImageView>?): Pair<String, ImageView>? {
        // Only the first pair passed to execute is used.
        val p = params.firstOrNull() ?: return null
        val videoFile = File(p.first.filePath)
        // Adding the hash of the absolute path keeps two videos with the same name in different
        // folders from sharing one thumbnail.
        val thumb = File(PathUtils.getPackageDir("LocalVideoThumb"), videoFile.nameWithoutExtension + "_" + videoFile.absolutePath.hashCode() + "_thumb.jpg")
        if (!thumb.exists()) {
            val bitmap = VideoUtils.retriveVideoFrameFromVideo(p.first.filePath)
            if (bitmap != null) {
                // If no frame can be read, nothing is written, yet the path is still returned for
                // loading.
                ImageUtils.saveBitmap(bitmap, thumb.absolutePath, Bitmap.CompressFormat.JPEG, 40)
            }
        }
        return Pair(thumb.absolutePath, p.second)
    }

    override fun onPostExecute(result: Pair<String, ImageView>?) {
        result ?: return
        Glide.with(result.second).load(File(result.first)).centerInside().into(result.second)
    }
}
