/*
 * Shows an about screen. When the base class calls initView, it fills in the description with the
 * app name in place of the APP_NAME placeholder, shows a support contact read from cached config,
 * sets the installed app's icon and starts the ad view. The action bar's up arrow goes back, and
 * there is no view model state to observe.
 */
package com.solneto.screencapture.ui

import android.view.MenuItem
import com.solneto.screencapture.R
import com.solneto.screencapturecore.databinding.ScActivityAboutBinding
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.constants.SysConfigEnum
import com.solneto.xbqcore.ext.fiveClick
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.PublicUtils

class AboutActivity : BaseActivity<ScActivityAboutBinding, EmptyViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.sc_activity_about
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up item triggers back navigation, and the call still falls through to the superclass
        // afterwards.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initView() {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow)
        }
        viewBinding.tvAppDesc.text =
            getString(R.string.app_desc).replace("APP_NAME", PublicUtils.getAppName())
        // Falls back to the given default when the config cache has no value under this key.
        viewBinding.tvKefuqq.text =
            "客服QQ：" + CacheUtils.getConfig(SysConfigEnum.KEFU_QQ.keyName, "123456")
        viewBinding.tvAppIcon.setImageResource(
            packageManager.getPackageInfo(
                packageName, 0
            ).applicationInfo!!.icon
        )

        viewBinding.tvAppIcon.fiveClick {
        }

        loadAd()
    }

    fun loadAd() {
        viewBinding.adview.init(this)
    }

    override fun initObservers() {
    }
}
