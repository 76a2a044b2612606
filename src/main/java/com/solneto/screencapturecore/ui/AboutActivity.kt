/*
 * Shows an about screen with the app description, a customer-service QQ number read from cached
 * config and the app's launcher icon. The toolbar up arrow acts as back.
 */
package com.solneto.screencapturecore.ui

import android.view.MenuItem
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScActivityAboutBinding
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.constants.SysConfigEnum
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.PublicUtils

class AboutActivity : BaseActivity<ScActivityAboutBinding, EmptyViewModel>() {
    override fun getLayoutId(): Int = R.layout.sc_activity_about

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // Home is handled by onBackPressed, but the item is still passed to super.
        return super.onOptionsItemSelected(item)
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.back_arrow)
        // The literal "APP_NAME" in the description string is replaced with the app's name.
        viewBinding.tvAppDesc.text = getString(R.string.app_desc).replace("APP_NAME", PublicUtils.getAppName())
        // "123456" is shown when no config value is cached under the KEFU_QQ key.
        viewBinding.tvKefuqq.text = "客服QQ：" + CacheUtils.getConfig(SysConfigEnum.KEFU_QQ.keyName, "123456")
        val packageInfo = packageManager.getPackageInfo(packageName,0)
        // The icon comes from this package's own application info.
        viewBinding.tvAppIcon.setImageResource(packageInfo.applicationInfo!!.icon)
    }

    override fun initObservers() {
    }
}
