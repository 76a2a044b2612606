/*
 * Shows the user centre: the app name, the user id, VIP status, links to policy, agreement, about
 * and VIP purchase, plus logout and account-deletion buttons. initView wires the clicks and starts
 * LoginActivity for a result when nobody is logged in. bindView rebuilds all text and visibility
 * from CacheUtils on every onResume, after logout, and after a successful login result. Account
 * deletion goes through a confirm dialog and then a password dialog before calling the view model.
 * The observer in initObservers reports the outcome and relaunches login on success.
 */
package com.solneto.screencapturecore.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.ScNavigations
import com.solneto.screencapturecore.databinding.ScFragmentMeBinding
import com.solneto.screencapturecore.utils.VipUtils
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.constants.FeatureEnum
import com.solneto.xbqcore.net.ApiResponse
import com.solneto.screencapture.LoginActivity
import com.solneto.xbqcore.ui.LoginViewModel
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.CommonNavigations
import com.solneto.xbqcore.utils.DialogUtils
import com.solneto.xbqcore.utils.PublicUtils
import com.solneto.xbqcore.utils.ToastUtils

class MeFragment : BaseFragment<ScFragmentMeBinding, LoginViewModel>() {
    /**
     * Passed to LoginActivity in login() and matched in onActivityResult, so only the result of
     * that request triggers a rebind.
     */
    private val REQUEST_CODE_LOGIN: Int = 100

    override fun getLayoutId(): Int {
        return R.layout.sc_fragment_me
    }

    override fun initView() {
        viewBinding.tvAppName.setText("${PublicUtils.getAppName()}-用户中心")

        viewBinding.llPrivacyPolicy.setOnClickListener {
            CommonNavigations.goActPrivacyPolicy()
        }

        viewBinding.llUserAgreenment.setOnClickListener {
            CommonNavigations.goActUserAgreement()
        }

        viewBinding.llAboutUs.setOnClickListener {
            ScNavigations.goActAbout()
        }

        viewBinding.rlBuyVip.setOnClickListener { VipUtils.goBuyVip() }

        viewBinding.btnExitLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                exitLogin()
            }
        })

        viewBinding.btnDeleteUserBySelf.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                deleteUserBySelf()
            }
        })

        // context is null when the fragment is not attached; the icon is then left unset rather
        // than failing.
        context?.let {
            viewBinding.ivRecordIcon.setImageResource(it.applicationInfo.icon)
        }

        // A logged-out user is sent straight to login; the result comes back through
        // onActivityResult.
        if (!CacheUtils.isLogin()) {
            login()
        }
    }

    /**
     * The password is only requested after the user accepts the warning. The server outcome
     * arrives asynchronously through deletUserBySelfLiveData, not as a return value here.
     */
    private fun deleteUserBySelf() {
        DialogUtils.showConfirm(
            context,
            "真的要注销账号吗？账号注销后将不再可用。请谨慎操作",
            DialogInterface.OnClickListener { di, i ->
                di.dismiss()
                DialogUtils.showEditTextDialog(
                    context,
                    "请输入您的密码",
                    "",
                    "确认删除",
                    object : DialogUtils.EditTextDialogListener {
                        override fun onOkClick(dialog: DialogInterface, result: String) {
                            // An empty password shows a toast and returns without calling the view
                            // model.
                            if (TextUtils.isEmpty(result)) {
                                ToastUtils.show("密码不能为空")
                                return
                            }
                            viewModel.deleteUserBySelf(result)
                        }
                    })
            })
    }

    /**
     * The view is rebound on every resume, so login and VIP state cached elsewhere is read fresh
     * each time the fragment becomes visible.
     */
    override fun onResume() {
        super.onResume()
        bindView()
    }

    private fun bindView() {
        // The buy row is shown only while VipUtils.isFreeOrVip is false.
        if (VipUtils.isFreeOrVip()) {
            viewBinding.rlBuyVip.visibility = View.GONE
        } else {
            viewBinding.rlBuyVip.visibility = View.VISIBLE
        }
        // For example, a user who is logged in and can use SCREEN_CAPTURE gets the VIP label with
        // the formatted features. A logged-in user without it gets the ordinary label. A
        // logged-out user gets the not-logged-in id and blank VIP text.
        if (CacheUtils.isLogin()) {
            viewBinding.tvUserId.text = CacheUtils.getLoginData().userId
            if (CacheUtils.canUse(FeatureEnum.SCREEN_CAPTURE)) {
                viewBinding.tvVipInfo.text =
                    "VIP用户(${CacheUtils.getLoginData().formatFeatures()})"
            } else {
                viewBinding.tvVipInfo.text = "普通用户"
            }
        } else {
            viewBinding.tvUserId.text = "未登录"
            viewBinding.tvVipInfo.text = ""
        }

        // Auto-login hides both account buttons whatever the login state. Otherwise the buttons
        // are visible only while logged in.
        if (CacheUtils.isAutoLogin()) {
            viewBinding.btnExitLogin.visibility = View.GONE
            viewBinding.btnDeleteUserBySelf.visibility = View.GONE
        } else {
            if (CacheUtils.isLogin()) {
                viewBinding.btnExitLogin.visibility = View.VISIBLE
                viewBinding.btnDeleteUserBySelf.visibility = View.VISIBLE
            } else {
                viewBinding.btnExitLogin.visibility = View.GONE
                viewBinding.btnDeleteUserBySelf.visibility = View.GONE
            }
        }
    }

    private fun login() {
        LoginActivity.startActivityForResult(this, REQUEST_CODE_LOGIN)
    }

    /**
     * The cache is cleared before bindView, so the screen already shows the logged-out state when
     * the login screen opens.
     */
    private fun exitLogin() {
        CacheUtils.exitLogin()
        bindView()
        CommonNavigations.goActLogin()
    }

    override fun initObservers() {
        // On success the user is logged out in effect, so login() is started again for a result.
        // On failure the server message is appended to the toast.
        viewModel.deletUserBySelfLiveData.observe(this, object : Observer<ApiResponse> {
            override fun onChanged(response: ApiResponse) {
                if (response.success()) {
                    ToastUtils.show("成功注销账号")
                    login()
                } else {
                    ToastUtils.show("注销失败，${response.message}")
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and non-OK results are ignored here; the next onResume still
        // rebinds.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            bindView()
        }
    }
}
