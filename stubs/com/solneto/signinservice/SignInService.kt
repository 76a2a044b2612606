// Stand-in for the maker's sign-in service (configs, login, register, auto login, delete account, feedback): a loopback HTTP
// server with in-memory accounts and real checks. It answers unpaid: a feature is granted only by a call to grant().
package com.solneto.signinservice

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solneto.xbqcore.net.common.vo.LoginData
import com.solneto.xbqcore.net.common.vo.UserFeature
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class SignInService private constructor(private val server: HttpServer) {
    private class Account(val userId: String, val userName: String, val password: String) {
        val features = mutableListOf<UserFeature>()
    }

    private val gson = Gson()
    private val accounts = ConcurrentHashMap<String, Account>()
    private val nextUserId = AtomicInteger(10001)

    /** 收到的意见反馈：标题和内容 */
    private val feedbacks: MutableList<Pair<String, String>> = Collections.synchronizedList(mutableListOf())

    companion object {
        fun start(port: Int): SignInService {
            val service = SignInService(HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0))
            service.route("/common/configs") { ok(mapOf("KEFU_QQ" to "10000")) }
            service.route("/common/register") { service.register(it) }
            service.route("/common/login") { service.login(it) }
            service.route("/common/autoLogin") { service.autoLogin(it) }
            service.route("/common/deleteUserBySelf") { service.deleteUser(it) }
            service.route("/common/addFeedback") { service.addFeedback(it) }
            service.server.start()
            return service
        }

        private fun ok(data: Any?) = mapOf("code" to 0, "data" to data)

        private fun fail(message: String) = mapOf("code" to 1, "message" to message)
    }

    fun stop() {
        server.stop(0)
    }

    /** 购买功能：feature 为 FeatureEnum 的名称，expireTime 为到期时间（毫秒） */
    fun grant(userName: String, feature: String, expireTime: Long) {
        accounts.getValue(userName).features += UserFeature(feature, expireTime)
    }

    private fun route(path: String, handler: (JsonObject) -> Map<String, Any?>) {
        server.createContext(path) { exchange: HttpExchange ->
            val request = gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
            val body = gson.toJson(handler(request)).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    private fun loginData(account: Account) = ok(LoginData(account.userId, account.userName, account.features.toList()))

    private fun newAccount(userName: String, password: String) =
        Account(nextUserId.getAndIncrement().toString(), userName, password).also { accounts[userName] = it }

    private fun register(request: JsonObject): Map<String, Any?> {
        val userName = request.get("userName").asString
        if (accounts.containsKey(userName)) return fail("用户名已存在")
        return loginData(newAccount(userName, request.get("password").asString))
    }

    private fun checked(request: JsonObject, action: (Account) -> Map<String, Any?>): Map<String, Any?> {
        val account = accounts[request.get("userName").asString] ?: return fail("用户不存在")
        if (account.password != request.get("password").asString) return fail("密码错误")
        return action(account)
    }

    private fun login(request: JsonObject) = checked(request) { loginData(it) }

    private fun autoLogin(request: JsonObject): Map<String, Any?> {
        val userName = "device_" + request.get("deviceId").asString
        return loginData(accounts[userName] ?: newAccount(userName, ""))
    }

    private fun deleteUser(request: JsonObject) = checked(request) {
        accounts.remove(it.userName)
        ok(null)
    }

    private fun addFeedback(request: JsonObject): Map<String, Any?> {
        feedbacks += request.get("title")?.asString.orEmpty() to request.get("content")?.asString.orEmpty()
        return ok(null)
    }
}
