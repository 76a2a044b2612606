/*
 * Covers the start screen, RequestPermissionsActivity. With phone and storage permissions granted,
 * it caches the configs and then starts LoginActivity. Without them, it shows a dialog whose
 * negative button finishes the activity. With the sign-in service stopped, it shows a
 * connection-error dialog, and its retry leads to a second dialog whose negative button finishes
 * the activity. The service is shared through TestSCApp's companion, so the last test starts it
 * again before returning.
 */
package com.solneto.screencapture

import android.Manifest
import android.app.AlertDialog
import com.blankj.utilcode.constant.PermissionConstants
import com.solneto.xbqcore.constants.SysConfigEnum
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.PermissionRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Start: permissions → configs from the sign-in service → login screen; refusal closes; service down → retry/exit. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Grants the three permissions before the activity is built, so that setup() already sees them
     * granted.
     */
    private fun grantAndLaunch(): RequestPermissionsActivity {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return Robolectric.buildActivity(RequestPermissionsActivity::class.java).setup().get()
    }

    @Test
    fun grantedPermissionsLoadConfigsAndOpenTheLoginScreen() {
        grantAndLaunch()
        val next = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The cached KEFU_QQ value shows that the configs from the sign-in service reached
        // CacheUtils before the login screen was started.
        assertEquals("10000", CacheUtils.getConfig(SysConfigEnum.KEFU_QQ))
    }

    @Test
    fun aRequestForAPermissionGroupSucceedsOnceAllOfItIsGranted() {
        // Grants every permission of the STORAGE group first, so the request can complete and call
        // the success callback, which sets granted.
        shadowOf(app).grantPermissions(*PermissionConstants.getPermissions(PermissionConstants.STORAGE))
        var granted = false
        PermissionRequest.of(app).setPermission(PermissionConstants.STORAGE).setSuccessCallback { granted = true }.request()
        waitUntil { granted }
    }

    @Test
    fun refusingThePermissionsClosesTheApp() {
        // No permissions are granted in this test, so setup() leaves the refusal dialog as the
        // latest alert.
        val activity = Robolectric.buildActivity(RequestPermissionsActivity::class.java).setup().get()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("退出APP", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).reachable().performClick()
        waitUntil { activity.isFinishing }
    }

    @Test
    fun serviceDownOffersRetryThenExit() {
        TestSCApp.signIn.stop()
        val activity = grantAndLaunch()
        var dialog = waitFor { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals("无法连接连接服务器，请重试", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).reachable().performClick()
        // The retry shows a new dialog. The identity check skips the old dialog, which stays the
        // latest until the new one appears.
        dialog = waitFor { ShadowAlertDialog.getLatestAlertDialog().takeIf { it !== dialog } }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).reachable().performClick()
        waitUntil { activity.isFinishing }
        TestSCApp.startSignIn()
    }
}
