/*
 * Shares a file through a chooser. The file's content uri comes from the FileProvider whose
 * authority is the package name plus ".fileprovider", and the receiver is granted read access.
 */
package com.solneto.xbqcore.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * 通过FileProvider（authorities为 包名.fileprovider）分享文件
 */
object ShareFileUtils {
    fun shareImage(context: Context?, path: String) {
        share(context, path, "image/*")
    }

    fun shareFile(context: Context?, path: String) {
        share(context, path, "*/*")
    }

    private fun share(context: Context?, path: String, type: String) {
        // A null context does nothing.
        context ?: return
        // getUriForFile throws IllegalArgumentException when the path lies outside the provider's
        // configured paths.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
        val intent = Intent(Intent.ACTION_SEND)
            .setType(type)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK lets the chooser start from a non-activity context.
        context.startActivity(Intent.createChooser(intent, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
