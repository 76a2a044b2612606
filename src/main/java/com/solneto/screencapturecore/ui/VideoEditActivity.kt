/*
 * Hosts an editing screen for one video file: it plays the current version in ExoPlayer and opens
 * per-operation editors, swapping in whatever file each one returns. The view model holds
 * originalVideoPath and currentVideoPath. Each accepted edit replaces currentVideoPath and
 * re-prepares the same player with a new file source. Mute and reverse outcomes are handled
 * through view-model LiveData observed in initObservers, while the other editors report back
 * through onActivityResult. On save, or on a confirmed back press, both paths are returned to the
 * caller under the companion keys, but only when viewModel.hasChanged() is true.
 */
package com.solneto.screencapturecore.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.afollestad.mnmlscreenrecord.common.view.ensureVipClick
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.ScNavigations
import com.solneto.screencapturecore.databinding.ScActivityVideoEditBinding
import com.solneto.screencapturecore.ui.videolistener.NoVipPlayVideoListener
import com.solneto.screencapturecore.utils.VipUtils
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.net.DataResponse
import com.solneto.xbqcore.utils.DialogUtils
import java.io.File

class VideoEditActivity : BaseActivity<ScActivityVideoEditBinding, VideoEditViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.sc_activity_video_edit
    }

    /**
     * 视频路径
     */
    lateinit var videoPath: String

    /**
     * 视频名字+类型，eg. 浅层次讨论敏捷和APM.mp4
     */
    lateinit var title: String

    /**
     * 播放器
     */
    lateinit var player: ExoPlayer

    /**
     * Request codes tell onActivityResult which child editor a result belongs to; the seven values
     * 100–106 are distinct.
     */
    val REQUEST_CODE_VIDEO_CUT = 100
    val REQUEST_CODE_VIDEO_ADD_VOICE = 101
    val REQUEST_CODE_VIDEO_ADD_MUSIC = 102
    val REQUEST_CODE_VIDEO_ADD_CAPTION = 103
    val REQUEST_CODE_VIDEO_CHANGE_SPEED = 104
    val REQUEST_CODE_VIDEO_REVERSE_VIDEO = 105
    val REQUEST_CODE_VIDEO_SPLICE = 106

    override fun initView() {
        // Runs before the incoming path is stored in the view model.
        viewModel.clearTempFiles(this)
        // Both paths start from the same "videoPath" extra; in the code shown, originalVideoPath
        // is assigned only here, while currentVideoPath moves with each edit.
        viewModel.originalVideoPath = intent.getStringExtra("videoPath")
        viewModel.currentVideoPath.value = intent.getStringExtra("videoPath")
        // Falls back to an empty string when the extra is missing; this title is passed to every
        // child editor.
        title = intent.getStringExtra("title") ?: ""
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow)
            // Inside run the receiver is the ActionBar, so this sets the bar's title rather than
            // the activity's title field, prefixing the raw extra with 编辑-.
            title = "编辑-${intent.getStringExtra("title")}"
        }

        initPlayer()
        initButtonEvents()
    }

    private fun initButtonEvents() {
        // Every editor gets the current path, not the original, so edits stack: a cut followed by
        // added music works on the cut file.
        viewBinding.btnCut.ensureVipClick {// 裁剪
            ScNavigations.goActVideoCutForResult(
                viewModel.currentVideoPath.value!!,
                title,
                this,
                REQUEST_CODE_VIDEO_CUT
            )
        }

        viewBinding.btnAddVoice.ensureVipClick {// 添加配音
            ScNavigations.goActVideoAddVoiceForResult(
                viewModel.currentVideoPath.value!!,
                title,
                this,
                REQUEST_CODE_VIDEO_ADD_VOICE
            )
        }

        viewBinding.btnAddMusic.ensureVipClick {// 添加背景乐
            ScNavigations.goActVideoAddMusicForResult(
                viewModel.currentVideoPath.value!!,
                title,
                this,
                REQUEST_CODE_VIDEO_ADD_MUSIC
            )
        }

        viewBinding.btnAddCaptions.ensureVipClick {// 添加字幕
            ScNavigations.goActVideoAddCaptionForResult(
                viewModel.currentVideoPath.value!!,
                title,
                this,
                REQUEST_CODE_VIDEO_ADD_CAPTION
            )
        }

        viewBinding.btnChangeSpeed.ensureVipClick {// 调节倍速
            ScNavigations.goActVideoChangeSpeedForResult(
                viewModel.currentVideoPath.value!!,
                title,
                this,
                REQUEST_CODE_VIDEO_CHANGE_SPEED
            )
        }

        // Uses a listener object built with this activity instead of launching an editor with a
        // request code.
        viewBinding.btnMute.ensureVipClick(MuteVideoClickListener(this)) // 静音

        viewBinding.btnBackrun.ensureVipClick(ReverseVideoClickListener(this)) // 倒放

        // Started without a request code, so no result comes back here and the current path is
        // left unchanged.
        viewBinding.btnTogif.ensureVipClick {// 转GIF
            ScNavigations.goActVideoToGif(
                viewModel.currentVideoPath.value!!,
                title
            )
        }

        viewBinding.btnSpliceVideo.ensureVipClick {// 拼接视频
            ScNavigations.goActVideoSpliceForResult(
                viewModel.currentVideoPath.value!!,
                title,
                this,
                REQUEST_CODE_VIDEO_SPLICE
            )
        }
    }

    private fun initPlayer() {
        // 1.Create a default TrackSelector
        val trackSelector: TrackSelector = DefaultTrackSelector()

        // 2.Create the player
        player = ExoPlayerFactory.newSimpleInstance(
            this,
            DefaultRenderersFactory(this),
            trackSelector,
            DefaultLoadControl()
        )

        viewBinding.playerView.player = player

        // The player starts paused at position 0, so nothing plays until the user starts it.
        player.playWhenReady = false
        player.seekTo(0L)
        val mediaSource: MediaSource = buildMediaSource(
            Uri.fromFile(
                File(
                    viewModel.currentVideoPath.value!!
                )
            )
        )
        // The listener receives the player and the value of VipUtils.isFreeOrVip(), which is read
        // once, when the player is created.
        player.addListener(NoVipPlayVideoListener(this, player, VipUtils.isFreeOrVip()))
        // Prepare the player with the source.
        player.prepare(mediaSource, true, false)
    }

    /**
     * Reads the bytes through FileDataSourceFactory, so every URI passed here comes from
     * Uri.fromFile on a local path.
     */
    fun buildMediaSource(uri: Uri): MediaSource {
        return ProgressiveMediaSource.Factory(FileDataSourceFactory())
            .createMediaSource(uri)
    }

    override fun initObservers() {
        // Both observers share doAfterVideoChange and differ only in the success toast text.
        viewModel.muteVideoLiveData.observe(this, Observer {
            doAfterVideoChange(it, "静音成功")
        })
        viewModel.reverseVideoLiveData.observe(this, Observer {
            doAfterVideoChange(it, "倒放成功")
        })
    }

    /**
     * 视频更改后
     */
    private fun doAfterVideoChange(
        res: DataResponse<String>,
        successMsg: String
    ) {
        if (res != null) {
            if (res.success()) {
                showToast(successMsg)
                // On success, data holds the new file path; it becomes the current path, so later
                // editors and the save result use it.
                viewModel.currentVideoPath.value = res.data
                val uri = Uri.fromFile(
                    File(
                        viewModel.currentVideoPath.value
                    )
                )
                val mediaSource = buildMediaSource(uri)
                // resetState true clears the previous source's timeline before the new file plays
                // from position 0.
                player.prepare(mediaSource, true, true)
            } else {
                // On failure, the current path and the player's source are left as they were, and
                // only the message is shown.
                showToast(res.message)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_video_edit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_save -> {
                // Without a change no result is set, so the caller receives the default
                // RESULT_CANCELED after finish().
                if (viewModel.hasChanged()) {
                    val intent = Intent()
                    intent.putExtra(
                        RESULT_KEY_ORIGINAL_VIDEO_PATH,
                        viewModel.originalVideoPath
                    )
                    intent.putExtra(
                        RESULT_KEY_NEW_VIDEO_PATH,
                        viewModel.currentVideoPath.value!!
                    )
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result is accepted only for one of the seven editor codes, with RESULT_OK and a
        // non-null intent.
        if ((requestCode == REQUEST_CODE_VIDEO_CUT || requestCode == REQUEST_CODE_VIDEO_ADD_VOICE
                    || requestCode == REQUEST_CODE_VIDEO_ADD_MUSIC || requestCode == REQUEST_CODE_VIDEO_ADD_CAPTION
                    || requestCode == REQUEST_CODE_VIDEO_CHANGE_SPEED
                    || requestCode == REQUEST_CODE_VIDEO_REVERSE_VIDEO
                    || requestCode == REQUEST_CODE_VIDEO_SPLICE)
            && resultCode == Activity.RESULT_OK && data != null
        ) {
            // Child editors return the edited file under the "filePath" extra.
            viewModel.currentVideoPath.value = data.getStringExtra("filePath")
            val uri = Uri.fromFile(
                File(
                    viewModel.currentVideoPath.value!!
                )
            )
            val mediaSource = buildMediaSource(uri)
            // The one-argument prepare resets both position and state, so the edited video
            // restarts from the beginning.
            player.prepare(mediaSource)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        super.onStop()
        // Pauses playback while the screen is hidden but keeps the player, so it can resume
        // without being rebuilt.
        player.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        // After playback has ended, rewinding on resume lets play start again from the beginning.
        if (player.playbackState == Player.STATE_ENDED) {
            player.seekTo(0)
        }
    }

    override fun onDestroy() {
        // Stops and releases the player before the activity is torn down; the player is not used
        // after this.
        player.stop()
        player.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The first button sets the result and exits; the second exits without setting a result.
        if (viewModel.hasChanged()) {
            DialogUtils.showConfirm(this,
                "提示",
                "视频已更改，是否保存？",
                "保存后退出",
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    val intent = Intent()
                    intent.putExtra(
                        RESULT_KEY_ORIGINAL_VIDEO_PATH,
                        viewModel.originalVideoPath
                    )
                    intent.putExtra(
                        RESULT_KEY_NEW_VIDEO_PATH,
                        viewModel.currentVideoPath.value!!
                    )
                    setResult(Activity.RESULT_OK, intent)
                    // Calls the superclass handler directly, so this override's check is skipped
                    // and the dialog does not reopen.
                    super.onBackPressed()
                },
                "不保存，直接退出",
                DialogInterface.OnClickListener { dialog: DialogInterface, _ ->
                    dialog.dismiss()
                    super.onBackPressed()
                })
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Keys the caller reads from the result intent to get the original and edited paths.
         */
        val RESULT_KEY_ORIGINAL_VIDEO_PATH = "videoEdit_originalVideoPath"
        val RESULT_KEY_NEW_VIDEO_PATH = "videoEdit_newVideoPath"

        /**
         * fragment.context!! requires the fragment to be attached; the result is delivered to the
         * fragment's own onActivityResult.
         */
        fun startEditByFragment(fragment: Fragment, requestCode: Int,videoPath: String, title: String) {
            val intent = Intent()
            intent.setClass(fragment.context!!, VideoEditActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("videoPath", videoPath)
            fragment.startActivityForResult(
                intent,
                requestCode
            )
        }

        /**
         * Puts the same extras as the fragment variant, with the result going to the given
         * activity.
         */
        fun startEditByActivity(activity: Activity, requestCode: Int, videoPath: String, title: String){
            val intent = Intent()
            intent.setClass(activity, VideoEditActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("videoPath", videoPath)
            activity.startActivityForResult(
                intent,
                requestCode
            )
        }
    }
}
