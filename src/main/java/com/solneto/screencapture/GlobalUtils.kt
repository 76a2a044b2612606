/*
 * Gates a caller's callback behind login, VIP status, storage permission or a rewarded video, and
 * runs it only when the gate passes. The FragmentActivity extensions do the work: ensureLogin
 * checks the cached login, then tries one silent re-login with stored credentials, and otherwise
 * opens LoginActivity for a result. The VIP checks run inside ensureLogin's callback, so they
 * happen only after login succeeds. Fragment variants forward to the host activity, and View
 * variants wrap the same calls in a debounced click.
 */
package com.solneto.screencapture

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.solneto.screencapture.event.LoginEvent
import com.solneto.screencapturecore.utils.VipUtils
import com.solneto.screencapture.utils.activityforresult.StartActivityForResultHelper
import com.solneto.xbqad.csj.JlspTipDialog
import com.solneto.xbqad.csj.TTRewardVideoHolder
import com.solneto.xbqcore.ext.onDebouncedClick
import com.solneto.xbqcore.net.HttpUtils
import com.solneto.xbqcore.net.common.CommonApiService
import com.solneto.xbqcore.net.common.dto.RegisterUserDto
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.PermissionRequest
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * 确保用户已登录
 * @param callback
 */
fun FragmentActivity.ensureLogin(callback: () -> Unit) {
    if (CacheUtils.isLogin()) {
        // 已经登录，执行回调
        callback()
        return
    }
    val activity = this
    val commonApiService = HttpUtils.getService(CommonApiService::class.java)
    // 未登录，尝试1次免密登录
    activity.lifecycleScope.launch {
        val userPassword = CacheUtils.getUserPassword()
        // With no stored credentials there is nothing to retry, so the network call is skipped and
        // the login screen opens directly.
        if (userPassword == null) {
            gologin(activity, callback)
            return@launch
        }
        //如果存在登录缓存，尝试重新登录
        val loginResponse = withContext(Dispatchers.IO) {
            commonApiService.login(
                RegisterUserDto(
                    userPassword.userName,
                    userPassword.password
                )
            )
        }
        if (loginResponse.success()) {
            // The login data is cached before LoginEvent is posted, so subscribers and the
            // callback already see the logged-in state.
            CacheUtils.setLoginData(loginResponse.data)
            EventBus.getDefault().post(LoginEvent())
            callback()
        } else {
            gologin(activity, callback)
        }
    }
}

/**
 * 去登录页面
 */
private fun gologin(activity: FragmentActivity, callback: () -> Unit) {
    StartActivityForResultHelper.startActivityForResult(
        activity,
        Intent(activity, LoginActivity::class.java)
    ) { resultCode, data ->
        if (resultCode == Activity.RESULT_OK) {
            callback()
        }
    }
}

/**
 * 确认VIP后执行回调
 *
 * 如果不是vip就弹出购买界面，不会执行回调，只有vip才会执行回调
 */
fun FragmentActivity.ensureVip(callback: () -> Unit) {
    ensureLogin {
        // This check can run well after the call, once the re-login or the login screen has
        // finished.
        if (VipUtils.isFreeOrVip()) {
            callback()
        } else {
            // Non-members are sent to purchase, and the callback does not run.
            VipUtils.goBuyVip()
        }
    }
}

/**
 * 确认VIP情况在执行回调
 *
 * ensureVip中只有vip才会执行回调，这个方法中可以通过needVip控制
 */
fun FragmentActivity.ensureVip(needVip: Boolean, callback: () -> Unit) {
    if (needVip) {
        ensureVip(callback)
    } else {
        // With needVip false, login is still required.
        ensureLogin {
            callback()
        }
    }
}

/**
 * 判断登录后执行回调
 */
fun Fragment.ensureLogin(callback: () -> Unit) {
    // requireActivity throws if the fragment is not attached, so call this only while it is.
    requireActivity().ensureLogin(callback)
}

/**
 * 判断是VIP会员后执行回调
 */
fun Fragment.ensureVip(callback: () -> Unit) {
    requireActivity().ensureVip(callback)
}

/**
 * 确认VIP情况在执行回调
 *
 * ensureVip中只有vip才会执行回调，这个方法中可以通过needVip控制
 */
fun Fragment.ensureVip(needVip: Boolean, callback: () -> Unit) {
    requireActivity().ensureVip(needVip, callback)
}

/**
 * 确认登录后执行回调
 */
fun View.ensureLoginClick(activity: FragmentActivity,callback: () -> Unit) {
    onDebouncedClick {
        // The activity passed in is used, not the view's own context.
        activity.ensureLogin(callback)
    }
}

/**
 * 确认VIP后执行回调
 */
fun View.ensureVipClick(activity: FragmentActivity,callback: () -> Unit) {
    onDebouncedClick {
        activity.ensureVip(callback)
    }
}

/**
 * 请求权限并回调
 */
fun Context.ensureStoragePermission(callback: () -> Unit) {
    // On cancel the user only sees a toast, and the callback is not run.
    PermissionRequest
        .of(this)
        .setPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .setPermissionDesc(R.string.storage_permission_desc)
        .setCancelText(R.string.permission_not_use)
        .setSuccessCallback{callback()}
        .setCancelCallback { ToastUtils.showShort("用户取消了授权") }
        .request()
}

/**
 * 确保会员、普通用户满足条件后执行回调
 *
 * 会员直接放行，普通用户尝试弹出激励，如果成功，则放行
 */
fun Fragment.ensureVipOrJlsp(jlspTipMsg: String, callback: (() -> Unit)?) {
    ensureLogin {
        if (VipUtils.isFreeOrVip()) {
            callback?.invoke()
        } else {
            // Two dialog outcomes lead to purchase; only the video path can reach the callback.
            val jlspTipDialog = JlspTipDialog(requireContext())
            jlspTipDialog.onBuyVip = {
                VipUtils.goBuyVip()
            }
            jlspTipDialog.onLookVideo = {
                TTRewardVideoHolder(1).loadAndShowAd(requireActivity()) {
                    callback?.invoke()
                }
            }
            jlspTipDialog.onTipNotShow = {
                VipUtils.goBuyVip()
            }
            jlspTipDialog.showTip(jlspTipMsg)
        }
    }
}

/**
 * 点击时确认会员或激励视频后执行回调
 */
fun View.ensureVipOrJlspClick(activity: FragmentActivity, jlspTipMsg: String, callback: (() -> Unit)?) {
    // The gating for this click is passed as a separate listener object rather than an inline
    // lambda.
    onDebouncedClick(action = EnsureVipOrJlspClickListener(activity, callback, jlspTipMsg))
}
