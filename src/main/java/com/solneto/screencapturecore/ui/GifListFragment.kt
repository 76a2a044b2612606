/*
 * Lists the .gif files in the app package's "gif" directory as a three-column grid and offers
 * delete and share actions for each one from a bottom sheet. One data source is shared by the
 * grid, the delete handler and the event handler, so adding or removing a File there updates the
 * grid. initRecylerView first binds that data source to the grid and then fills it from disk. New
 * gifs reported later through the event bus are put at the top.
 */
package com.solneto.screencapturecore.ui

import android.net.Uri
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.mnmlscreenrecord.common.view.ensureVipClick
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScBottomSheetImageOperationBinding
import com.solneto.screencapturecore.databinding.ScFragmentGifListBinding
import com.solneto.screencapturecore.event.NewGifEvent
import com.solneto.screencapturecore.ui.viewholder.GifListViewHolder
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.DialogUtils
import com.solneto.xbqcore.utils.FileUtils
import com.solneto.xbqcore.utils.PathUtils
import com.solneto.xbqcore.utils.ShareFileUtils
import com.zhihu.matisse.internal.ui.widget.MediaGridInset
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class GifListFragment : BaseFragment<ScFragmentGifListBinding, EmptyViewModel>() {

    var datasourceTyped: DataSource<File> = dataSourceTypedOf()

    override fun getLayoutId(): Int {
        return R.layout.sc_fragment_gif_list
    }

    override fun initView() {
        initRecylerView()
    }

    private fun initRecylerView() {
        viewBinding.recyclerview.setup {
            withEmptyView(viewBinding.emptyView)
            withDataSource(datasourceTyped)
            // The span count of 3 must match the first argument of MediaGridInset, so change both
            // together.
            withLayoutManager(GridLayoutManager(context, 3))
            recyclerView.addItemDecoration(
                MediaGridInset(
                    3,
                    8,
                    false
                )
            )
            withItem<File, GifListViewHolder>(R.layout.sc_item_gif) {
                onBind(::GifListViewHolder) { _, item ->
                    with(item) {
                        viewBinding.gifView.setImageURI(
                            Uri.fromFile(this)
                        )
                    }
                }
                // Offer delete and share actions for the tapped gif
                onClick {
                    // context!! throws if the fragment is no longer attached when an item is
                    // tapped.
                    val dialog =
                        BottomSheetDialog(context!!)
                    val binding: ScBottomSheetImageOperationBinding = DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.sc_bottom_sheet_image_operation,
                        null,
                        false
                    )
                    // Copies the tapped file into a local so that the delete and share listeners
                    // both act on that same file.
                    val item = item
                    binding.llDelete.setOnClickListener {
                        dialog.dismiss()
                        // The dialog is dismissed first, and the deletion happens only after
                        // confirmation. The file is removed from disk, then from the list.
                        DialogUtils.showConfirm(
                            context,
                            "提示",
                            "确认要删除该图片？ ",
                            { di, _ ->
                                di.dismiss()
                                FileUtils.deleteFile(
                                    item
                                )
                                // The remove call finds the entry by File equality, which compares
                                // paths.
                                datasourceTyped.remove(item)
                            }
                        )
                    }
                    binding.llShare.ensureVipClick {
                        dialog.dismiss()
                        ShareFileUtils.shareImage(context, item.absolutePath)
                    }
                    dialog.setContentView(binding.root)
                    dialog.show()
                }
            }
        }
        // Runs after setup so the files go into the data source that is already bound to the grid.
        loadGifs()
    }

    private fun loadGifs() {
        val outputDir = PathUtils.getPackageDir("gif")
        // If the directory is null, nothing is added and the empty view stays visible.
        outputDir?.let { dir ->
            val list: Array<File> = dir.listFiles { f: File -> !f.isHidden && f.isFile && f.extension == "gif" }
            // Sorts by file name in descending order, for example "b.gif" before "a.gif". A list
            // of zero or one file skips the sort.
            if (list.size > 1) {
                list.sortByDescending {
                    it.name
                }
            }
            datasourceTyped.addAll(list.toList())
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the data source is only changed there.
     * Index 0 puts the new gif first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNewGifCreated(event: NewGifEvent) {
        datasourceTyped.insert(0, event.gifPath)
    }

    override fun initObservers() {
    }

    override fun useEventBus() = true
}
