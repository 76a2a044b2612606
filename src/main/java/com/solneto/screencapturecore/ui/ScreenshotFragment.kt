/*
 * Shows the PNG files from the package "screenshot" directory as a three-column grid backed by one
 * shared typed data source. Tapping a tile opens the image editor on that file, and a long press
 * opens a bottom sheet to delete or share it. New captures arrive as EventBus events and go in at
 * the front of the list. Finished edits, reported by an activity result or by a local broadcast,
 * refresh the tile whose absolute path matches. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.solneto.screencapturecore.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScBottomSheetImageOperationBinding
import com.solneto.screencapture.databinding.ScFragmentScreenshotBinding
import com.solneto.screencapturecore.event.ScreenshotEvent
import com.solneto.screencapturecore.ui.viewholder.ScreenshotViewHolder
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.DialogUtils
import com.solneto.xbqcore.utils.FileUtils
import com.solneto.xbqcore.utils.PathUtils
import com.solneto.xbqcore.utils.ShareFileUtils
import com.xinlan.imageeditlibrary.editimage.EditImageActivity
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScreenshotFragment : BaseFragment<ScFragmentScreenshotBinding, EmptyViewModel>() {

    /**
     * Request code that links the editor launch in the click listener to the check in
     * onActivityResult.
     */
    val RUQUEST_CODE_EDIT_IMAGE = 100

    override fun getLayoutId() = R.layout.sc_fragment_screenshot

    override fun useEventBus(): Boolean = true

    override fun initObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.run {
            receiver = ScreenshotBroadcastReceiver()
            // Only local broadcasts whose action is exactly the package name followed by
            // "-screenrecord" reach this receiver, and only from inside this app's process.
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("$packageName-screenrecord"))
        }
    }

    override fun onDestroy() {
        context?.also {
            // Unregistering before super.onDestroy stops broadcasts from reaching a fragment that
            // is being torn down.
            LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver)
        }
        super.onDestroy()
    }

    override fun initView() {

        initRecylerView()
    }

    private fun initRecylerView() {
        viewBinding.recyclerview.setup {

            // The empty view is shown whenever the data source holds no items.
            withEmptyView(viewBinding.emptyView)

            withDataSource(datasourceTyped)

            withLayoutManager(GridLayoutManager(context, 3))

            withItem<File, ScreenshotViewHolder>(R.layout.sc_item_screenshot) {
                // Both caches are skipped because the editor writes back to the same path; a
                // cached bitmap would keep showing the image as it was before the edit.
                onBind(::ScreenshotViewHolder) { _, item ->
                    Glide.with(itemView)
                        .load(item)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(viewBinding.ivImage)
                }
            }

            withClickListener { position ->
                datasourceTyped[position].run {
                    // The same absolute path is passed as input and output, so the edit overwrites
                    // the original file and the list entry stays valid.
                    EditImageActivity.start(this@ScreenshotFragment, absolutePath, absolutePath, RUQUEST_CODE_EDIT_IMAGE)
                }
            }

            withLongClickListener { position ->
                val item = datasourceTyped[position]
                // context!! throws if the fragment is no longer attached when a long press
                // arrives.
                BottomSheetDialog(context!!).apply {
                    val vb =
                        DataBindingUtil.inflate<ScBottomSheetImageOperationBinding>(
                            this@ScreenshotFragment.layoutInflater,
                            R.layout.sc_bottom_sheet_image_operation,
                            null,
                            false
                        )
                    vb.llDelete.setOnClickListener {
                        dismiss()
                        // Only the confirm button deletes the file from disk and then drops it
                        // from the list; cancelling leaves both untouched.
                        DialogUtils.showConfirm(this@ScreenshotFragment.context, "提示", "确认要删除该图片？ ", { dialog, _ ->
                            dialog.dismiss()
                            FileUtils.deleteFile(item)
                            datasourceTyped.remove(item)
                        })
                    }
                    vb.llShare.setOnClickListener {
                        dismiss()
                        ShareFileUtils.shareImage(this@ScreenshotFragment.context, item.absolutePath)
                    }
                    setContentView(vb.root)
                    show()
                }
            }
        }

        // The extension check ignores case, so "a.PNG" is listed and "a.jpg" is not; the order is
        // whatever listFiles returns, with no sorting.
        val screenshotFiles = PathUtils.getPackageDir("screenshot").listFiles { file ->
            "png".equals(file.extension, true)
        }
        datasourceTyped.addAll(screenshotFiles.toList())
    }

    /**
     * Shared by the grid, both click listeners, onActivityResult, the EventBus handler and the
     * receiver.
     */
    var datasourceTyped: DataSource<File> = dataSourceTypedOf()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an editor result that succeeded and carries data is handled; everything else goes
        // straight to super.
        if (requestCode == RUQUEST_CODE_EDIT_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            val outputPath = data.getStringExtra("extra_output")
            // An index of -1 means the output path is not in the list, and the result is then
            // ignored.
            datasourceTyped.indexOfFirst {
                it.absolutePath == outputPath
            }.takeIf { it != -1 }?.let {
                // Rebinding this row makes Glide read the edited file again, because caching is
                // off.
                datasourceTyped.invalidateAt(it)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the list is only changed from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onScreenshot(event: ScreenshotEvent) {
        // Inserting at index 0 puts the newest capture first.
        datasourceTyped.insert(0, event.imageFile)
    }

    inner class ScreenshotBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // Only the "editImage" command is handled; a null or different command is ignored.
            when (intent?.getStringExtra("cmd")) {
                "editImage" -> {
                    // This is the same path lookup as in onActivityResult; a missing path matches
                    // no item.
                    intent?.getStringExtra("saveFilePath").also { saveFilePath ->
                        datasourceTyped.indexOfFirst {
                            it.absolutePath == saveFilePath
                        }.takeIf { it != -1 }?.let {
                            datasourceTyped.invalidateAt(it)
                        }
                    }
                }
            }

        }
    }

    /**
     * Set in onCreate and read in onDestroy.
     */
    lateinit var receiver: ScreenshotBroadcastReceiver
}
