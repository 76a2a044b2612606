// Stand-in for com.afollestad:recyclical (not served): only the members this app calls.
package com.afollestad.recyclical.itemdefinition

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.ItemDefinition
import com.afollestad.recyclical.viewholder.SelectionStateProvider

/** Calls [block] when the child view picked by [view] is clicked in an item of this definition. */
inline fun <IT : Any, reified VH : RecyclerView.ViewHolder, VT : View> ItemDefinition<IT, VH>.onChildViewClick(
    noinline view: VH.() -> VT,
    noinline block: SelectionStateProvider<IT>.(index: Int, view: VT) -> Unit
) {
    addChildViewClick(view) { provider, index, clicked ->
        @Suppress("UNCHECKED_CAST")
        block(provider, index, clicked as VT)
    }
}
