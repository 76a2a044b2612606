// Stand-in for com.afollestad:recyclical (not served): only the members this app calls.
package com.afollestad.recyclical

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.viewholder.SelectionStateProvider

/** How items of one class are shown: the layout, the view holder, the binding and the clicks. */
class ItemDefinition<IT : Any, VH : RecyclerView.ViewHolder> @PublishedApi internal constructor(
    @LayoutRes internal val layoutRes: Int,
    internal val itemClassName: String
) {
    private var viewHolderCreator: ((View) -> VH)? = null
    private var binder: (VH.(index: Int, item: IT) -> Unit)? = null
    internal var clickListener: (SelectionStateProvider<IT>.(index: Int) -> Unit)? = null
        private set
    internal val childViewClicks = ArrayList<Pair<(VH) -> View, (SelectionStateProvider<IT>, Int, View) -> Unit>>()

    fun onBind(viewHolderCreator: (View) -> VH, block: VH.(index: Int, item: IT) -> Unit) {
        this.viewHolderCreator = viewHolderCreator
        binder = block
    }

    fun onClick(block: SelectionStateProvider<IT>.(index: Int) -> Unit) {
        clickListener = block
    }

    @PublishedApi
    internal fun addChildViewClick(view: (VH) -> View, block: (SelectionStateProvider<IT>, Int, View) -> Unit) {
        childViewClicks.add(view to block)
    }

    internal fun createViewHolder(itemView: View): VH {
        val creator = checkNotNull(viewHolderCreator) { "No onBind for items of class $itemClassName." }
        return creator(itemView)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun bind(holder: RecyclerView.ViewHolder, index: Int, item: Any) {
        binder?.invoke(holder as VH, index, item as IT)
    }
}
