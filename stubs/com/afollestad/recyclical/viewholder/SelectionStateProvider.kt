// Stand-in for com.afollestad:recyclical (not served): only the members this app calls.
package com.afollestad.recyclical.viewholder

/** What a click callback receives; it is closed once the callback returns. */
interface SelectionStateProvider<out IT> {
    val item: IT
}
