/*
 * Declares a contract for an optional countdown that signals completion through a callback.
 */
package com.solneto.screencapturecore.ui

interface OverlayManager {

    fun willCountdown(): Boolean
    fun isCountingDown(): Boolean
    fun countdown(finished: () -> Unit)
}
