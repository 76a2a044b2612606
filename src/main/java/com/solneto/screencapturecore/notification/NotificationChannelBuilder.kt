/*
 * Declares how an app-defined Channel becomes a platform NotificationChannel.
 */
package com.solneto.screencapturecore.notification

import android.app.NotificationChannel

interface NotificationChannelBuilder {

    fun createChannel(channel: Channel): NotificationChannel
}
