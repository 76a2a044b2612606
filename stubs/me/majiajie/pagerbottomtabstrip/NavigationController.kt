// Stand-in for me.majiajie:pager-bottom-tab-strip (not served): only the members this app calls.
package me.majiajie.pagerbottomtabstrip

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener

/** Keeps which tab is selected; a tap or [setSelect] checks that tab and tells the listeners (index, old). */
class NavigationController internal constructor(private val items: List<BaseTabItem>) {
    private val listeners = ArrayList<SimpleTabItemSelectedListener>()
    private var selected = -1

    init {
        items.forEachIndexed { index, item ->
            item.setOnClickListener { setSelect(index) }
        }
        if (items.isNotEmpty()) check(0)
    }

    fun addSimpleTabItemSelectedListener(listener: SimpleTabItemSelectedListener) {
        listeners.add(listener)
    }

    fun setSelect(index: Int) {
        val old = selected
        check(index)
        for (listener in listeners.toList()) {
            listener.onSelected(index, old)
        }
    }

    private fun check(index: Int) {
        selected = index
        items.forEachIndexed { i, item -> item.setChecked(i == index) }
    }
}
