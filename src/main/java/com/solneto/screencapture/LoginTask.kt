/*
 * Runs the login flow as a coroutine block bound to a LoginActivity. It reads the two input fields
 * from the activity's binding, calls the login API on the IO dispatcher, and reports the outcome
 * back on the activity.
 */
package com.solneto.screencapture

import android.app.Activity
import com.solneto.screencapture.utils.validateEmpty
import com.solneto.screencapture.utils.value
import com.solneto.xbqcore.net.DataResponse
import com.solneto.xbqcore.net.common.dto.RegisterUserDto
import com.solneto.xbqcore.net.common.vo.LoginData
import com.solneto.xbqcore.net.common.vo.UserPassword
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 登录，成功后保存账号并返回RESULT_OK
 */
class LoginTask(private val activity: LoginActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userName = activity.binding.editUserName.value()
        val password = activity.binding.editPassword.value()
        // The || chain stops at the first failing check, so an empty user name skips the password
        // check and no request is sent.
        if (!validateEmpty(userName, R.string.user_name_empty) || !validateEmpty(password, R.string.password_empty)) {
            return
        }
        // An exception from the IO call becomes a failed DataResponse, so the result handling
        // below still runs on the caller's context.
        val response = try {
            withContext(Dispatchers.IO) { activity.commonApi.login(RegisterUserDto(userName, password)) }
        } catch (e: Exception) {
            DataResponse.fail<LoginData>("无法连接服务器")
        }
        if (response.success()) {
            CacheUtils.setLoginData(response.data)
            CacheUtils.setUserPassword(UserPassword(userName, password, false))
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            ToastUtils.show(response.message)
        }
    }
}
