// Stand-in for me.majiajie:pager-bottom-tab-strip (not served): only the members this app calls.
package me.majiajie.pagerbottomtabstrip

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

/** A bottom tab bar: the tabs added through [custom] share its width equally. */
class PageNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    fun custom(): CustomBuilder = CustomBuilder()

    inner class CustomBuilder internal constructor() {
        private val items = ArrayList<BaseTabItem>()

        fun addItem(item: BaseTabItem): CustomBuilder {
            items.add(item)
            return this
        }

        fun build(): NavigationController {
            removeAllViews()
            for (item in items) {
                addView(item, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            }
            return NavigationController(items.toList())
        }
    }
}
