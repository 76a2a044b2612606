/*
 * Base RecyclerView adapter over list with data-bound holders. Subclasses wire item views through
 * addClick and addLongClick, which call whatever onItemClick or onItemLongClick holds at click
 * time.
 */
package com.solneto.xbqcore.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingAdapter<VB : ViewDataBinding, T>(val context: Context) :
    RecyclerView.Adapter<BindingViewHolder<VB>>() {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    var list: List<T> = emptyList()
    var onItemClick: ((View, VB) -> Unit)? = null
    var onItemLongClick: ((View, VB) -> Unit)? = null

    override fun getItemCount(): Int = list.size

    fun addClick(view: View, binding: VB) {
        view.setOnClickListener { onItemClick?.invoke(it, binding) }
    }

    fun addLongClick(view: View, binding: VB) {
        // Returns true so the long press is consumed even with no callback set.
        view.setOnLongClickListener { onItemLongClick?.invoke(it, binding); true }
    }
}
