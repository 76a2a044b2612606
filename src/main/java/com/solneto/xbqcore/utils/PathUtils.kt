/*
 * Builds file locations. Per-app directories sit under external storage at <package>/<name> and
 * are created on first use. New files are named from the current time down to the millisecond and
 * placed in one of those directories or in the app's cache dir.
 */
package com.solneto.xbqcore.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 应用文件目录：外部存储/包名/目录名
 */
object PathUtils {
    /**
     * mkdirs' result is ignored, and the directory is returned either way. For example,
     * getPackageDir("gif") gives <external>/<package>/gif.
     */
    @JvmStatic
    fun getPackageDir(name: String): File =
        File(Environment.getExternalStorageDirectory(), PublicUtils.getAppPackage() + File.separator + name)
            .apply { mkdirs() }

    /** 以时间命名的新文件名 */
    @JvmStatic
    fun newFileName(suffix: String): String =
        SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(Date()) + suffix

    /**
     * The name is 17 digits, year through milliseconds, followed by the suffix, such as ".mp4".
     */
    @JvmStatic
    fun newPackageDirFile(dir: String, suffix: String): File = File(getPackageDir(dir), newFileName(suffix))

    /**
     * Temporary files go in the app's cache directory.
     */
    @JvmStatic
    fun getTempDir(context: Context): File = context.cacheDir

    @JvmStatic
    fun newTempFile(context: Context, suffix: String): File = File(getTempDir(context), newFileName(suffix))
}
