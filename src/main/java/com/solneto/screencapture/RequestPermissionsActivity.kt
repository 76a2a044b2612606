/*
 * Startup screen that lets the user reach the main screen only after permissions and login.
 * onCreate collects each module's required permissions that also appear in the shell utility's
 * dangerous list, before the base onCreate runs. onPostCreate asks for phone and storage
 * permissions behind an explanatory alert. Once they are granted, an existing login goes straight
 * on; otherwise configs are fetched, and their observer chooses between auto-login, stored
 * credentials and the login screen. Every success path ends in doAfterLoginSuccess, which marks
 * the login, opens the main screen and closes this one.
 */
package com.solneto.screencapture

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.solneto.screencapture.databinding.ActivityStartBinding
import com.solneto.screencapturecore.ScNavigations
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.ui.LoginViewModel
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.CommonNavigations
import com.solneto.xbqcore.utils.DialogUtils
import com.solneto.xbqcore.utils.PermissionRequest
import com.solneto.xbqcore.utils.PublicUtils
import com.solneto.xbqcore.utils.ShellCommandUtils

class RequestPermissionsActivity : BaseActivity<ActivityStartBinding, LoginViewModel>() {

  val REQUEST_CODE_LOGIN = 100
  val allPermissions = ArrayList<String>()

  val rxPermissions = RxPermissions(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    // These window calls come before super.onCreate because requestWindowFeature must be called
    // before any content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    )

    // 筛选APP会用到的权限
    val allDangerPermissions = ShellCommandUtils.getAllDangerPermissions()
    // Duplicates across modules are kept, since the permissions are simply appended to an
    // ArrayList.
    for (module in SCApp.modules) {
      allPermissions.addAll(
          module.requiredPermissions()
              .filter { allDangerPermissions.contains(it) }
      )
    }

    super.onCreate(savedInstanceState)
  }

  override fun getLayoutId() = R.layout.activity_start

  override fun initView() {
    viewBinding.tvAppName.text = PublicUtils.getAppName()
    viewBinding.ivAppIcon.setImageResource(applicationInfo.icon)
  }

  override fun initObservers() {
    viewModel.configsLiveData.observe(this) {
      if (it.success()) {
        if (CacheUtils.isAutoLogin()) {
          viewModel.autoLogin()
        } else {
          val userPassword = CacheUtils.getUserPassword()
          // Stored credentials marked as system auto-login are not replayed; that case falls
          // through to the login screen.
          if (userPassword != null && !userPassword.isSystemAutoLogin()) {
            viewModel.login(userPassword.userName, userPassword.password)
          } else {
            // The outcome returns through onActivityResult under REQUEST_CODE_LOGIN.
            CommonNavigations.goActLoginForResult(this, REQUEST_CODE_LOGIN)
          }
        }
      } else {
        // On a failed config load, retry calls getConfigs again, which posts back to this same
        // observer; exit finishes the activity.
        DialogUtils.showConfirm(
            this, "提示", "无法连接连接服务器，请重试", "重試",
            { dialog, _ ->
              dialog.dismiss()
              viewModel.getConfigs()
            },
            "退出APP"
        ) { dialog, _ ->
          dialog.dismiss()
          finish()
        }
      }
    }
    viewModel.loginLiveData.observe(this) {
      if (it.success()) {
        doAfterLoginSuccess()
      } else {
        // A failed login only shows the message, and the screen stays as it is.
        showToast(it.message)
      }
    }
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    // startAfterPermissionGranted runs only through the success callback, so no config or login
    // work starts before the permissions are granted; cancelling closes the screen.
    PermissionRequest(
        this, arrayListOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ), "软件运行基本权限说明",
        "存储权限：存储用户数据，生成本地数据库。\n" +
            "电话权限：读取识别码，生成用户ID。\n\n" +
            "没有这些权限将无法正常使用本软件。"
    ).setCancelText("退出APP")
        .setSuccessCallback { startAfterPermissionGranted() }
        .setCancelCallback { finish() }
        .requestPermissionAfterAlert()
  }

  override fun onActivityResult(
      requestCode: Int, resultCode: Int, data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)

    // 登录成功后，跳转主界面
    if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
      doAfterLoginSuccess()
    }
  }

  /**
   * 权限授权完成后
   */
  internal fun startAfterPermissionGranted() {
    // An already-set login flag skips both the config request and the login.
    if (SCApp.isLogin) {
      doAfterLoginSuccess()
    } else {
      viewModel.getConfigs()
    }
  }

  internal fun doAfterLoginSuccess() {
    // Setting the flag means a later pass through startAfterPermissionGranted in the same process
    // goes directly to the main screen.
    SCApp.isLogin = true
    ScNavigations.goActMain()
    finish()
  }
}
