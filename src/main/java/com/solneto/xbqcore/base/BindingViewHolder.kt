/*
 * Holder that binds its item view once at construction; it throws if DataBindingUtil.bind returns
 * null for that view.
 */
package com.solneto.xbqcore.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<VB : ViewDataBinding>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: VB = DataBindingUtil.bind(itemView)!!
}
