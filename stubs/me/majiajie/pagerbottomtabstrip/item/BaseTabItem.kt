// Stand-in for me.majiajie:pager-bottom-tab-strip (not served): only the members this app calls.
package me.majiajie.pagerbottomtabstrip.item

import android.content.Context
import android.widget.FrameLayout

/** One tab of a PageNavigationView. */
abstract class BaseTabItem(context: Context) : FrameLayout(context) {
    abstract fun setChecked(checked: Boolean)
}
