package com.solneto.xbqcore.utils

import android.graphics.Bitmap
import java.io.FileOutputStream

object ImageUtils {
    fun saveBitmap(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat, quality: Int) {
        FileOutputStream(path).use { bitmap.compress(format, quality, it) }
    }
}
