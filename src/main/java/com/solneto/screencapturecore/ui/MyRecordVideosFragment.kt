/*
 * Shows recorded videos in a RecyclerView and keeps its typed data source in step with view-model
 * results and recording events. initView sets up the list first and then asks the view model to
 * load, so loaded records land in a configured list. The LiveData observers append loaded records,
 * replace edited ones in place, remove deleted ones and put copies at the top. Finished recordings
 * from EventBus also go to the top, and video-editor results are forwarded to the view model as
 * updates.
 */
package com.solneto.screencapturecore.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.databinding.ScFragmentMyRecordVideosBinding
import com.solneto.screencapturecore.event.RecordStopEvent
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.utils.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyRecordVideosFragment :
    BaseFragment<ScFragmentMyRecordVideosBinding, MyRecordVideosViewModel>() {

    /**
     * Only results with this request code are read as video-editor results in onActivityResult.
     */
    val REQUEST_CODE_EDIT_VIDEO = 100

    override fun getLayoutId(): Int {
        return R.layout.sc_fragment_my_record_videos
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        initRecylerView()
        viewModel.loadRecordVideos()
    }

    private fun initRecylerView() {
        viewBinding.recyclerview.setup(RecordVideoListSetup(this))
    }

    override fun initObservers() {
        viewModel.loadRecordVideosLiveData.observe(this, Observer {
            dataSourceTyped.addAll(it)
        })
        viewModel.updateRecordVideoLiveData.observe(this, Observer {
            if (it.success()) {
                // Matching is by id, and removing then inserting at the same index keeps the
                // edited row at its old position; an unknown id changes nothing.
                val index = dataSourceTyped.indexOfFirst { item -> item.id == it.data.id }
                if (index != -1) {
                    dataSourceTyped.removeAt(index)
                    dataSourceTyped.insert(index, it.data)
                }
            } else {
                ToastUtils.show(it.message)
            }
        })
        viewModel.deleteRecordVideoLiveData.observe(this, Observer {
            val index = dataSourceTyped.indexOfFirst { item -> item.id == it.id }
            if (index != -1) {
                dataSourceTyped.removeAt(index)
            }
        })
        viewModel.copyRecordVideoLiveData.observe(this, Observer {
            dataSourceTyped.insert(0, it)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_EDIT_VIDEO) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val originalVideoPath =
                    data.getStringExtra(VideoEditActivity.RESULT_KEY_ORIGINAL_VIDEO_PATH)
                val newVideoPath =
                    data.getStringExtra(VideoEditActivity.RESULT_KEY_NEW_VIDEO_PATH)
                // Both extras are asserted non-null, so a RESULT_OK intent missing either path
                // throws here.
                viewModel.updateVideoRecord(context!!, originalVideoPath!!, newVideoPath!!)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStop(event: RecordStopEvent) {
        if (event.success) {
            dataSourceTyped.insert(0, event.record)
        }
    }

    /**
     * Starts empty and is changed only by the observers and onRecordStop above.
     */
    val dataSourceTyped: DataSource<ScreenRecordBean> = dataSourceTypedOf()
}
