/*
 * Binds each screenshot File in the base adapter's list to an inflated item view, loading the
 * image with Glide and hooking click and long-click handling onto it.
 */
package com.solneto.screencapturecore.ui

import android.content.Context
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScItemScreenshotBinding
import com.solneto.xbqcore.base.BaseBindingAdapter
import com.solneto.xbqcore.base.BindingViewHolder

import java.io.File

class ScreenshotAdapter(context: Context) :
    BaseBindingAdapter<ScItemScreenshotBinding, File>(context) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ScItemScreenshotBinding> {
        // Passing false for attachToRoot gives the view the parent's layout params but leaves it
        // to the list to attach.
        val view = layoutInflater.inflate(R.layout.sc_item_screenshot, parent, false)
        return BindingViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ScItemScreenshotBinding>,
        position: Int
    ) {
        val item = list[position]
        // Memory and disk caching are both skipped, so every bind decodes the file again rather
        // than reusing a cached copy.
        Glide.with(context).load(item).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.viewBinding.ivImage)
        addClick(holder.viewBinding.ivImage, holder.viewBinding)
        addLongClick(holder.viewBinding.ivImage, holder.viewBinding)
    }
}
