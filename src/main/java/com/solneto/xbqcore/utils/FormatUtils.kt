/*
 * Turns numbers into display text. formatTime(65) gives "01:05", and formatTime(3725) gives
 * "1:02:05", because 3725 is 1 hour, 2 minutes and 5 seconds. formatDuration drops the
 * milliseconds before calling it. Sizes step by 1024.
 */
package com.solneto.xbqcore.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FormatUtils {
    /** 秒数格式化为 mm:ss，超过1小时为 H:mm:ss */
    @JvmStatic
    fun formatTime(seconds: Int): String =
        if (seconds >= 3600) String.format("%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
        else String.format("%02d:%02d", seconds / 60, seconds % 60)

    /** 毫秒时长格式化 */
    @JvmStatic
    fun formatDuration(millis: Long): String = formatTime((millis / 1000).toInt())

    @JvmStatic
    fun formatFileSize(size: Long): String = when {
        // 1023 gives "1023B"; 1536 gives "1.50KB", since 1536 / 1024 = 1.5.
        size < 1024 -> "${size}B"
        size < 1024 * 1024 -> String.format("%.2fKB", size / 1024.0)
        // 1024 * 1024 * 1024 = 1073741824 still fits in an Int; anything at or above it is shown
        // in GB.
        size < 1024 * 1024 * 1024 -> String.format("%.2fMB", size / 1024.0 / 1024)
        else -> String.format("%.2fGB", size / 1024.0 / 1024 / 1024)
    }

    /**
     * Minute precision, in the device's default time zone.
     */
    @JvmStatic
    fun formatYMDHM(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(time))
}
