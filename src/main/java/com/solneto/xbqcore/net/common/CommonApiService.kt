/*
 * Common server endpoints, each a suspend POST with a JSON body. Configs, login, register and
 * auto-login return DataResponse with data. Account deletion and feedback return a plain
 * ApiResponse whose code tells success.
 */
package com.solneto.xbqcore.net.common

import com.solneto.xbqcore.net.ApiResponse
import com.solneto.xbqcore.net.BaseDto
import com.solneto.xbqcore.net.DataResponse
import com.solneto.xbqcore.net.common.dto.FeedbackDto
import com.solneto.xbqcore.net.common.dto.RegisterUserDto
import com.solneto.xbqcore.net.common.vo.LoginData
import retrofit2.http.Body
import retrofit2.http.POST

interface CommonApiService {
    /**
     * Sends only the common fields and gets config values keyed by name.
     */
    @POST("common/configs")
    suspend fun getConfigs(@Body dto: BaseDto): DataResponse<Map<String, String>>

    @POST("common/login")
    suspend fun login(@Body dto: RegisterUserDto): DataResponse<LoginData>

    @POST("common/register")
    suspend fun register(@Body dto: RegisterUserDto): DataResponse<LoginData>

    @POST("common/autoLogin")
    suspend fun autoLogin(@Body dto: BaseDto): DataResponse<LoginData>

    @POST("common/deleteUserBySelf")
    suspend fun deleteUserBySelf(@Body dto: RegisterUserDto): ApiResponse

    @POST("common/addFeedback")
    suspend fun addFeedback(@Body dto: FeedbackDto): ApiResponse
}
