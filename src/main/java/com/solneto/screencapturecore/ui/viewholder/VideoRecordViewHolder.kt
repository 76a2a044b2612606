/*
 * Exposes the cover image and five button views of one video list item, read from the item's view
 * binding, so an adapter can fill them and attach click handlers.
 */
package com.solneto.screencapturecore.ui.viewholder

import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.solneto.screencapturecore.databinding.ScItemVideoListBinding
import com.solneto.xbqcore.base.BindingViewHolder

/**
 * Each field reads the binding once, when the holder is built.
 */
class VideoRecordViewHolder(itemView: View) : BindingViewHolder<ScItemVideoListBinding>(itemView) {
    val ivVideoImage: ImageView = viewBinding.ivVideoImage
    val ivCopy: Button = viewBinding.ivCopy
    val ivRemark: Button = viewBinding.ivRemark
    val ivEdit: Button = viewBinding.ivEdit
    val ivExport: Button = viewBinding.ivExport
    val ivDelete: Button = viewBinding.ivDelete
}
