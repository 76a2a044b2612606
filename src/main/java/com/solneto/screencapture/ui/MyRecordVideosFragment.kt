/*
 * Shows the user's screen recordings in a list held in dataSourceTyped, which RecordVideoListSetup
 * and the row click listeners read by position. Once the list is set up, records load only if the
 * user is logged in and storage permission is granted. The view model reports loads, updates,
 * deletions and copies through LiveData observers, and each observer edits the list in place.
 * Finished recordings arrive over EventBus, and edited videos come back through onActivityResult,
 * which passes their paths to the view model.
 */
package com.solneto.screencapture.ui

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity.RESULT_OK
import android.content.Intent
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.solneto.screencapture.R
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.databinding.ScFragmentMyRecordVideosBinding
import com.solneto.screencapturecore.event.RecordStopEvent
import com.solneto.screencapturecore.ui.MyRecordVideosViewModel
import com.solneto.screencapturecore.ui.VideoEditActivity
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.PermissionRequest
import com.solneto.xbqcore.utils.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyRecordVideosFragment : BaseFragment<ScFragmentMyRecordVideosBinding, MyRecordVideosViewModel>() {
    override fun getLayoutId(): Int = R.layout.sc_fragment_my_record_videos

    override fun useEventBus() = true

    /**
     * Only results that carry this request code are handled as video-edit results.
     */
    val REQUEST_CODE_EDIT_VIDEO = 100
    val dataSourceTyped = dataSourceTypedOf<ScreenRecordBean>()

    override fun initView() {
        initRecylerView()

        // Without a login nothing is loaded and the list stays empty.
        if (CacheUtils.isLogin()) {
            ensureStoragePermission {
                viewModel.loadRecordVideos()
            }
        } else {
            ToastUtils.show("未登录")
        }
    }

    fun ensureStoragePermission(callback: () -> Unit) {
        // The callback runs from the success callback after both storage permissions are
        // requested; a cancel only shows a toast and never runs it.
        PermissionRequest.of(requireContext())
            .setPermission(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
                .setTitle("录屏权限说明")
                .setPermissionDesc("手机存储权限：存储录屏文件")
                .setSuccessCallback {
                    callback()
                }
                .setCancelCallback {
                    ToastUtils.show("用户取消授权")
                }.request()
    }


    private fun initRecylerView() {
        viewBinding.recyclerview.setup(RecordVideoListSetup(this))
    }

    override fun initObservers() {
        viewModel.loadRecordVideosLiveData.observe(this) {
            // Appends to whatever the list already holds.
            dataSourceTyped.addAll(it)
        }
        viewModel.updateRecordVideoLiveData.observe(this) {
            if (it.success()) {
                // Removing and then inserting at the same index replaces the row in place: a match
                // at index 3 is removed and the new data goes back at 3. If nothing matches, the
                // list is unchanged.
                val index = dataSourceTyped.indexOfFirst(UpdatedRecordPredicate(it))
                if (index != -1) {
                    dataSourceTyped.removeAt(index)
                    dataSourceTyped.insert(index, it.data)
                }
            } else {
                ToastUtils.show(it.message)
            }
        }
        viewModel.deleteRecordVideoLiveData.observe(this) {
            val index = dataSourceTyped.indexOfFirst(DeletedRecordPredicate(it))
            if (index != -1) {
                dataSourceTyped.removeAt(index)
            }
        }
        viewModel.copyRecordVideoLiveData.observe(this) {
            // Copies go to the top, as new recordings do.
            dataSourceTyped.insert(0, it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_EDIT_VIDEO && resultCode == RESULT_OK) {
            if (data != null) {
                val originalVideoPath = data.getStringExtra(VideoEditActivity.RESULT_KEY_ORIGINAL_VIDEO_PATH)
                val newVideoPath = data.getStringExtra(VideoEditActivity.RESULT_KEY_NEW_VIDEO_PATH)
                // Both path extras must be present, because each one is force-unwrapped.
                viewModel.updateVideoRecord(context!!, originalVideoPath!!, newVideoPath!!)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStop(event: RecordStopEvent) {
        // Failed recordings are ignored; successful ones are inserted at the top of the list.
        if (event.success) {
            dataSourceTyped.insert(0, event.record)
        }
    }

}
