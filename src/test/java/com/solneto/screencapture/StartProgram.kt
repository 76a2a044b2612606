package com.solneto.screencapture

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solneto.xbqcore.XbqCoreModuleConfig
import com.solneto.xbqcore.net.HttpUtils
import com.solneto.xbqcore.net.common.CommonApiService
import com.solneto.xbqcore.net.common.dto.RegisterUserDto
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command of the README (`mvn test -Dtest=StartProgram [-Dlogin=user:password]`): the host starts the
 * program from the launch intent of its LAUNCHER activity, with the sign-in stand-in running; prints the visible texts
 * of each screen and writes target/screens/<screen>.png. With `login`, the user grants the permissions and logs in
 * (the account is made on the stand-in first), which reaches the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(launcher, launch).setup()
        // Drains the tasks posted during setup, so the first screen and its dialogs are in place
        // before show() reads them.
        shadowOf(Looper.getMainLooper()).idle()
        show(controller.get())
        // A missing login property ends the test after the first screen. A value without a colon
        // fails the destructuring, and "u:p:x" gives the password "p" because the parts after the
        // second colon are dropped.
        val (user, password) = (System.getProperty("login") ?: return).split(":")
        // The account is registered directly through the API, so it exists before the login form
        // is submitted.
        runBlocking { HttpUtils.getService(CommonApiService::class.java).register(RegisterUserDto(user, password)) }
        // the user taps 去授权 and the system grants
        shadowOf(app).grantPermissions(*XbqCoreModuleConfig.requiredPermissions().toTypedArray())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).reachable().performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        show(login)
        login.binding.editUserName.reachable().setText(user)
        login.binding.editPassword.reachable().setText(password)
        login.binding.ckbReadPrivacyAlready.reachable().isChecked = true
        login.binding.btnLogin.reachable().performClick()
        waitUntil { login.isFinishing }
        // LoginActivity was built on its own, so its result code is delivered by hand to the first
        // activity, which started it for a result. After receiving that result, the first activity
        // starts the main screen awaited below.
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).nextStartedActivityForResult.intent, shadowOf(login).resultCode, null)
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName(waitFor { shadowOf(app).nextStartedActivity }.component!!.className) as Class<Activity>
        show(Robolectric.buildActivity(main).setup().get())
    }

    private fun show(activity: Activity) {
        // getShownDialogs also returns dialogs already dismissed, so only those still showing are
        // printed and drawn.
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }
        val windows = listOf(activity.window.decorView) + dialogs.map { it.window!!.decorView }
        println("== screen: ${activity.javaClass.simpleName}")
        windows.forEach { texts(it).forEach { text -> println(text) } }
        // The activity's decor view sets the picture size, and each dialog window is centred on
        // it. For example, a 400-pixel-wide dialog on a 1080-pixel-wide decor is shifted (1080 −
        // 400) / 2 = 340 pixels right.
        val decor = windows.first()
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEach { window ->
            canvas.save()
            canvas.translate((decor.width - window.width) / 2f, (decor.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        // The path is relative to the working directory of the test run. A second run, or a second
        // screen of the same activity class, overwrites the picture.
        val file = File("target/screens/${activity.javaClass.simpleName}.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== picture: ${file.absolutePath}")
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE drops its whole subtree. A
     * TextView, including EditText and Button, gives its text unless blank. Any other leaf gives
     * nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
