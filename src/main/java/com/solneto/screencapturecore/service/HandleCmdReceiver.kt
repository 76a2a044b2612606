/*
 * Receives broadcasts and reads a "cmd" string extra from each one. The value "show" or "hide" is
 * passed to the listener's matching callback together with the receiving context.
 */
package com.solneto.screencapturecore.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.solneto.xbqcore.utils.LogUtils

class HandleCmdReceiver(var listener: HandlerCmdListener) : BroadcastReceiver() {

    interface HandlerCmdListener {
        fun onHide(context: Context?)
        fun onShow(context: Context?)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing extra yields a null cmd, which matches no branch.
        val cmd = intent?.getStringExtra("cmd")
        LogUtils.d("onReceive, cmd: $cmd")
        // Any other command value is logged and then ignored.
        when(cmd) {
            "show" -> {
                listener.onShow(context)
            }
            "hide" -> {
                listener.onHide(context)
            }
        }
    }
}
