/*
 * Runs the account calls for login screens. Each public method launches a coroutine in
 * viewModelScope and makes one CommonApiService call through request. On success it stores the
 * returned data in CacheUtils, and only then posts the response to its LiveData. Because of that
 * order, an observer that reacts to a successful response can already read the new values from
 * CacheUtils. request turns any thrown exception into a failed response, so every call ends with a
 * value posted, even when the server cannot be reached.
 */
package com.solneto.xbqcore.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solneto.xbqcore.base.BaseViewModel
import com.solneto.xbqcore.net.ApiResponse
import com.solneto.xbqcore.net.BaseDto
import com.solneto.xbqcore.net.DataResponse
import com.solneto.xbqcore.net.HttpUtils
import com.solneto.xbqcore.net.common.CommonApiService
import com.solneto.xbqcore.net.common.dto.RegisterUserDto
import com.solneto.xbqcore.net.common.vo.UserPassword
import com.solneto.xbqcore.utils.CacheUtils
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {
    /**
     * The service is built once, when the view model is created, and all four calls share it.
     */
    private val commonApi = HttpUtils.getService(CommonApiService::class.java)

    val configsLiveData = MutableLiveData<DataResponse<Map<String, String>>>()
    val loginLiveData = MutableLiveData<ApiResponse>()
    val deletUserBySelfLiveData = MutableLiveData<ApiResponse>()

    fun getConfigs() {
        viewModelScope.launch {
            val response = request { commonApi.getConfigs(BaseDto()) }
            // Configs are written only on success, so a failed response leaves the earlier cached
            // configs in place.
            if (response.success()) CacheUtils.setConfigs(response.data)
            configsLiveData.value = response
        }
    }

    fun autoLogin() {
        viewModelScope.launch {
            val response = request { commonApi.autoLogin(BaseDto()) }
            if (response.success()) {
                CacheUtils.setLoginData(response.data)
                // Auto login stores the returned user name with an empty password and the flag set
                // to true. Login below stores the typed password with false instead.
                CacheUtils.setUserPassword(UserPassword(response.data.userName, "", true))
            }
            loginLiveData.value = response
        }
    }

    fun login(userName: String, password: String) {
        viewModelScope.launch {
            val response = request { commonApi.login(RegisterUserDto(userName, password)) }
            if (response.success()) {
                CacheUtils.setLoginData(response.data)
                CacheUtils.setUserPassword(UserPassword(userName, password, false))
            }
            loginLiveData.value = response
        }
    }

    fun deleteUserBySelf(password: String) {
        viewModelScope.launch {
            // The user name is read from the cache, so it is an empty string when no login data is
            // stored.
            val response = request { commonApi.deleteUserBySelf(RegisterUserDto(CacheUtils.getUserName(), password)) }
            // A successful self-deletion clears the cached login data and the saved account, but
            // the cached configs stay.
            if (response.success()) CacheUtils.exitLogin()
            deletUserBySelfLiveData.value = response
        }
    }

    /** 服务端无法连接时返回失败 */
    private suspend fun <T : ApiResponse> request(call: suspend () -> T): T =
        try {
            // Any Exception from the call, not only a connection failure, is caught below. It
            // comes back as a failed DataResponse whose message ends with the exception's message,
            // cast to the caller's response type.
            call()
        } catch (e: Exception) {
            @Suppress("UNCHECKED_CAST")
            DataResponse.fail<Any>("无法连接服务器：${e.message}") as T
        }
}
