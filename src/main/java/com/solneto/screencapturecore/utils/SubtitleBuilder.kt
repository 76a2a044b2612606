/*
 * Collects timed subtitle entries in insertion order and writes them out as an SRT file. Cues are
 * numbered from 1 in list order and are not sorted by time. formatSecond turns millisecond offsets
 * into the HH:MM:SS,mmm stamps that SRT uses.
 */
package com.solneto.screencapturecore.utils

import com.solneto.xbqcore.utils.FileUtils

import java.io.File
import java.text.DecimalFormat

class SubtitleBuilder {
    private val subtitles: ArrayList<ZiMu> = arrayListOf()

    fun addItem(startMs: Long, endMs: Long, content: String) {
        subtitles.add(ZiMu(startMs, endMs, content))
    }

    fun addItems(subtitleList: List<ZiMu>) {
        subtitles.addAll(subtitleList)
    }

    fun saveToSrtFile(filePath: String) {
        val content = StringBuffer()
        subtitles.forEachIndexed { index, subtitle ->
            content.append((index + 1).toString()).appendLine()
            content.append(formatSecond(subtitle.startMs) + " --> " + formatSecond(subtitle.endMs))
                .appendLine()
            // The extra blank line closes each cue block, as SRT requires.
            content.append(subtitle.content).appendLine().appendLine()
        }

        // An existing file is deleted and recreated, so the write starts from an empty file.
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()

        FileUtils.writeString(File(filePath), content.toString())
    }

    /**
     * For 3723456 ms this gives hour 1, minute 2, second 3 and mSecond 456, so 01:02:03,456. Hours
     * above 99 print with more digits.
     */
    fun formatSecond(timeMs: Long): String {
        val hour = timeMs / 1000 / 3600
        val minute = (timeMs / 1000) % 3600 / 60
        val second = (timeMs / 1000 % 60)
        val mSecond = timeMs % 1000
        val decimalFormat = DecimalFormat("00")
        return decimalFormat.format(hour) + ":" + decimalFormat.format(minute) + ":" + decimalFormat.format(
            second
        ) + "," + DecimalFormat("000").format(mSecond)
    }

    /**
     * Returns null instead of throwing when i is out of range.
     */
    fun removeAt(i: Int): ZiMu? {
        if (i in 0 until subtitles.size)
            return subtitles.removeAt(i)
        return null
    }

    fun isEmpty(): Boolean {
        return subtitles.isEmpty()
    }
}
