/*
 * Runs a foreground service that keeps two floating windows, the handle and the tool panel, on
 * screen and keeps them in step with recording state. Clicks in either window arrive through the
 * listener callbacks. These switch which window is visible and pass screenshot, start and stop
 * requests to ScreenRecordService. Recording progress comes back as EventBus events, registered in
 * onCreate and unregistered in onDestroy. They update both windows' time and state on the main
 * thread. Each onStartCommand reapplies the saved orientation and reposts the foreground
 * notification.
 */
package com.solneto.screencapturecore.service

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.IBinder
import android.view.View

import com.solneto.screencapturecore.event.RecordPauseEvent
import com.solneto.screencapturecore.event.RecordResumeEvent
import com.solneto.screencapturecore.event.RecordStartEvent
import com.solneto.screencapturecore.event.RecordStopEvent
import com.solneto.screencapturecore.event.RecordTimeTickEvent
import com.solneto.screencapturecore.floatwindow.ScHandleFloatWindow
import com.solneto.screencapturecore.floatwindow.ScToolPanelFloatWindow
import com.solneto.screencapturecore.notification.RealNotificationChannelBuilder
import com.solneto.screencapturecore.notification.RealNotifications
import com.solneto.screencapturecore.ui.MainActivity
import com.solneto.screencapturecore.utils.PrefUtils
import com.solneto.xbqcore.utils.LogUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HandleFloatWindowService: Service(), ScHandleFloatWindow.HandleFloatListener,
        ScToolPanelFloatWindow.ToolPanelListener {

    /**
     * Both windows are built in init with this service as their listener, before onCreate calls
     * create on them.
     */
    var handlerFW: ScHandleFloatWindow
    var toolpanelFW: ScToolPanelFloatWindow
    lateinit var handler: Handler

    init {
        handlerFW = ScHandleFloatWindow(this)
        toolpanelFW = ScToolPanelFloatWindow(this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        LogUtils.d("onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.d("onCreate")

        handlerFW.create(this)
        toolpanelFW.create(this)
        // Only the handle is visible at start; the panel appears after a handle click.
        toolpanelFW.hide()
        // Created in onCreate, so it is bound to the main thread's looper.
        handler = Handler()
        isOpen = true
        // Registration must be undone in onDestroy, or the bus keeps a reference to this destroyed
        // service.
        EventBus.getDefault().register(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handlerFW.renewWindowSize()
    }

    /**
     * Builds a fresh RealNotifications on every call and reads the current recording flag. Posting
     * with the same id, 18, replaces the earlier foreground notification instead of adding a new
     * one.
     */
    fun updateNotification() {
        val channelBuilder = RealNotificationChannelBuilder()
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notification = RealNotifications(this, channelBuilder, manager)
                .createWidgetServiceNotification(
                        MainActivity::class.java, HandleFloatWindowService::class.java,
                        "", ScreenRecordService.recording)
        startForeground(18, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d("onStartCommand")

        toolpanelFW.setRecordOrientation(PrefUtils.getInt("RECORD_ORIENTATION",
                RecordConstants.RECORD_ORIENTATION_VERTICAL))
        updateNotification()
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("onDestroy")
        handlerFW.destory()
        toolpanelFW.destory()
        isOpen = false
        EventBus.getDefault().unregister(this)
    }

    override fun onHandleClick(view: View) {
        handlerFW.hide()
        toolpanelFW.show()
    }

    /**
     * Both windows are hidden before the screenshot request. The handle is shown again after 500
     * ms, while the panel stays hidden.
     */
    override fun onScreenshotClick() {
        handlerFW.hide()
        toolpanelFW.hide()
        ScreenRecordService.screenshot(this)
        handler.postDelayed(object : Runnable {
            override fun run() {
                handlerFW.show()
            }
        }, 500)
    }

    /**
     * The handle stays visible while recording so the timer updates can be shown on it.
     */
    override fun onStartRecordClick() {
        handlerFW.show()
        toolpanelFW.hide()
        ScreenRecordService.startRecord(this)
    }

    override fun onToolPanelHideClick() {
        handlerFW.show()
    }

    override fun onStopRecordClick() {
        ScreenRecordService.stopRecord(this)
    }

    override fun onPauseRecordClick() {

    }

    override fun onResumeRecordClick() {

    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued in order, so window updates never run on
     * the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordTimerTick(event: RecordTimeTickEvent) {
        handlerFW.updateTime(event.totalSeconds)
        toolpanelFW.updateTime(event.totalSeconds)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStart(event: RecordStartEvent) {
        handlerFW.startRecord()
        toolpanelFW.onRecordStarted()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStop(event: RecordStopEvent) {
        handlerFW.stopRecord()
        toolpanelFW.onRecordStoped()
    }

    /**
     * Pause and resume change only the tool panel; the handle is not told.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordPause(event: RecordPauseEvent) {
        toolpanelFW.onRecordPaused()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordResume(event: RecordResumeEvent) {
        toolpanelFW.onRecordResumed()
    }

    companion object {
        /**
         * Set to true in onCreate and false in onDestroy, so other code can check whether the
         * service is alive.
         */
        var isOpen = false
    }
}
