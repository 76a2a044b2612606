/*
 * Handles registration for the activity_register layout. A click validates the three fields, then
 * the register request runs on the IO dispatcher inside lifecycleScope. A successful reply is
 * cached the same way the login flow caches one, and then the screen closes.
 */
package com.solneto.screencapture

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.solneto.screencapture.databinding.ActivityRegisterBinding
import com.solneto.screencapture.utils.validateEmpty
import com.solneto.screencapture.utils.validateSame
import com.solneto.screencapture.utils.value
import com.solneto.xbqcore.base.NewBaseActivity
import com.solneto.xbqcore.ext.onDebouncedClick
import com.solneto.xbqcore.net.DataResponse
import com.solneto.xbqcore.net.HttpUtils
import com.solneto.xbqcore.net.common.CommonApiService
import com.solneto.xbqcore.net.common.dto.RegisterUserDto
import com.solneto.xbqcore.net.common.vo.LoginData
import com.solneto.xbqcore.net.common.vo.UserPassword
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 注册，成功后登录
 */
class RegisterActivity : NewBaseActivity<ActivityRegisterBinding>(R.layout.activity_register) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnRegister.onDebouncedClick { register() }
    }

    private fun register() {
        val userName = binding.editUserName.value()
        val password = binding.editPassword.value()
        // The checks run in order: user name, password, then whether the password equals the
        // confirmation field. The first failure stops the remaining checks, and no request is
        // made.
        if (!validateEmpty(userName, R.string.user_name_empty) || !validateEmpty(password, R.string.password_empty)
            || !validateSame(password, binding.editPassword2.value(), R.string.password_not_same)
        ) {
            return
        }
        // lifecycleScope cancels this coroutine when the activity is destroyed, so a reply that
        // arrives after that point is not applied.
        lifecycleScope.launch {
            val response = try {
                withContext(Dispatchers.IO) {
                    // The service is fetched from HttpUtils for each request rather than held by
                    // the activity.
                    HttpUtils.getService(CommonApiService::class.java).register(RegisterUserDto(userName, password))
                }
            } catch (e: Exception) {
                DataResponse.fail<LoginData>("无法连接服务器")
            }
            // Unlike the login flow, no activity result is set; the caller only sees the screen
            // finish.
            if (response.success()) {
                CacheUtils.setLoginData(response.data)
                CacheUtils.setUserPassword(UserPassword(userName, password, false))
                ToastUtils.show("注册成功")
                finish()
            } else {
                ToastUtils.show(response.message)
            }
        }
    }
}
