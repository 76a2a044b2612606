// Stand-in for com.afollestad:recyclical (not served): only the members this app calls.
package com.afollestad.recyclical

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.viewholder.SelectionStateProvider

/** A click on any item, whatever its type. */
typealias ItemClickListener<IT> = SelectionStateProvider<IT>.(index: Int) -> Unit

/** Collects the set-up made in [setup], then attaches an adapter to [recyclerView]. */
class RecyclicalSetup internal constructor(val recyclerView: RecyclerView) {
    internal var dataSource: DataSource<*>? = null
    internal var emptyView: View? = null
    internal var layoutManager: RecyclerView.LayoutManager? = null
    internal var clickListener: ItemClickListener<Any>? = null
    internal var longClickListener: ItemClickListener<Any>? = null
    internal val itemDefinitions = ArrayList<ItemDefinition<*, *>>()

    fun withDataSource(dataSource: DataSource<*>) {
        this.dataSource = dataSource
    }

    fun withEmptyView(view: View) {
        emptyView = view
    }

    fun withLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        this.layoutManager = layoutManager
    }

    fun withClickListener(block: ItemClickListener<Any>) {
        clickListener = block
    }

    fun withLongClickListener(block: ItemClickListener<Any>) {
        longClickListener = block
    }

    @PublishedApi
    internal fun addItemDefinition(definition: ItemDefinition<*, *>) {
        itemDefinitions.removeAll { it.itemClassName == definition.itemClassName }
        itemDefinitions.add(definition)
    }

    internal fun attach() {
        check(itemDefinitions.isNotEmpty()) { "No bindings defined." }
        val source = checkNotNull(dataSource) { "No data source given (withDataSource)." }
        recyclerView.layoutManager = layoutManager ?: LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = RecyclicalAdapter(this, source)
    }
}

/** Sets up this RecyclerView: data source, layout manager, empty view and one [withItem] per item class. */
fun RecyclerView.setup(block: RecyclicalSetup.() -> Unit) {
    RecyclicalSetup(this).apply(block).attach()
}

/** Binds items whose class is [itemClassName] to views inflated from [layoutRes]. */
inline fun <reified IT : Any, VH : RecyclerView.ViewHolder> RecyclicalSetup.withItem(
    @LayoutRes layoutRes: Int,
    itemClassName: String = IT::class.java.name,
    noinline block: ItemDefinition<IT, VH>.() -> Unit
): ItemDefinition<IT, VH> {
    val definition = ItemDefinition<IT, VH>(layoutRes, itemClassName)
    definition.block()
    addItemDefinition(definition)
    return definition
}
