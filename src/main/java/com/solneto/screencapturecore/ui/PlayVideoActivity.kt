/*
 * Plays a local video file full screen in ExoPlayer, with a toolbar (back icon and title) that
 * hides itself after 5 seconds. The intent extras supply the path, title and frame size; the frame
 * size picks the screen orientation in initView, which then builds the player. A tap on the player
 * view toggles the toolbar, and loading events restart the hide countdown. The toolbar stays
 * visible once playback ends. The hide countdown runs on a Timer thread and posts its view change
 * through the shared handler, and onDestroy cancels both before releasing the player.
 */
package com.solneto.screencapturecore.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Util
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScActivityPlayVideoBinding
import com.solneto.screencapturecore.ui.videolistener.NoVipPlayVideoListener
import com.solneto.screencapturecore.utils.VipUtils
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.LogUtils

import java.io.File
import java.util.Timer
import java.util.TimerTask

class PlayVideoActivity : BaseActivity<ScActivityPlayVideoBinding, EmptyViewModel>(), TransferListener {

    /**
     * Read by initializePlayer as a file path; accessing it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    //视频文件路径
    lateinit var videoPath: String

    @Autowired
    lateinit var title: String//视频标题

    @Autowired
    @JvmField
    var width = 0//视频宽度

    @Autowired
    @JvmField
    var height = 0//视频高度

    var playWhenReady = true
    /**
     * currentWindow and playbackPosition give the start point passed to seekTo; with the defaults,
     * playback starts at window 0, position 0.
     */
    var currentWindow = 0
    var playbackPosition: Long = 0
    lateinit var player: ExoPlayer
    /**
     * Bound to the looper of the thread that constructs the activity, so Timer tasks can post view
     * changes back to it.
     */
    var handler: Handler = Handler()
    var hideToolbarRunnable: AutoHideToolbarRunnable = AutoHideToolbarRunnable()

    override fun getLayoutId(): Int = R.layout.sc_activity_play_video

    override fun initObservers() {
    }

    /**
     * Window features must be requested before any content is set, so these calls come ahead of
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        LogUtils.d("onCreate")
    }

    override fun initView() {
        // For example, 1920x1080 gives landscape. Equal sizes, including the 0x0 defaults, give
        // portrait.
        if (width > height){
            requestedOrientation =  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }else{
            requestedOrientation =  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        initializePlayer()
        viewBinding.ivBackIcon.setOnClickListener {
            finish()
        }
        viewBinding.tvTitle.text = title
        viewBinding.playerView.setOnClickListener {
            showHideToolbar()
        }
    }

    /**
     * When the toolbar was hidden, showing it also starts the 5-second hide countdown unless
     * playback has ended. The else Unit keeps both branches typed as Unit for the expression body.
     */
    fun showHideToolbar() = if (viewBinding.toolbar.visibility == View.GONE) {
        viewBinding.toolbar.visibility = View.VISIBLE
        if (player.playbackState != Player.STATE_ENDED) {
            hideToolbarRunnable.start()
        } else Unit
    } else {
        viewBinding.toolbar.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        // The pending hide task is cancelled first so it cannot post a view change after teardown.
        // Any hide already posted is then dropped by removeCallbacksAndMessages.
        hideToolbarRunnable.cancel()
        if (player.playbackState != Player.STATE_ENDED) {
            player.stop()
        }
        player.release()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        LogUtils.d("onDestroy")
    }

    /**
     * The player must be set before the listeners use it. The listener's super calls run first, so
     * the base listener's handling always happens before the toolbar logic.
     */
    private fun initializePlayer() {
        player = ExoPlayerFactory.newSimpleInstance(
            this,
            DefaultRenderersFactory(this),
            DefaultTrackSelector(),
            DefaultLoadControl()
        )

        viewBinding.playerView.player = player
        player.playWhenReady = true
        player.seekTo(currentWindow, playbackPosition)
        player.addListener(object : NoVipPlayVideoListener(this,player,VipUtils.isFreeOrVip()) {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                LogUtils.d("play state: $playbackState")
                // Once the end is reached, the auto-hide is cancelled so the toolbar stays visible
                // and the back button stays reachable.
                if (playWhenReady && playbackState == Player.STATE_ENDED) {
                    hideToolbarRunnable.cancel()
                    viewBinding.toolbar.visibility = View.VISIBLE
                }
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                LogUtils.d("is loading：$isLoading")
                // Each new loading phase restarts the countdown, because start cancels any earlier
                // timer.
                if (isLoading){
                    hideToolbarRunnable.start()
                }
            }
        })
        val uri = Uri.fromFile(File(videoPath))
        val mediaSource = buildMediaSource(uri)
        player.prepare(mediaSource, true, false)
    }

    /**
     * Opens the file once through FileDataSource so that its resolved uri can be read. The source
     * is closed inside also, after the uri is read and before the media source is built. An open
     * failure is only logged.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val dataSpec = DataSpec(uri)
        val fileDataSource = FileDataSource()
        try {
            fileDataSource.open(dataSpec)
        } catch (e: FileDataSource.FileDataSourceException) {
            e.printStackTrace()
        }
        // The activity is passed as the TransferListener, but its transfer callbacks do nothing.
        val dataSourceFactory = DefaultDataSourceFactory(
            this, Util.getUserAgent(this, packageName),
            this
        )
        return ExtractorMediaSource(
            fileDataSource.uri.also { fileDataSource.close() },
            dataSourceFactory,
            DefaultExtractorsFactory(),
            null,
            null
        )
    }

    override fun onBytesTransferred(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean,
        bytesTransferred: Int
    ) {
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.d("recOrientation: ${newConfig.orientation}")
    }

    /**
     * Holds at most one Timer at a time, so repeated start calls reset the 5-second delay instead
     * of stacking hides.
     */
    inner class AutoHideToolbarRunnable {
        inner class StartTask : TimerTask() {
            override fun run() {
                // TimerTask.run executes on the Timer's background thread, so the view change is
                // posted to the handler.
                handler.post(object : Runnable {
                    override fun run() {
                        LogUtils.d("hide toolbar.")
                        viewBinding.toolbar.visibility = View.GONE
                    }
                })
            }
        }

        var timer: Timer? = null

        fun start() {
            LogUtils.d("start")
            timer?.cancel()
            timer = Timer()
            timer?.schedule(StartTask(), 5000)
        }

        /**
         * Setting the timer to null lets start create a fresh Timer, since a cancelled Timer
         * cannot schedule again.
         */
        fun cancel() {
            LogUtils.d("cancel")
            timer?.cancel()
            timer = null
        }
    }
}
