/*
 * Declares the intent action strings, extra keys and notification operations used by the recording
 * service. Implementations build the floating-widget service notification, cancel the post-record
 * notification, register channels, and track whether the app is open through a paired getter and
 * setter.
 */
package com.solneto.screencapturecore.notification

import android.app.Notification

/**
 * Action strings are matched exactly, so any sender and receiver must use these same constants.
 */
const val RECORD_ACTION = "com.afollestad.mnmlscreenrecord.service.START_RECORDING"
const val STOP_ACTION = "com.afollestad.mnmlscreenrecord.service.STOP_RECORDING"
const val EXIT_ACTION = "com.afollestad.mnmlscreenrecord.service.EXIT_FOREGROUND"
const val DELETE_ACTION = "com.afollestad.mnmlscreenrecord.service.DELETE_RECORDING"

const val EXTRA_STOP_FOREGROUND = "stop_foreground"
const val EXTRA_RECORDING = "recording"

interface Notifications {

     fun createWidgetServiceNotification(
            mainActivity: Class<*>,
            backgroundService: Class<*>,
            action: String,
            isRecording: Boolean
    ): Notification


    fun cancelPostRecordNotification()

    fun createChannels()

    fun isAppOpen(): Boolean

    fun setIsAppOpen(open: Boolean)
}
