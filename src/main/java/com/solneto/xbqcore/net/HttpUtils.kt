/*
 * Creates one Retrofit instance lazily on the first getService call, from the API_BASE_URL
 * metadata with Gson conversion, and makes every service from it.
 */
package com.solneto.xbqcore.net

import com.solneto.xbqcore.utils.PublicUtils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 服务端接口，地址为Manifest中的meta-data API_BASE_URL
 */
object HttpUtils {
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(PublicUtils.metadata("API_BASE_URL"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @JvmStatic
    fun <T> getService(service: Class<T>): T = retrofit.create(service)
}
