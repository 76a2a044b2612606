// Stand-in for com.afollestad:recyclical (not served): only the members this app calls.
package com.afollestad.recyclical.datasource

import androidx.recyclerview.widget.RecyclerView

/** A list of items that tells the attached adapter about every change. */
class DataSource<IT : Any> internal constructor(initialItems: List<IT>) {
    private val items = ArrayList<IT>(initialItems)
    internal var adapter: RecyclerView.Adapter<*>? = null

    operator fun get(index: Int): IT = items[index]

    fun size(): Int = items.size

    fun addAll(newItems: Collection<IT>) {
        val start = items.size
        items.addAll(newItems)
        adapter?.notifyItemRangeInserted(start, newItems.size)
    }

    fun insert(index: Int, item: IT) {
        items.add(index, item)
        adapter?.notifyItemInserted(index)
    }

    fun removeAt(index: Int) {
        items.removeAt(index)
        adapter?.notifyItemRemoved(index)
    }

    fun remove(item: IT) {
        val index = items.indexOf(item)
        if (index != -1) removeAt(index)
    }

    fun indexOfFirst(predicate: (IT) -> Boolean): Int = items.indexOfFirst(predicate)

    fun invalidateAt(index: Int) {
        adapter?.notifyItemChanged(index)
    }
}

fun <IT : Any> dataSourceTypedOf(vararg items: IT): DataSource<IT> = DataSource(items.toList())
