/*
 * Builds the app's dialogs: confirms, a text-input prompt and a single loading dialog. The shorter
 * showConfirm overloads fill in a default title, the "确定"/"取消" texts and a cancel that only
 * dismisses, then call the full overload. loadingDialog tracks one progress dialog. showLoading
 * dismisses any earlier one before storing the new one, and hideLoading dismisses it and clears
 * the field.
 */
package com.solneto.xbqcore.utils

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import com.blankj.utilcode.util.ThreadUtils

object DialogUtils {
    /**
     * Holds only the most recent dialog from showLoading, or null once hidden.
     */
    private var loadingDialog: Dialog? = null

    interface EditTextDialogListener {
        fun onOkClick(dialog: DialogInterface, result: String)
    }

    fun showConfirm(context: Context?, msg: String, onOk: DialogInterface.OnClickListener) {
        showConfirm(context, "提示", msg, onOk)
    }

    fun showConfirm(context: Context?, title: String, msg: String, onOk: DialogInterface.OnClickListener) {
        // The !! throws for a null context before any dialog is built.
        showConfirm(context!!, title, msg, "确定", onOk, "取消") { dialog, _ -> dialog.dismiss() }
    }

    fun showConfirm(
        context: Context, title: String, msg: String,
        okText: String, onOk: DialogInterface.OnClickListener,
        cancelText: String, onCancel: DialogInterface.OnClickListener
    ) {
        // The dialog is not cancelable, so the back key does not close it; only its two buttons
        // act.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(okText, onOk)
            .setNegativeButton(cancelText, onCancel)
            .show()
    }

    fun showEditTextDialog(
        context: Context?, title: String, defaultText: String,
        okText: String, listener: EditTextDialogListener
    ) {
        val editText = EditText(context)
        editText.setText(defaultText)
        // OK hands the listener the EditText's text as it is at the moment of the click.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(editText)
            .setPositiveButton(okText) { dialog, _ -> listener.onOkClick(dialog, editText.text.toString()) }
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun showLoading(context: Context, title: String, msg: String, cancelable: Boolean) {
        // A dialog from an earlier call is dismissed first, so it is not left on screen untracked
        // when the field is overwritten.
        hideLoading()
        // The progress is indeterminate, and cancelable decides whether back can close it.
        loadingDialog = ProgressDialog.show(context, title, msg, true, cancelable)
    }

    /** 可在任意线程调用 */
    fun hideLoading() {
        // Dismissing and clearing the field both run inside the same UI-thread task.
        ThreadUtils.runOnUiThread {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }
}
