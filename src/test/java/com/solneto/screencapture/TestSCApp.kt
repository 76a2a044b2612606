package com.solneto.screencapture

import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.solneto.screencapturecore.database.ScreenCaptureDatabase
import com.solneto.screencapturecore.service.ScreenRecordService
import com.solneto.signinservice.SignInService
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Method
import java.net.URI

/**
 * The host's part under Robolectric, as a device does it: the route index that the APK's dex scan gives ARouter,
 * and the sign-in service (the stand-in, at the manifest's API_BASE_URL) running.
 */
class TestSCApp : SCApp(), TestLifecycleApplication {
    companion object {
        lateinit var signIn: SignInService

        fun startSignIn() {
            signIn = SignInService.start(URI(apiBaseUrl).port)
        }

        private lateinit var apiBaseUrl: String
        private val routeIndex = listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app", "Providers\$\$app")
    }

    override fun onCreate() {
        // a fresh process: the statics that tests in one JVM share
        isLogin = false
        ScreenRecordService.recording = false
        setStatic(ScreenCaptureDatabase::class.java, "instance", null)
        listOf(ARouter::class.java, internal).forEach { setStatic(it, "hasInit", false) }
        declared(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "clear").invoke(null)
        apiBaseUrl = packageManager.getApplicationInfo(packageName, 128).metaData.getString("API_BASE_URL")!!
        startSignIn()
        super.onCreate()
        val register = declared(LogisticsCenter::class.java, "register", String::class.java)
        routeIndex.forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$it") }
        declared(internal, "afterInit").invoke(null)
    }

    private val internal = Class.forName("com.alibaba.android.arouter.launcher._ARouter")

    private fun declared(clz: Class<*>, name: String, vararg types: Class<*>) =
        clz.getDeclaredMethod(name, *types).apply { isAccessible = true }

    private fun setStatic(clz: Class<*>, name: String, value: Any?) =
        clz.getDeclaredField(name).apply { isAccessible = true }.set(null, value)

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        signIn.stop()
    }
}

/** Runs the main looper until the condition holds: network calls and ARouter's interceptors finish on other threads. */
fun <T> waitFor(timeoutMs: Long = 10_000, value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

fun waitUntil(condition: () -> Boolean) = waitFor { if (condition()) true else null }

/** Text of the latest toast, also for blankj's ToastUtils which shows a custom view. */
fun latestToastText(): String? = ShadowToast.getTextOfLatestToast()
    ?: (ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message))?.text?.toString()
