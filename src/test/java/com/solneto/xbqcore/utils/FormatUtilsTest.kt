/*
 * Pins the text FormatUtils produces: durations in seconds become minutes and seconds, with an
 * unpadded hour in front once there is one, and byte counts get B, KB, MB or GB.
 */
package com.solneto.xbqcore.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class FormatUtilsTest {
    @Test
    fun timeUsesMinutesThenHours() {
        assertEquals("01:05", FormatUtils.formatTime(65))
        // 3661 s is 1 h, 1 min and 1 s, so the hour shows as "1" and the minutes and seconds as
        // "01".
        assertEquals("1:01:01", FormatUtils.formatTime(3661))
    }

    @Test
    fun fileSizePicksTheUnit() {
        assertEquals("512B", FormatUtils.formatFileSize(512))
        // 1536 / 1024 is 1.5, shown with two decimals; 512 stays in bytes with no decimals.
        assertEquals("1.50KB", FormatUtils.formatFileSize(1536))
        assertEquals("2.00MB", FormatUtils.formatFileSize(2L * 1024 * 1024))
        assertEquals("3.00GB", FormatUtils.formatFileSize(3L * 1024 * 1024 * 1024))
    }
}
