// Stand-in for me.majiajie:pager-bottom-tab-strip (not served): only the members this app calls.
package me.majiajie.pagerbottomtabstrip.listener

interface SimpleTabItemSelectedListener {
    fun onSelected(index: Int, old: Int)
}
