package com.solneto.screencapturecore.ui

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.databinding.DataBindingUtil
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScActivityVideoToGifBinding
import com.solneto.screencapturecore.databinding.ScDlgShowGifBinding
import com.solneto.screencapturecore.event.NewGifEvent
import com.solneto.screencapturecore.utils.VideoEditorUtils
import com.solneto.xbqcore.base.AppExecutors
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.DialogUtils
import com.solneto.xbqcore.utils.PathUtils
import com.solneto.xbqcore.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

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
        val palette = PathUtils.newTempFile(this, ".png").absolutePath
        DialogUtils.showLoading(this, "提示", "正在转换，请稍候", false)
        AppExecutors.runNetworkIO {
            val success = VideoEditorUtils.convertToGif(start, end, palette, intent.getStringExtra("videoPath")!!, gif.absolutePath)
            DialogUtils.hideLoading()
            runOnUiThread {
                if (success) {
                    EventBus.getDefault().post(NewGifEvent(gif))
                    val binding: ScDlgShowGifBinding = DataBindingUtil.inflate(layoutInflater, R.layout.sc_dlg_show_gif, null, false)
                    binding.ivGif.setImageURI(Uri.fromFile(gif))
                    AlertDialog.Builder(this).setTitle("GIF已保存").setView(binding.root)
                        .setPositiveButton("确定") { _, _ ->
                            setResult(RESULT_OK, Intent().putExtra("filePath", gif.absolutePath))
                            finish()
                        }.show()
                } else {
                    ToastUtils.show("转换失败")
                }
            }
        }
    }

    override fun initObservers() {
    }
}
