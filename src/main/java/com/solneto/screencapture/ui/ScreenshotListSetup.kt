/*
 * Sets up the RecyclerView that lists the fragment's screenshot files: an empty view, a
 * three-column grid, and one item type whose thumbnail is loaded from the file. Tapping an item
 * opens the image editor on that file, using its path as both the source and the destination, and
 * the fragment receives the result under its request code.
 */
package com.solneto.screencapture.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.recyclical.RecyclicalSetup
import com.afollestad.recyclical.withItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solneto.screencapture.R
import com.solneto.screencapturecore.ui.viewholder.ScreenshotViewHolder
import com.xinlan.imageeditlibrary.editimage.EditImageActivity
import java.io.File

/** 截屏列表：点击编辑 */
internal class ScreenshotListSetup(private val fragment: ScreenshotFragment) : (RecyclicalSetup) -> Unit {
    override fun invoke(setup: RecyclicalSetup) {
        setup.withEmptyView(fragment.viewBinding.emptyView)
        setup.withDataSource(fragment.datasourceTyped)
        setup.withLayoutManager(GridLayoutManager(fragment.context, 3))
        setup.withItem<File, ScreenshotViewHolder>(R.layout.sc_item_screenshot) {
            // Both caches are off, so each bind reads the file again and a file rewritten at the
            // same path shows its current contents.
            onBind(::ScreenshotViewHolder) { _, item ->
                Glide.with(itemView).load(item).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(viewBinding.ivImage)
            }
        }
        setup.withClickListener { position ->
            val path = fragment.datasourceTyped[position].absolutePath
            EditImageActivity.start(fragment, path, path, fragment.RUQUEST_CODE_EDIT_IMAGE)
        }
    }
}
