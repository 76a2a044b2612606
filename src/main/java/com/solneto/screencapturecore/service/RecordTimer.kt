/*
 * Counts recording seconds on a Handler and posts the current total as a RecordTimeTickEvent. The
 * first post happens at once, and each later one follows one second after it. Both pause and stop
 * cancel the pending step, and resume continues from the kept total.
 */
package com.solneto.screencapturecore.service

import android.os.Handler

import com.solneto.screencapturecore.event.RecordTimeTickEvent

import org.greenrobot.eventbus.EventBus

class RecordTimer {

    /**
     * A no-argument Handler binds to the constructing thread's looper, so that thread must have
     * one.
     */
    var handler : Handler
    var totalSeconds = 0

    init {
        handler = Handler()
    }

    fun start() {
        // Resets to 0 and posts 0 at once; after three seconds the posts have been 0, 1, 2, 3.
        totalSeconds = 0
        tick()
    }

    fun stop() {
        // Removes every pending callback on this handler but keeps totalSeconds.
        handler.removeCallbacksAndMessages(null)
    }

    fun pause() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Call this only after pause, because each call starts its own chain of steps.
     */
    fun resume() {
        tick()
    }

    /**
     * Posts the current total, then schedules an increment followed by another tick, so the chain
     * continues until its callbacks are removed.
     */
    fun tick() {
        EventBus.getDefault().post(RecordTimeTickEvent(totalSeconds))
        handler.postDelayed(
                object : Runnable {
                    override fun run() {
                        totalSeconds += 1
                        tick()
                    }
                }, 1000
        )
    }
}
