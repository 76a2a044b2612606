/*
 * Row holder for the local-video list. It copies the binding's thumbnail, size label and action
 * buttons into fields when it is created, so the adapter can set images and click listeners on
 * them directly.
 */
package com.solneto.screencapturecore.ui.viewholder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.solneto.screencapturecore.databinding.ScItemLocalVideoBinding
import com.solneto.xbqcore.base.BindingViewHolder

class LocalVideoViewHolder(itemView: View) : BindingViewHolder<ScItemLocalVideoBinding>(itemView) {
    val tvViewportSize: TextView = viewBinding.tvViewportSize
    val ivVideoImage: ImageView = viewBinding.ivVideoImage
    val ivCopy: Button = viewBinding.ivCopy
    val ivRemark: Button = viewBinding.ivRemark
    val ivEdit: Button = viewBinding.ivEdit
    val ivExport: Button = viewBinding.ivExport
    val ivDelete: Button = viewBinding.ivDelete
}
