/*
 * Runs screen recording and screenshots as a foreground service driven by a media projection. The
 * projection comes from the intent given to onStartCommand. Commands arrive as in-app broadcasts
 * on the action packageName plus "-screenrecord", sent by the companion helpers and dispatched by
 * ScreenshotReceiver. Recording goes initRecorder, then createRecordVirtualDisplay, then
 * MediaRecorder.start; stopRecord then saves a ScreenRecordBean off the main thread and posts a
 * RecordStopEvent. The shared recording flag keeps start and stop from running twice, and every
 * state change re-posts the foreground notification.
 */
package com.solneto.screencapturecore.service

import android.app.Activity
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder

import com.solneto.screencapturecore.database.ScreenCaptureDatabase
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.event.RecordStartEvent
import com.solneto.screencapturecore.event.RecordStopEvent
import com.solneto.screencapturecore.notification.RealNotificationChannelBuilder
import com.solneto.screencapturecore.notification.RealNotifications
import com.solneto.screencapturecore.ui.MainActivity
import com.solneto.screencapturecore.utils.PrefUtils
import com.solneto.xbqcore.base.AppExecutors
import com.solneto.xbqcore.utils.AndroidUtils
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.DisplayUtils
import com.solneto.xbqcore.utils.FileUtils
import com.solneto.xbqcore.utils.LogUtils
import com.solneto.xbqcore.utils.PathUtils
import com.solneto.xbqcore.utils.TimeUtils
import com.solneto.xbqcore.utils.ToastUtils
import com.solneto.xbqcore.utils.VideoInfo
import com.solneto.xbqcore.utils.VideoUtils

import java.io.File
import java.io.IOException

import org.greenrobot.eventbus.EventBus

class ScreenRecordService : Service() {
    companion object {
        /**
         * Kept in the companion, so it is one flag for the whole process that other components can
         * read; startRecord and stopRecord both check it.
         */
        var recording = false

        fun startRecord(context: Context) {
            // The action string must match the IntentFilter built in onCreate, or the receiver
            // never sees the command.
            val intent: Intent = Intent(context.packageName + "-screenrecord")
            intent.putExtra("cmd", "start")
            context.sendBroadcast(intent)
        }

        fun stopRecord(context: Context) {
            val intent: Intent = Intent(context.packageName + "-screenrecord")
            intent.putExtra("cmd", "stop")
            context.sendBroadcast(intent)
        }

        fun screenshot(context: Context) {
            context.sendBroadcast(Intent(context.packageName + "-screenrecord").putExtra("cmd", "capture"))
        }
    }


    /**
     * Stay zero until createVirtualEnvironment runs; capture and the screen-sized record branch
     * read them.
     */
    var screenWidth = 0
    var screenHeight = 0
    var screenDensityDpi = 0
    var recordVirtualDisplay: VirtualDisplay? = null
    lateinit var mMediaRecorder: MediaRecorder
    /**
     * Read from preferences in initRecorder and used as an index into the size arrays, so only 0,
     * 1 or 2 are valid.
     */
    var videoQuality: Int = RecordConstants.RECORD_QUALITY_STANDARD
    var recordOrientation: Int = RecordConstants.RECORD_ORIENTATION_VERTICAL
    var enableVoice: Boolean = true
    var paused: Boolean = false
    lateinit var videoFile: File
    lateinit var timer: RecordTimer

    var mMediaProjectionManager: MediaProjectionManager? = null
    var mMediaProjection: MediaProjection? = null
    lateinit var mImageReader: ImageReader
    lateinit var handler: Handler
    lateinit var receiver: ScreenshotReceiver
    lateinit var realNotifications: RealNotifications

    override fun onCreate() {
        super.onCreate()
        handler = Handler()
        receiver = ScreenshotReceiver()
        mMediaRecorder = MediaRecorder()
        // From API 33 a runtime receiver must say whether it is exported; not exported keeps it to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, IntentFilter(packageName + "-screenrecord"), Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(receiver, IntentFilter(packageName + "-screenrecord"))
        realNotifications = RealNotifications(this, RealNotificationChannelBuilder(),
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d("onStartCommand")
        // START_STICKY restarts can deliver a null intent, and then no projection is requested
        // again.
        intent?.let { data ->
            updateNotification(false)
            createVirtualEnvironment(data)
        }
        return Service.START_STICKY
    }



    fun createVirtualEnvironment(data: Intent) {
        if (mMediaProjectionManager == null) {
            mMediaProjectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        }
        // Only the first intent creates a projection; later start commands keep the existing one
        // and only refresh the screen metrics.
        if (mMediaProjection == null) {
            // The intent is passed to getMediaProjection as if the permission dialog returned
            // RESULT_OK.
            mMediaProjection = mMediaProjectionManager?.getMediaProjection(Activity.RESULT_OK, data)
        }
        screenWidth = DisplayUtils.getScreenWidth(this)
        screenHeight = DisplayUtils.getScreenHeight(this)
        screenDensityDpi = Resources.getSystem().displayMetrics.densityDpi
    }



    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Recording is stopped before the projection, because the recording display depends on it.
        stopRecord()
        mMediaProjection?.stop()
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    fun capture() {
        if (mMediaProjection == null) {
            return
        }
        // Each capture replaces the reader with a new one that holds at most one RGBA frame at
        // full screen size.
        mImageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1)
        val virtualDisplayed = mMediaProjection?.createVirtualDisplay("screen-shot",
                screenWidth, screenHeight, screenDensityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mImageReader.surface, null, null)

        LogUtils.i("virtual displayed")
        // With no display the delayed task is not posted.
        virtualDisplayed ?: return
        // The delayed task receives the service and the display, and runs 150 ms later on the
        // service handler.
        handler.postDelayed(CaptureRunnable(this, virtualDisplayed), 150)
    }


    fun initRecorder(): Boolean {
        videoQuality = PrefUtils.getInt("RECORD_QUALITY", RecordConstants.RECORD_QUALITY_STANDARD)
        recordOrientation = PrefUtils.getInt("RECORD_ORIENTATION", RecordConstants.RECORD_ORIENTATION_VERTICAL)
        enableVoice = PrefUtils.getBoolean("RECORD_ENABLE_VOICE", true)
        LogUtils.d("init recorder, quality:$videoQuality, recOrientation:$recordOrientation, enableVoice:$enableVoice," +
                "width:${getRecordWidth()},height:${getRecordHeight()}")
        LogUtils.d("init recorder, screen width:$screenWidth, screen height:$screenHeight")

        // A new recorder for every recording, since a stopped or released MediaRecorder cannot be
        // prepared again.
        mMediaRecorder = MediaRecorder()
        if (enableVoice) {
            // If the audio source cannot be set, voice is turned off, so the audio encoder below
            // is skipped and the file has video only.
            try {
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION)
            } catch (e: Exception) {
                LogUtils.e(e)
                enableVoice = false
            }

        }
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        // MediaRecorder needs its sources set before the output format, and the format before
        // size, encoders and bit rates, so these calls must stay in this order.
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        videoFile = PathUtils.newPackageDirFile("video_record", ".mp4")
        mMediaRecorder.setOutputFile(videoFile.absolutePath)
        mMediaRecorder.setVideoSize(getRecordWidth(), getRecordHeight())//after setVideoSource(), setOutFormat()
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT)
        if (enableVoice) {
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mMediaRecorder.setAudioEncodingBitRate(128000)
            mMediaRecorder.setAudioSamplingRate(44100)
        }

        if (videoQuality == RecordConstants.RECORD_QUALITY_STANDARD) {
            // Bit rates double per level: 1048576, 2097152 and 4194304 bits per second.
            mMediaRecorder.setVideoEncodingBitRate(1048576)
        } else if (videoQuality == RecordConstants.RECORD_QUALITY_HIGH) {
            mMediaRecorder.setVideoEncodingBitRate(2097152)
        } else if (videoQuality == RecordConstants.RECORD_QUALITY_SUPPER) {
            mMediaRecorder.setVideoEncodingBitRate(4194304)
        }
        mMediaRecorder.setVideoFrameRate(15)
        mMediaRecorder.setPreviewDisplay(null)
        // 2 * 60 * 60 * 1000 = 7,200,000 ms, a limit of two hours.
        mMediaRecorder.setMaxDuration(2 * 60 * 60 * 1000)
        mMediaRecorder.setMaxFileSize(Int.MIN_VALUE.toLong())
        try {
            mMediaRecorder.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
            // On failure the recorder is released and startRecord gets false, so it never calls
            // start.
            mMediaRecorder.release()
            ToastUtils.show("抱歉，视频录制失败， 请重新录制")
            return false
        }
        return true

    }

    fun createRecordVirtualDisplay() {
        // The recorder surface exists only after prepare, so this must run after initRecorder
        // succeeds. It mirrors the screen at the record size, not the screen size.
        recordVirtualDisplay = mMediaProjection?.createVirtualDisplay("screen_record",
                getRecordWidth(), getRecordHeight(), screenDensityDpi, DisplayManager
                .VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mMediaRecorder.surface, null, null)
    }

    fun getRecordWidth(): Int {
        val normalWidthArray = intArrayOf(640, 960, 1280)
        val normalHeightArray = intArrayOf(360, 540, 720)
        // Vertical swaps the pairs so width is the short side. For example, vertical with quality
        // index 1 gives 540 wide and 960 high, and horizontal gives 960 by 540. Any other
        // orientation records at the screen size.
        return when {
            recordOrientation == RecordConstants.RECORD_ORIENTATION_VERTICAL -> {
                normalHeightArray[videoQuality]
            }
            recordOrientation == RecordConstants.RECORD_ORIENTATION_HORIZONTAL -> {
                normalWidthArray[videoQuality]
            }
            else -> {
                screenWidth
            }
        }
    }

    fun getRecordHeight(): Int {
        val normalWidthArray = intArrayOf(640, 960, 1280)
        val normalHeightArray = intArrayOf(360, 540, 720)
        return when {
            recordOrientation == RecordConstants.RECORD_ORIENTATION_VERTICAL -> {
                normalWidthArray[videoQuality]
            }
            recordOrientation == RecordConstants.RECORD_ORIENTATION_HORIZONTAL -> {
                normalHeightArray[videoQuality]
            }
            else -> {
                screenHeight
            }
        }
    }


    fun startRecord() {
        // Does nothing without a projection or while a recording is running.
        if (mMediaProjection == null || recording) {
            return
        }

        if (!initRecorder()) return
        createRecordVirtualDisplay()
        if (recordVirtualDisplay == null) {
            return
        }

        // The flag is set only after start succeeds, so a failed set-up leaves recording false and
        // a later start can try again.
        mMediaRecorder.start()
        LogUtils.d("start record")
        recording = true
        paused = false

        // The timer is created per recording; stopRecord reads its totalSeconds to decide whether
        // to keep the file.
        timer = RecordTimer()
        timer.start()

        updateNotification(true)
        EventBus.getDefault().post(RecordStartEvent())

    }

    fun stopRecord() {
        if (!recording) {
            return
        }
        LogUtils.d("stop record")
        // The flag is cleared first, so a second stop call returns at once even if the steps below
        // throw.
        recording = false

        try {
            mMediaRecorder.setOnErrorListener(null)
            mMediaRecorder.setOnInfoListener(null)
            mMediaRecorder.setPreviewDisplay(null)
            // MediaRecorder.stop throws when no valid data was recorded; the catch below then
            // deletes the file and reports failure.
            mMediaRecorder.stop()
            // Clips under two seconds are deleted, and a RecordStopEvent with an empty bean and
            // false is posted.
            if (timer.totalSeconds < 2) {
                ToastUtils.show("视频小于2秒，系统没有保存，请重新录制")
                FileUtils.deleteFile(videoFile)
                EventBus.getDefault().post(RecordStopEvent(ScreenRecordBean(), false))
            } else {
                // Reading the video metadata and inserting into the database run on the database
                // executor. Subscribers receive the success event from that thread, after the
                // insert.
                AppExecutors.runDbIO(object : Runnable {
                    override fun run() {
                        val videoInfo: VideoInfo = VideoUtils.extractVideoInfo(videoFile.absolutePath)

                        val screenRecordBean: ScreenRecordBean = ScreenRecordBean()
                        screenRecordBean.filePath = videoFile.absolutePath
                        screenRecordBean.title = videoFile.nameWithoutExtension
                        screenRecordBean.createTime = TimeUtils.now().getTime()
                        screenRecordBean.duration = videoInfo.duration
                        screenRecordBean.userName = CacheUtils.getUserName()
                        screenRecordBean.fileSize = videoFile.length()
                        screenRecordBean.width = videoInfo.width
                        screenRecordBean.height = videoInfo.height
                        // These values are read when the task runs, not when stop was called.
                        screenRecordBean.orientation = recordOrientation
                        screenRecordBean.quality = videoQuality
                        screenRecordBean.enableVoice = enableVoice

                        ScreenCaptureDatabase.instance().screenRecordDao().insertAll(screenRecordBean)

                        EventBus.getDefault().post(RecordStopEvent(screenRecordBean, true))
                    }
                })
                // This toast appears right away, before the background insert has finished.
                ToastUtils.show("视频已录制，请打开视频管理查看")
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            FileUtils.deleteFile(videoFile)
            EventBus.getDefault().post(RecordStopEvent(ScreenRecordBean(), false))
            ToastUtils.show("抱歉，视频录制失败， 请重新录制")
        } finally {
            // Runs on every path that gets past the early return, so the recorder, the recording
            // display and the timer are always freed after stop.
            mMediaRecorder.release()
            recordVirtualDisplay?.release()
            timer.stop()
        }

        updateNotification(false)
    }


    fun updateNotification(isRecording: Boolean) {
        // Always uses id 18, so each call replaces the same notification and keeps the service in
        // the foreground, showing either the idle or the recording state.
        startForeground(18, realNotifications.createWidgetServiceNotification(MainActivity::class.java, this.javaClass, "", isRecording))
    }

    inner class ScreenshotReceiver : BroadcastReceiver() {
        /**
         * Lets objects that hold the receiver, such as CaptureDelayRunnable, reach the enclosing
         * service.
         */
        val service get() = this@ScreenRecordService
        override fun onReceive(context: Context?, intent: Intent?) {
            val cmd: String? = intent?.getStringExtra("cmd")
            when (cmd) {
                "start" -> startRecord()
                "stop" -> stopRecord()
                "capture" -> {
                    val from: String? = intent?.getStringExtra("from")
                    // A capture started from the notification collapses the status bar first, so
                    // the shade is less likely to be in the shot.
                    if ("notification" == from) {
                        AndroidUtils.collapseStatusBar()
                    }
                    // The capture runs 300 ms after the broadcast arrives.
                    Handler().postDelayed(CaptureDelayRunnable(this), 300)
                }
                "save-capture" -> {
                }
                "close-floatwindow" -> {
                    // The preference is turned off before the service stops, so
                    // HandleFloatWindowService stays disabled.
                    PrefUtils.setBoolean("ENABLE_FLOAT_WINDOW", false)
                    context?.stopService(Intent(context, HandleFloatWindowService::class.java))
                }
            }
        }


    }
}
