/*
 * Saves a bitmap to a path in the given format and quality by delegating to utilcode's
 * ImageUtils.save.
 */
package com.solneto.xbqcore.utils

import android.graphics.Bitmap

object ImageUtils {
    fun saveBitmap(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat, quality: Int) {
        com.blankj.utilcode.util.ImageUtils.save(bitmap, path, format, quality)
    }
}
