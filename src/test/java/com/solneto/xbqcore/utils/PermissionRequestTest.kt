package com.solneto.xbqcore.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PermissionRequestTest {
    private val permissions = arrayListOf(Manifest.permission.READ_PHONE_STATE)
    private var success = 0
    private var cancel = 0

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
    }

    private fun requestAfterAlert() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PermissionRequest(activity, permissions, "权限说明", "电话权限")
            .setSuccessCallback { success++ }
            .setCancelCallback { cancel++ }
            .requestPermissionAfterAlert()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun grantedPermissionCallsSuccessWithoutAlert() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions.toTypedArray())
        requestAfterAlert()
        assertEquals(1, success)
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun refusingTheAlertCallsCancel() {
        requestAfterAlert()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("电话权限", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, success)
        assertEquals(1, cancel)
    }
}
