package com.solneto.screencapturecore.notification

import android.app.Notification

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
