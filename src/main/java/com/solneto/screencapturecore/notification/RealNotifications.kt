/*
 * Builds the ongoing notification for a service, sets up its channel and keeps a flag for whether
 * the app is open. createWidgetServiceNotification picks one of two custom layouts by service
 * class. The float-window service gets a single close button; any other service gets collapsed and
 * expanded views with start, stop and capture buttons. Every button sends a broadcast built by
 * cmdIntent, and tapping the notification opens the given activity.
 */
package com.solneto.screencapturecore.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.service.HandleFloatWindowService

/** 前台服务通知：录屏服务（开始/停止/截屏）和悬浮窗服务（关闭悬浮窗） */
class RealNotifications(
        private val context: Context,
        private val channelBuilder: NotificationChannelBuilder,
        private val manager: NotificationManager
) : Notifications {

    private var appOpen = false

    override fun createWidgetServiceNotification(
            mainActivity: Class<*>,
            backgroundService: Class<*>,
            action: String,
            isRecording: Boolean
    ): Notification {
        // The channel is registered on every build, so callers need not call createChannels first;
        // registering an existing channel id again does not duplicate it.
        createChannels()
        val contentIntent = PendingIntent.getActivity(context, 0,
                Intent(context, mainActivity), FLAGS)
        val builder = NotificationCompat.Builder(context, Channel.RECORD.id)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(contentIntent)
                .setOngoing(true)
        // title is used only in the recording-service branch; the float-window layout gets its own
        // fixed text.
        val title = if (isRecording) "正在录屏" else "录屏待命"
        if (backgroundService == HandleFloatWindowService::class.java) {
            // 悬浮窗服务：关闭悬浮窗
            val views = RemoteViews(context.packageName, R.layout.notification_floatwindow)
            views.setTextViewText(R.id.tvNotificationTitle, "悬浮窗已开启")
            views.setOnClickPendingIntent(R.id.btnNotificationClose, cmdIntent(4, "close-floatwindow"))
            builder.setCustomContentView(views)
        } else {
            // 录屏服务：开始/停止/截屏
            val small = RemoteViews(context.packageName, R.layout.foreground_notification)
            small.setTextViewText(R.id.tvNotificationTitle, title)
            val big = RemoteViews(context.packageName, R.layout.foreground_notification_expanded)
            big.setTextViewText(R.id.tvNotificationTitle, title)
            big.setViewVisibility(R.id.btnNotificationStart, !isRecording)
            big.setViewVisibility(R.id.btnNotificationStop, isRecording)
            big.setOnClickPendingIntent(R.id.btnNotificationStart, cmdIntent(1, "start"))
            big.setOnClickPendingIntent(R.id.btnNotificationStop, cmdIntent(2, "stop"))
            big.setOnClickPendingIntent(R.id.btnNotificationCapture, cmdIntent(3, "capture"))
            builder.setCustomContentView(small).setCustomBigContentView(big)
        }
        return builder.build()
    }

    /** 发给 ScreenRecordService.ScreenshotReceiver 的广播 */
    private fun cmdIntent(requestCode: Int, cmd: String): PendingIntent {
        // The action is the package name plus a fixed suffix, so each app gets its own broadcast.
        // Only capture carries a from extra, which marks the notification as its source.
        val intent = Intent(context.packageName + "-screenrecord").putExtra("cmd", cmd)
        if (cmd == "capture") {
            intent.putExtra("from", "notification")
        }
        // Each command uses its own request code, 1 to 4. Intents that differ only in extras count
        // as the same PendingIntent, so with shared codes FLAG_UPDATE_CURRENT would overwrite one
        // command's extras with another's.
        return PendingIntent.getBroadcast(context, requestCode, intent, FLAGS)
    }

    override fun cancelPostRecordNotification() {
        manager.cancel(POST_RECORD_NOTIFICATION_ID)
    }

    override fun createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(channelBuilder.createChannel(Channel.RECORD))
        }
    }

    override fun isAppOpen(): Boolean = appOpen

    override fun setIsAppOpen(open: Boolean) {
        appOpen = open
    }

    companion object {
        private const val POST_RECORD_NOTIFICATION_ID = 19
        private const val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }
}
