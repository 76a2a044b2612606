/*
 * Turns a time range of the video into a GIF and shows it; the GIF goes to a new file from
 * newPackageDirFile. The range comes from the start and end fields through millis and checkRange.
 * convert gives the GIF file to editVideo as its output and replaces the default done with
 * showGif. showGif posts a NewGifEvent, previews the image in a dialog and returns the path when
 * the positive button is pressed.
 */
package com.solneto.screencapturecore.ui

import android.app.AlertDialog
import android.net.Uri
import androidx.databinding.DataBindingUtil
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScActivityVideoToGifBinding
import com.solneto.screencapturecore.databinding.ScDlgShowGifBinding
import com.solneto.screencapturecore.event.NewGifEvent
import com.solneto.screencapturecore.utils.VideoEditorUtils
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.PathUtils
import org.greenrobot.eventbus.EventBus
import java.io.File

/** 转GIF：片段转为高质量GIF，保存到GIF目录并显示 */
class VideoToGifActivity : BaseActivity<ScActivityVideoToGifBinding, EmptyViewModel>() {
    override fun getLayoutId() = R.layout.sc_activity_video_to_gif

    override fun initView() {
        title = "转GIF-${intent.getStringExtra("title")}"
        viewBinding.btnSave.setOnClickListener {
            val start = viewBinding.etStart.millis()
            val end = viewBinding.etEnd.millis()
            if (checkRange(start, end)) convert(start, end)
        }
    }

    private fun convert(start: Long, end: Long) {
        val gif = PathUtils.newPackageDirFile("gif", ".gif")
        // palette is a fresh temp .png path passed to convertToGif along with the range.
        val palette = PathUtils.newTempFile(this, ".png").absolutePath
        editVideo(gif, done = { showGif(gif) }) {
            VideoEditorUtils.convertToGif(start, end, palette, intent.getStringExtra("videoPath")!!, it)
        }
    }

    private fun showGif(gif: File) {
        EventBus.getDefault().post(NewGifEvent(gif))
        val binding: ScDlgShowGifBinding = DataBindingUtil.inflate(layoutInflater, R.layout.sc_dlg_show_gif, null, false)
        binding.ivGif.setImageURI(Uri.fromFile(gif))
        // Only the positive button returns the result; closing the dialog another way leaves this
        // screen open.
        AlertDialog.Builder(this).setTitle("GIF已保存").setView(binding.root)
            .setPositiveButton("确定") { _, _ -> returnFile(gif) }.show()
    }

    override fun initObservers() {
    }
}
