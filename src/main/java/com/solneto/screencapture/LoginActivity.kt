/*
 * Login screen that enables the login button only while the privacy checkbox is checked and starts
 * a LoginTask coroutine on each debounced login tap. login() cancels any running job before
 * launching the next, so at most one job started here stays active at a time.
 */
package com.solneto.screencapture

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.solneto.screencapture.databinding.ActivityLoginBinding
import com.solneto.screencapture.utils.CkbReadPrivacySetup
import com.solneto.xbqcore.base.NewBaseActivity
import com.solneto.xbqcore.ext.onDebouncedClick
import com.solneto.xbqcore.net.common.CommonApiService
import com.solneto.xbqcore.utils.PermissionRequest
import com.solneto.xbqcore.utils.PublicUtils
import com.solneto.xbqcore.utils.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginActivity : NewBaseActivity<ActivityLoginBinding>(R.layout.activity_login) {
    companion object {
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), LoginActivity::class.java), requestCode)
        }
    }

    val commonApi: CommonApiService by lazy(CommonApiFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDebug()
        binding.run {
            appIcon.setImageResource(PublicUtils.getAppInfo().applicationInfo!!.icon)
            btnGoRegister.onDebouncedClick(action = GoRegisterClickListener)
            btnLogin.onDebouncedClick { login() }
            // The listener is attached before CkbReadPrivacySetup.setup(), so a checked state set
            // by setup would also reach the button.
            ckbReadPrivacyAlready.setOnCheckedChangeListener { _, isChecked -> binding.btnLogin.isEnabled = isChecked }
            CkbReadPrivacySetup(ckbReadPrivacyAlready).setup()
        }
    }

    fun initDebug() {
    }

    var loginJob: Job? = null
    fun login() {
        loginJob?.cancel()
        // LoginTask receives this activity, and the job lives in lifecycleScope, so it is
        // cancelled when the activity is destroyed.
        loginJob = lifecycleScope.launch(block = LoginTask(this))
    }

    /**
     * The callback runs only on a successful grant; on cancel the user sees a toast and the
     * callback is not called.
     */
    fun ensureStoragePermission(callback: () -> Unit) {
        PermissionRequest.of(this)
            .setPermission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
            .setTitle("权限说明")
            .setPermissionDesc("手机存储权限：生成本地数据库，存储用户本地数据")
            .setSuccessCallback { callback() }
            .setCancelCallback { ToastUtils.show("用户取消授权") }
            .requestAfterAlert()
    }

    // Back navigation is disabled on the login screen.
    override fun onBackPressed() {
    }
}
