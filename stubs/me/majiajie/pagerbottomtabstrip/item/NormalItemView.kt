// Stand-in for me.majiajie:pager-bottom-tab-strip (not served): only the members this app calls.
package me.majiajie.pagerbottomtabstrip.item

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A tab with an icon above a title; icon and title colour follow the checked state. */
class NormalItemView(context: Context) : BaseTabItem(context) {
    private val icon = ImageView(context)
    private val title = TextView(context)
    private var defaultDrawable: Drawable? = null
    private var selectedDrawable: Drawable? = null
    private var textDefaultColor = Color.GRAY
    private var textCheckedColor = Color.BLACK
    private var checked = false

    init {
        isClickable = true
        title.gravity = Gravity.CENTER
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER
        column.addView(icon)
        column.addView(title)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refresh()
    }

    fun setTitle(title: String) {
        this.title.text = title
    }

    fun setDefaultDrawable(drawable: Drawable?) {
        defaultDrawable = drawable
        refresh()
    }

    fun setSelectedDrawable(drawable: Drawable?) {
        selectedDrawable = drawable
        refresh()
    }

    fun setTextDefaultColor(color: Int) {
        textDefaultColor = color
        refresh()
    }

    fun setTextCheckedColor(color: Int) {
        textCheckedColor = color
        refresh()
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        isSelected = checked
        refresh()
    }

    private fun refresh() {
        icon.setImageDrawable(if (checked) selectedDrawable else defaultDrawable)
        title.setTextColor(if (checked) textCheckedColor else textDefaultColor)
    }
}
