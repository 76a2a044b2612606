package com.solneto.xbqcore.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class FormatUtilsTest {
    @Test
    fun timeAndDurationUseMinutesThenHours() {
        assertEquals("00:00", FormatUtils.formatTime(0))
        assertEquals("01:05", FormatUtils.formatTime(65))
        assertEquals("1:01:01", FormatUtils.formatTime(3661))
        assertEquals("02:05", FormatUtils.formatDuration(125_999))
    }

    @Test
    fun fileSizePicksTheUnit() {
        assertEquals("512B", FormatUtils.formatFileSize(512))
        assertEquals("1.50KB", FormatUtils.formatFileSize(1536))
        assertEquals("2.00MB", FormatUtils.formatFileSize(2L * 1024 * 1024))
        assertEquals("3.00GB", FormatUtils.formatFileSize(3L * 1024 * 1024 * 1024))
    }

    @Test
    fun dateIsYearMonthDayHourMinute() {
        val time = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 10, 9, 5) }.timeInMillis
        assertEquals("2026-12-10 09:05", FormatUtils.formatYMDHM(time))
    }
}
