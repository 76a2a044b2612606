/*
 * Holds the integer codes for orientation and video quality, plus the key strings for stored
 * recording settings.
 */
package com.solneto.screencapturecore.service

class RecordConstants {

    companion object {
        val RECORD_ORIENTATION_VERTICAL = 0
        val RECORD_ORIENTATION_HORIZONTAL = 1
        val RECORD_QUALITY_STANDARD = 0
        val RECORD_QUALITY_HIGH = 1
        val RECORD_QUALITY_SUPPER = 2
        /**
         * Alias for STANDARD, so it also equals 0.
         */
        val RECORD_QUALITY_COMMON = RECORD_QUALITY_STANDARD

        /**
         * These are keys for storing settings, not setting values.
         */
        val KEY_RECORD_ORIENTATION = "recOrientation"
        val KEY_RECORD_VIDEO_QUALITY = "videoQuality"
        val KEY_RECORD_ENABLE_VOICE = "enableVoice"
    }

}
