/*
 * Defines the notification channels and the values each is registered with; RECORD uses low
 * importance, which posts without sound.
 */
package com.solneto.screencapturecore.notification

import android.app.NotificationManager

/** 通知渠道 */
enum class Channel(val id: String, val title: CharSequence, val importance: Int, val description: String?) {
    RECORD("screen_record", "录屏", NotificationManager.IMPORTANCE_LOW, "录屏状态和操作")
}
