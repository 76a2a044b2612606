/*
 * Records a voice track from the microphone and saves a new video built from it and the incoming
 * video. The record button toggles: with no live recorder it asks for the audio permission and
 * starts one on success, otherwise it stops the live one. recorder is the running MediaRecorder,
 * recording is the file it writes, and voice is the last file whose take stopped cleanly. Save
 * uses voice.
 */
package com.solneto.screencapturecore.ui

import android.Manifest
import android.media.MediaRecorder
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScActivityVideoAddVoiceBinding
import com.solneto.screencapturecore.utils.VideoEditorUtils
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.PathUtils
import com.solneto.xbqcore.utils.PermissionRequest
import com.solneto.xbqcore.utils.ToastUtils
import java.io.File

/** 配音：用麦克风录音，替换或混合原声 */
class VideoAddVoiceActivity : BaseActivity<ScActivityVideoAddVoiceBinding, EmptyViewModel>() {
    private var recorder: MediaRecorder? = null
    private var recording: File? = null
    /**
     * Only stopRecord sets this, and only after a successful stop(), so a failed take keeps the
     * previous good file.
     */
    private var voice: File? = null

    override fun getLayoutId() = R.layout.sc_activity_video_add_voice

    override fun initView() {
        title = "配音-${intent.getStringExtra("title")}"
        viewBinding.btnRecord.setOnClickListener {
            recorder?.let { stopRecord(it) } ?: PermissionRequest(this, listOf(Manifest.permission.RECORD_AUDIO), "录音权限说明",
                "麦克风权限：录制配音\n没有麦克风权限将无法录音。").setSuccessCallback { startRecord() }.requestPermissionAfterAlert()
        }
        viewBinding.btnSave.setOnClickListener {
            // Ends a take still in progress so its file is finished before voice is read.
            recorder?.let { stopRecord(it) }
            val audio = voice?.absolutePath ?: return@setOnClickListener ToastUtils.show("请先录音")
            val video = intent.getStringExtra("videoPath")!!
            editVideo {
                if (viewBinding.cbKeepOriginal.isChecked) VideoEditorUtils.mergeVideoAndAudio(audio, video, it)
                else VideoEditorUtils.mergeVideoWithNewAudio(audio, video, it)
            }
        }
    }

    private fun startRecord() {
        val file = PathUtils.newTempFile(this, ".m4a")
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.absolutePath)
            // If prepare() or start() throws, the apply block never finishes, so recorder and
            // recording keep their old values.
            prepare()
            start()
        }
        recording = file
        viewBinding.btnRecord.text = "停止录音"
    }

    private fun stopRecord(recorder: MediaRecorder) {
        // 刚开始就停止时还没有录到声音，stop()会抛出异常，这次录音作废
        val recorded = try { recorder.stop(); true } catch (e: RuntimeException) { false }
        recorder.release()
        this.recorder = null
        if (recorded) voice = recording
        viewBinding.btnRecord.text = "重新录音"
    }

    override fun onDestroy() {
        // Frees a recorder still running when the screen closes.
        recorder?.release()
        super.onDestroy()
    }

    override fun initObservers() {
    }
}
