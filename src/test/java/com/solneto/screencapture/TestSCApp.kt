package com.solneto.screencapture

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.solneto.screencapturecore.database.ScreenCaptureDatabase
import com.solneto.screencapturecore.service.ScreenRecordService
import com.solneto.signinservice.SignInService
import com.solneto.xbqcore.constants.FeatureEnum
import com.solneto.xbqcore.net.HttpUtils
import com.solneto.xbqcore.net.common.CommonApiService
import com.solneto.xbqcore.net.common.dto.RegisterUserDto
import com.solneto.xbqcore.utils.CacheUtils
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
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
            // The manifest URL must name its port, because URI gives -1 when it has none.
            signIn = SignInService.start(URI(apiBaseUrl).port)
        }

        private lateinit var apiBaseUrl: String
        /**
         * Each entry becomes a generated class name: Root$$app gives
         * com.alibaba.android.arouter.routes.ARouter$$Root$$app.
         */
        private val routeIndex = listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app", "Providers\$\$app")
    }

    /**
     * The resets and the sign-in start come before super.onCreate, so the app starts on fresh
     * statics with a listening server. Routes are registered after it, since Warehouse was
     * cleared.
     */
    override fun onCreate() {
        // a fresh process: the statics that tests in one JVM share
        isLogin = false
        ScreenRecordService.recording = false
        // With instance null, the next instance() call builds a database for this test's
        // application.
        setStatic(ScreenCaptureDatabase::class.java, "instance", null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // While hasInit is still true, ARouter.init skips its work.
        listOf(ARouter::class.java, internal).forEach { setStatic(it, "hasInit", false) }
        // This drops the routes and providers registered for the previous test's application.
        declared(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "clear").invoke(null)
        // 128 is PackageManager.GET_META_DATA. Without that flag metaData is null and the !!
        // throws.
        apiBaseUrl = packageManager.getApplicationInfo(packageName, 128).metaData.getString("API_BASE_URL")!!
        startSignIn()
        super.onCreate()
        val register = declared(LogisticsCenter::class.java, "register", String::class.java)
        routeIndex.forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$it") }
        // afterInit looks up ARouter's interceptor service, so it can only run once the routes
        // above are registered.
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
        // The next test's onCreate starts the service on the same port again, so this one must be
        // stopped first.
        signIn.stop()
    }
}

/**
 * Runs the main looper (10 ms a turn, so that views lay out) until the condition holds: network calls, database and
 * ffmpeg work and ARouter's interceptors finish on other threads.
 */
fun <T> waitFor(timeoutMs: Long = 10_000, value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // A null value means not yet, so the loop runs another turn.
        value()?.let { return it }
        // This is checked after value(), so a result that is ready at the deadline is still
        // returned. The timeout is wall time, not looper time.
        check(System.currentTimeMillis() < end) { "timed out" }
        // This is real time for the other threads, since idleFor only moves the looper's clock.
        Thread.sleep(20)
    }
}

/**
 * false maps to null, which waitFor reads as not yet. On timeout it throws IllegalStateException.
 */
fun waitUntil(condition: () -> Boolean) = waitFor { if (condition()) true else null }

/**
 * The view as a user meets it before tapping or filling it: shown, with a size, and whole inside its window, once the
 * screen has settled and the list or page that holds it is scrolled to it.
 */
fun <V : View> V.reachable(): V = apply {
    val visible = Rect()
    // The visible rect must equal the full size, so a view that is clipped at all counts as out of
    // reach.
    val inWindow = { isShown && width > 0 && height > 0 && getGlobalVisibleRect(visible) && visible.width() == width && visible.height() == height }
    if (inWindow()) return@apply
    // Asks the scrolling parents to bring the whole view in at once, without animating.
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    runCatching { waitUntil(inWindow) }.getOrElse { error("$this is out of reach: ${width}x$height, visible $visible") }
}

/** Text of the latest toast, also for blankj's ToastUtils which shows a custom view. */
fun latestToastText(): String? = ShadowToast.getTextOfLatestToast()
    ?: (ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message))?.text?.toString()

/** An account on the sign-in stand-in, logged in; with vip the test itself grants the paid feature on the stand-in. */
fun login(userName: String, vip: Boolean = false) {
    val api = HttpUtils.getService(CommonApiService::class.java)
    runBlocking { api.register(RegisterUserDto(userName, "pw")) }
    // 86_400_000 ms is one day. The grant comes before login so that the login reply can list the
    // feature.
    if (vip) TestSCApp.signIn.grant(userName, FeatureEnum.SCREEN_CAPTURE.name, System.currentTimeMillis() + 86_400_000)
    CacheUtils.setLoginData(runBlocking { api.login(RegisterUserDto(userName, "pw")) }.data)
}

/** A real small H.264/AAC video with a key frame a second, as the device records. */
fun makeVideo(file: File, seconds: Int = 2): File {
    // -g 10 at -r 10 gives a key frame every second. The 160x120 size and the length match what
    // WorksTest stores for the record.
    run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=s=160x120:d=$seconds", "-f", "lavfi", "-i", "sine=d=$seconds",
        "-r", "10", "-g", "10", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", file.absolutePath)
    return file
}

fun makeGif(file: File): File {
    // One second at 5 fps gives five 32x32 frames.
    run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=s=32x32:d=1", "-r", "5", file.absolutePath)
    return file
}
