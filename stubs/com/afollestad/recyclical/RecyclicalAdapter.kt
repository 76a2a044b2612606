// Stand-in for com.afollestad:recyclical (not served): only the members this app calls.
package com.afollestad.recyclical

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.viewholder.SelectionStateProvider

/** The adapter [setup] attaches: one view type per [ItemDefinition], items matched by class name. */
internal class RecyclicalAdapter(
    private val setup: RecyclicalSetup,
    private val dataSource: DataSource<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        dataSource.adapter = this
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = updateEmptyView()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
        })
        updateEmptyView()
    }

    private fun updateEmptyView() {
        setup.emptyView?.visibility = if (dataSource.size() == 0) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = dataSource.size()

    override fun getItemViewType(position: Int): Int {
        val className = dataSource[position].javaClass.name
        val viewType = setup.itemDefinitions.indexOfFirst { it.itemClassName == className }
        check(viewType != -1) { "No withItem for items of class $className." }
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        @Suppress("UNCHECKED_CAST")
        val definition = setup.itemDefinitions[viewType] as ItemDefinition<Any, RecyclerView.ViewHolder>
        val itemView = LayoutInflater.from(parent.context).inflate(definition.layoutRes, parent, false)
        val holder = definition.createViewHolder(itemView)
        itemView.setOnClickListener {
            withProvider(holder) { provider, index ->
                definition.clickListener?.invoke(provider, index)
                setup.clickListener?.invoke(provider, index)
            }
        }
        setup.longClickListener?.let { listener ->
            itemView.setOnLongClickListener {
                withProvider(holder) { provider, index -> listener(provider, index) }
                true
            }
        }
        for ((pickView, block) in definition.childViewClicks) {
            val child = pickView(holder)
            child.setOnClickListener {
                withProvider(holder) { provider, index -> block(provider, index, child) }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        setup.itemDefinitions[getItemViewType(position)].bind(holder, position, dataSource[position])
    }

    /** Runs [block] with a provider for the holder's current item, and closes the provider afterwards. */
    private inline fun withProvider(
        holder: RecyclerView.ViewHolder,
        block: (SelectionStateProvider<Any>, Int) -> Unit
    ) {
        val index = holder.bindingAdapterPosition
        if (index == RecyclerView.NO_POSITION) return
        val provider = ClosingProvider(dataSource[index])
        try {
            block(provider, index)
        } finally {
            provider.closed = true
        }
    }

    private class ClosingProvider(private val current: Any) : SelectionStateProvider<Any> {
        var closed = false
        override val item: Any
            get() {
                check(!closed) { "The SelectionStateProvider is closed once the click callback returns." }
                return current
            }
    }
}
