/*
 * Sends user feedback and exposes the reply through addFeedbackLiveData. addFeedback launches in
 * viewModelScope, so the call is cancelled if the ViewModel is cleared. An exception becomes a
 * failed response that carries the exception's message, so observers receive a value for both
 * outcomes.
 */
package com.solneto.screencapture.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solneto.xbqcore.base.BaseViewModel
import com.solneto.xbqcore.net.ApiResponse
import com.solneto.xbqcore.net.DataResponse
import com.solneto.xbqcore.net.HttpUtils
import com.solneto.xbqcore.net.common.CommonApiService
import com.solneto.xbqcore.net.common.dto.FeedbackDto
import kotlinx.coroutines.launch

class FeedbackViewModel : BaseViewModel() {
    private val commonApi = HttpUtils.getService(CommonApiService::class.java)

    val addFeedbackLiveData = MutableLiveData<ApiResponse>()

    fun addFeedback(title: String, content: String) {
        viewModelScope.launch {
            addFeedbackLiveData.value = try {
                commonApi.addFeedback(FeedbackDto(title, content))
            } catch (e: Exception) {
                DataResponse.fail<Any>("无法连接服务器：${e.message}")
            }
        }
    }
}
