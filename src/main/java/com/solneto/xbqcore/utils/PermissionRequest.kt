/*
 * Wraps PermissionUtils in a fluent builder that collects permission names, dialog texts and
 * success and cancel callbacks, then runs a runtime permission request. Setters change this
 * instance and return it, so calls chain; the companion factories preset texts and permissions for
 * storage and phone access. requestAfterAlert calls the success callback at once if everything is
 * granted, and otherwise shows a non-cancelable explanation dialog whose positive button starts
 * request(). request() reports a full grant to successCallback and any denial to cancelCallback,
 * opening the system permission page first when something is denied forever.
 */
package com.solneto.xbqcore.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.solneto.xbqcore.R
import com.solneto.xbqcore.ext.applyIf
import com.solneto.xbqcore.utils.permissions.PermissionPageUtils
import java.lang.ref.WeakReference

/**权限请求帮助类，设置属性后调用requestAfterAlert方法即可实现权限请求
 * */
class PermissionRequest private constructor(ctx: Context) {

    /**
     * Held weakly so a pending request does not keep an Activity alive; once the context is
     * collected, the resource-id setters leave their fields unchanged.
     */
    private val contextRef: WeakReference<Context> = WeakReference(ctx)

    private var title = "权限说明"
    private var cancelText = "取消"
    private var okText = "去授权"
    private var permissionDesc: String? = null
    /**
     * Replaced wholesale by setPermission and filled by the public constructors; the order is
     * passed unchanged to PermissionUtils.
     */
    private var permissions: MutableList<String> = mutableListOf()
    private var successCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    /**
     * Sets the permissions, title and description in one step; okText and cancelText keep their
     * defaults.
     */
    constructor(activity: Activity, permissions: List<String>, title: String, permissionDesc: String) : this(activity) {
        this.permissions.addAll(permissions)
        this.title = title
        this.permissionDesc = permissionDesc
    }

    /**
     * Uses the fragment's host activity, so the fragment must be attached here or requireActivity
     * throws.
     */
    constructor(fragment: Fragment, permissions: List<String>, title: String, permissionDesc: String) :
            this(fragment.requireActivity(), permissions, title, permissionDesc)

    /**
     * Single-method callback type; the overloads that take it wrap action() in a lambda.
     */
    interface PermissionCallback {
        fun action()
    }

    companion object {
        fun of(context: Context): PermissionRequest {
            return PermissionRequest(context)
        }

        /**
         * 存储权限请求
         * */
        fun ofStoragePermission(context: Context): PermissionRequest {
            // The storage and phone factories share the title and cancel-text resources and differ
            // only in their permissions and description.
            return PermissionRequest(context)
                .setTitle(R.string.basic_permission_title)
                .setCancelText(R.string.cancel_and_quit)
                .setPermission(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                .setPermissionDesc(R.string.storage_permission_desc)
        }

        /**
         * 电话权限请求
         * */
        fun ofPhonePermission(context: Context): PermissionRequest {
            return PermissionRequest(context)
                .setTitle(R.string.basic_permission_title)
                .setCancelText(R.string.cancel_and_quit)
                .setPermission(
                    "android.permission.READ_PHONE_STATE"
                )
                .setPermissionDesc(R.string.phone_permission_desc)
        }

        /**
         * 电话、存储权限请求
         * */
        fun ofPhoneAndStoragePermission(context: Context): PermissionRequest {
            return PermissionRequest(context)
                .setTitle(R.string.basic_permission_title)
                .setCancelText(R.string.cancel_and_quit)
                .setPermission(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE"
                )
                .setPermissionDesc(R.string.phone_storage_permission_desc)
        }

    }

    fun setTitle(title: String): PermissionRequest {
        this.title = title
        return this
    }

    fun setTitle(resId: Int): PermissionRequest {
        // The string is resolved now, not at request time; with a collected context the previous
        // title stays.
        contextRef.get()?.resources?.getString(resId)?.let {
            this.title = it
        }
        return this
    }

    fun setCancelText(cancelText: String): PermissionRequest {
        this.cancelText = cancelText
        return this
    }

    fun setCancelText(resId: Int): PermissionRequest {
        contextRef.get()?.resources?.getString(resId)?.let {
            this.cancelText = it
        }
        return this
    }

    fun setPermissionDesc(permissionDesc: String): PermissionRequest {
        this.permissionDesc = permissionDesc
        return this
    }

    fun setPermissionDesc(resId: Int): PermissionRequest {
        contextRef.get()?.resources?.getString(resId)?.let {
            this.permissionDesc = it
        }
        return this
    }

    /**
     * Clears first, so repeated calls replace rather than accumulate; calling with no arguments
     * leaves an empty list.
     */
    fun setPermission(vararg permissions: String): PermissionRequest {
        this.permissions.clear()
        this.permissions.addAll(permissions)
        return this
    }

    fun setSuccessCallback(callback: (() -> Unit)): PermissionRequest {
        this.successCallback = callback
        return this
    }

    fun setCancelCallback(callback: (() -> Unit)): PermissionRequest {
        this.cancelCallback = callback
        return this
    }

    fun setSuccessCallback(callback: PermissionCallback): PermissionRequest = setSuccessCallback { callback.action() }

    fun setCancelCallback(callback: PermissionCallback): PermissionRequest = setCancelCallback { callback.action() }

    fun requestPermission() = request()

    fun requestPermissionAfterAlert() = requestAfterAlert()

    fun request() {
        PermissionUtils
            .permission(*permissions.toTypedArray())
            .rationale { _, shouldRequest ->
                shouldRequest.again(true)
            }
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: MutableList<String>) {
                    // Re-checks the whole requested set before invoking success, so success fires
                    // only when all are granted.
                    if (PermissionUtils.isGranted(*permissions.toTypedArray())) {
                        this@PermissionRequest.successCallback?.invoke()
                    }
                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>
                ) {
                    LogUtils.d("onDenied: denied:${permissionsDenied?.joinToString { it } ?: ""}, deniedForever:${permissionsDeniedForever?.joinToString { it } ?: ""}")
                    // Cancel runs for any denial; a forever-denied permission also opens the
                    // system permission page, since the system will not show its prompt again.
                    if (permissionsDenied?.size ?: 0 > 0 || permissionsDeniedForever?.size ?: 0 > 0) {
                        if (permissionsDeniedForever?.size ?: 0 > 0) {
                            PermissionPageUtils.jumpPermissionPage()
                        }
                        this@PermissionRequest.cancelCallback?.invoke()
                    }
                }
            })
            .request()
    }

    /**
     * goPermissionPage chooses the positive button's action: true opens the settings page and
     * false starts request(); only false is passed within this class.
     */
    private fun showAlert(goPermissionPage: Boolean) {
        // The dialog cannot be dismissed by back or an outside touch, so one of its two buttons
        // always decides the outcome; the title is omitted when empty.
        contextRef.get().let { context ->
            AlertDialog.Builder(context)
                .applyIf(title.isNotEmpty()) {
                    setTitle(title)
                }
                .setMessage(permissionDesc)
                .setCancelable(false)
                .setPositiveButton(okText) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                    if (goPermissionPage) {
                        PermissionPageUtils.jumpPermissionPage()
                    } else {
                        this@PermissionRequest.request()
                    }
                }
                .setNegativeButton(cancelText) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                    // Declining in the dialog skips the system request entirely.
                    this@PermissionRequest.cancelCallback?.invoke()
                }
                .show()
        }
    }

    /**
     * 先弹出提示，然后自动请求授权
     * */
    fun requestAfterAlert() {
        // Each entry is passed through PermissionConstants.getPermissions, and the results are
        // merged for the granted check.
        val allPermission = mutableListOf<String>()
        permissions.forEach {
            allPermission.addAll(PermissionConstants.getPermissions(it).toList())
        }
        // When everything is already granted, no dialog appears and success runs synchronously.
        if (PermissionUtils.isGranted(*allPermission.toTypedArray())) {
            successCallback?.invoke()
        } else {
            showAlert(false)
        }

    }
}
