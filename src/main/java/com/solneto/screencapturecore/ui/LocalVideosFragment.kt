/*
 * Lists local videos in a RecyclerView and keeps the list in step with the view model's results.
 * initView wires the import button and the list, then starts loading. initObservers appends loaded
 * videos, puts imported videos at the top and swaps an edited video in place. onActivityResult
 * turns results from the editor and the content picker into view model calls, and their answers
 * come back through those observers.
 */
package com.solneto.screencapturecore.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.blankj.utilcode.util.UriUtils
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScFragmentLocalVideoBinding
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.utils.VideoInfo

/**
 * 本地视频
 */
class LocalVideosFragment : BaseFragment<ScFragmentLocalVideoBinding, LocalVideosViewModel>() {

    val REQUEST_CODE_EDIT_VIDEO = 100
    private val REQUEST_CODE_IMPORT_VIDEO = 101

    override fun getLayoutId(): Int {
        return R.layout.sc_fragment_local_video
    }

    override fun initView() {
        viewBinding.btnImport.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), REQUEST_CODE_IMPORT_VIDEO)
        }
        viewBinding.recyclerview.setup(LocalVideoListSetup(this))
        viewModel.loadLocalVideos(context!!)
    }

    override fun initObservers() {
        viewModel.loadLocalVideoLiveData.observe(this, Observer {
            dataSourceTyped.addAll(it)
        })
        viewModel.importVideoLiveData.observe(this, Observer {
            dataSourceTyped.insert(0, it)
        })
        viewModel.updateVideoLiveData.observe(this, Observer {
            // An edit is matched by the original file path; if that row is gone by then, the
            // update is dropped. Removing and then inserting at the same index keeps the row's
            // position.
            val index = dataSourceTyped.indexOfFirst { item -> item.filePath == it.first }
            if (index != -1) {
                dataSourceTyped.removeAt(index)
                dataSourceTyped.insert(index, it.second)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_EDIT_VIDEO) {
                val originalVideoPath = data.getStringExtra(VideoEditActivity.RESULT_KEY_ORIGINAL_VIDEO_PATH)
                val newVideoPath = data.getStringExtra(VideoEditActivity.RESULT_KEY_NEW_VIDEO_PATH)
                viewModel.updateItem(originalVideoPath!!, newVideoPath!!, context!!)
            } else if (requestCode == REQUEST_CODE_IMPORT_VIDEO) {
                // When the picked URI cannot be resolved to a file path, nothing is imported.
                val path = data.data?.let { UriUtils.uri2File(it)?.absolutePath }
                if (path != null) {
                    viewModel.importVideo(context!!, path)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * This is initialized when the fragment is constructed, before any observer can fire, even
     * though it is declared last.
     */
    val dataSourceTyped: DataSource<VideoInfo> = dataSourceTypedOf()
}
