/*
 * applyIf runs block on the receiver only when condition is true and returns the receiver either
 * way.
 */
package com.solneto.xbqcore.ext

inline fun <T> T.applyIf(condition: Boolean, block: T.() -> Unit): T {
    if (condition) block()
    return this
}
