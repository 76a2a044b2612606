/*
 * Turns activity results into a callback. startActivityForResult adds a ResultFragment with no UI
 * and hands it the intent and the callback. The fragment launches the intent from onCreate. When
 * the result with its own code arrives, it removes itself and then invokes the callback with the
 * result code and data.
 */
package com.solneto.screencapture.utils.activityforresult

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 启动页面并以回调接收结果：一个无界面的Fragment代为启动，收到结果后回调并移除自己
 */
object StartActivityForResultHelper {
    /**
     * Each ResultFragment starts only one request, so one fixed code is enough to pick out its
     * result.
     */
    private const val REQUEST_CODE = 1

    fun startActivityForResult(
        activity: FragmentActivity,
        intent: Intent,
        callback: (resultCode: Int, data: Intent?) -> Unit
    ) {
        val fragment = ResultFragment()
        fragment.intent = intent
        fragment.callback = callback
        // The fragment is added with no container and no tag; commitNow runs the transaction
        // before returning, so the fragment is already attached when this call ends.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
    }

    class ResultFragment : Fragment() {
        var intent: Intent? = null
        var callback: ((resultCode: Int, data: Intent?) -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val intent = intent
            // The intent lives only in a field and is not saved, so a fragment that the system
            // recreates has none; it removes itself instead of launching.
            if (intent == null) {
                parentFragmentManager.beginTransaction().remove(this).commit()
                return
            }
            //页面重建时保留本Fragment和回调，结果仍能送达
            retainInstance = true
            startActivityForResult(intent, REQUEST_CODE)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Results for any other request code are left alone.
            if (requestCode != REQUEST_CODE) return
            parentFragmentManager.beginTransaction().remove(this).commit()
            callback?.invoke(resultCode, data)
        }
    }
}
