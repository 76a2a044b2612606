/*
 * Maps a Channel's id, title and importance into a platform NotificationChannel, then copies its
 * description onto the built object.
 */
package com.solneto.screencapturecore.notification

import android.app.NotificationChannel

class RealNotificationChannelBuilder: NotificationChannelBuilder {

    override fun createChannel(channel: Channel): NotificationChannel {
        // The constructor takes id, title and importance; description has no constructor slot, so
        // it is set afterwards in apply.
        return NotificationChannel(channel.id,
                channel.title,
                channel.importance).apply {
            description = channel.description
        }
    }
}
