/*
 * Lists saved screenshot images. Once storage permission is granted, files are read from the
 * package's screenshot folder, filtered to jpg and png, and sorted with NewestFirstComparator. New
 * screenshots arrive over EventBus and go to position 0. Edited images are reported either through
 * onActivityResult or through a local broadcast that ScreenshotBroadcastReceiver handles. In both
 * cases the row holding the returned path is invalidated so it redraws. The receiver is registered
 * in onCreate and unregistered in onDestroy.
 */
package com.solneto.screencapture.ui

import android.app.Activity.RESULT_OK
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.solneto.screencapture.R
import com.solneto.screencapture.ensureStoragePermission
import com.solneto.screencapture.databinding.ScFragmentScreenshotBinding
import com.solneto.screencapturecore.event.ScreenshotEvent
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.PathUtils
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScreenshotFragment : BaseFragment<ScFragmentScreenshotBinding, EmptyViewModel>() {
    override fun getLayoutId() = R.layout.sc_fragment_screenshot

    override fun useEventBus() = true

    override fun initObservers() {

    }

    /**
     * Only edit results that carry this code refresh a row.
     */
    val RUQUEST_CODE_EDIT_IMAGE = 100
    var datasourceTyped = dataSourceTypedOf<File>()
    /**
     * Set only in onCreate, and only when a context is available there; onDestroy unregisters this
     * same instance.
     */
    lateinit var receiver: ScreenshotBroadcastReceiver
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            //注册接收器
            receiver = ScreenshotBroadcastReceiver()
            // The filter action is the package name followed by -screenrecord, so only broadcasts
            // with exactly that action reach the receiver.
            LocalBroadcastManager
                .getInstance(it)
                .registerReceiver(
                    receiver,
                    IntentFilter(
                        "${it.packageName}-screenrecord"
                    )
                )
        }
    }

    override fun onDestroy() {
        context?.let {
            //反注册接收器
            LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver)
        }
        super.onDestroy()
    }

    override fun initView() {
        initRecylerView()
    }

    private fun initRecylerView() {
        viewBinding.recyclerview.setup(ScreenshotListSetup(this))
        loadFiles()
    }

    private fun loadFiles() {
        requireActivity().ensureStoragePermission {
            val fileTypes = arrayListOf("jpg", "png")
            val screenshotFile = PathUtils.getPackageDir("screenshot")
            // listFiles returns null when the folder can't be listed, and that case becomes an
            // empty array here.
            val files = screenshotFile.listFiles(FileTypeFilter(fileTypes)) ?: emptyArray()
            // Sorting runs only with two or more files, since zero or one file is already in
            // order.
            if (files.size > 1) {
                files.apply {
                    sortWith(NewestFirstComparator())
                }
            }
            datasourceTyped.addAll(files.toList())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RUQUEST_CODE_EDIT_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                val outputPath = data.getStringExtra("extra_output")
                // Invalidating the row rebinds it, so the edited image is redrawn from the same
                // file; if no row matches, the list is left untouched.
                val index = datasourceTyped.indexOfFirst(SamePathPredicate(outputPath))
                if (index != -1) {
                    datasourceTyped.invalidateAt(index)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onScreenshot(event: ScreenshotEvent) {
        // Inserted at 0 so the newest screenshot sits at the top.
        datasourceTyped.insert(0, event.imageFile)
    }

    //接收器主要处理：图片编辑返回后更新编辑过的文件
    inner class ScreenshotBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                // Only the editImage command is handled; any other or missing cmd is ignored.
                when (it.getStringExtra("cmd")) {
                    "editImage" -> {
                        val outputFilePath = it.getStringExtra("saveFilePath")
                        val index = datasourceTyped.indexOfFirst(SamePathPredicate(outputFilePath))
                        if (index != -1) {
                            datasourceTyped.invalidateAt(index)
                        }
                    }
                }
            }
        }
    }
}
