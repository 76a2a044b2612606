/*
 * Lists the GIF files in the app's gif folder in a RecyclerView backed by a typed recyclical data
 * source. At start the list is bound first. Then, if the user is logged in and storage permission
 * is granted, existing files are loaded newest first. Each NewGifEvent received through EventBus
 * later puts the new file at the top, so the order holds without reloading.
 */
package com.solneto.screencapture.ui

import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.solneto.screencapture.R
import com.solneto.screencapturecore.databinding.ScFragmentGifListBinding
import com.solneto.screencapture.ensureStoragePermission
import com.solneto.screencapturecore.event.NewGifEvent
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.PathUtils
import com.solneto.xbqcore.utils.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class GifListFragment : BaseFragment<ScFragmentGifListBinding, EmptyViewModel>() {
    var datasourceTyped: DataSource<File> = dataSourceTypedOf()

    override fun getLayoutId(): Int {
        return R.layout.sc_fragment_gif_list
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        initRecylerView()
        if (CacheUtils.isLogin()) {
            loadGifs()
        } else {
            ToastUtils.show("未登录")
        }
    }

    override fun initObservers() {
    }

    private fun initRecylerView() {
        viewBinding.recyclerview.setup {
            withDataSource(datasourceTyped)
        }
    }

    private fun loadGifs() {
        requireActivity().ensureStoragePermission {
            val gifDir = PathUtils.getPackageDir("gif")
            // listFiles returns null when the folder is missing or unreadable, and then nothing is
            // added.
            gifDir.listFiles { file -> file.name.endsWith(".gif") }?.let {
                // newest first
                if (it.size > 1) {
                    // Sorts the array in place by modification time, so a file changed later comes
                    // before an older one.
                    it.sortByDescending { file -> file.lastModified() }
                }
                datasourceTyped.addAll(it.toList())
            }
        }
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread through a queue, so the data source is
     * changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNewGifCreated(event: NewGifEvent) {
        datasourceTyped.insert(0, event.gifPath)
    }
}
