/*
 * Lets the user pick an audio track and saves a new video built from that track and the incoming
 * video. The choose button opens MediaStoreMusicsActivity for a result. onActivityResult keeps the
 * returned path in musicPath and shows its file name. Save needs musicPath and reads videoPath
 * from the launching intent. It then runs the merge through editVideo, which works in the
 * background and returns the output file on success.
 */
package com.solneto.screencapturecore.ui

import android.content.Intent
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScActivityVideoAddMusicBinding
import com.solneto.screencapturecore.utils.VideoEditorUtils
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.ToastUtils
import com.solneto.xbqcore.utils.contentresolver.MusicContentInfo
import java.io.File

/** 配乐：从音乐库或文件中选择音乐，替换或混合原声 */
class VideoAddMusicActivity : BaseActivity<ScActivityVideoAddMusicBinding, EmptyViewModel>() {
    private val REQUEST_CODE_CHOOSE_MUSIC = 100
    private var musicPath: String? = null

    override fun getLayoutId() = R.layout.sc_activity_video_add_music

    override fun initView() {
        title = "配乐-${intent.getStringExtra("title")}"
        viewBinding.btnChooseMusic.setOnClickListener {
            startActivityForResult(Intent(this, MediaStoreMusicsActivity::class.java), REQUEST_CODE_CHOOSE_MUSIC)
        }
        viewBinding.btnSave.setOnClickListener {
            val audio = musicPath ?: return@setOnClickListener ToastUtils.show("请先选择音乐")
            val video = intent.getStringExtra("videoPath")!!
            editVideo {
                // Checked calls mergeVideoAndAudio and unchecked calls mergeVideoWithNewAudio;
                // both take the audio path, the video path and the output path in that order.
                if (viewBinding.cbKeepOriginal.isChecked) VideoEditorUtils.mergeVideoAndAudio(audio, video, it)
                else VideoEditorUtils.mergeVideoWithNewAudio(audio, video, it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or unrelated result leaves the previous musicPath and its label unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE_MUSIC && resultCode == RESULT_OK && data != null) {
            // 音乐库返回 musicContentInfo，文件选择返回 audioInfo
            musicPath = (data.getSerializableExtra("musicContentInfo") as? MusicContentInfo)?.path
                ?: (data.getSerializableExtra("audioInfo") as? File)?.absolutePath
            viewBinding.tvMusic.text = musicPath?.let { File(it).name }
        }
    }

    override fun initObservers() {
    }
}
