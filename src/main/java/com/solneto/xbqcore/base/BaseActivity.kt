/*
 * Base for data-bound activities. onCreate injects ARouter fields and sets the layout from
 * getLayoutId as viewBinding, with this activity as its lifecycle owner. It then creates the view
 * model, and only after that calls initView and initObservers, so both can use viewBinding and
 * viewModel. showFragment keeps one fragment per class name in a container and shows one at a
 * time.
 */
package com.solneto.xbqcore.base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.solneto.xbqcore.utils.ToastUtils
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var viewBinding: VB
    lateinit var viewModel: VM
    private var curFragment: Fragment? = null

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initObservers()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        viewBinding = DataBindingUtil.setContentView(this, getLayoutId())
        viewBinding.lifecycleOwner = this
        @Suppress("UNCHECKED_CAST")
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        viewModel = ViewModelProvider(this).get(vmClass)
        initView()
        initObservers()
    }

    fun showToast(msg: String?) {
        ToastUtils.show(msg)
    }

    /**
     * 切换显示的Fragment
     */
    fun showFragment(@IdRes containerViewId: Int, fragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        val tag = fragment.javaClass.name
        // A fragment already registered under the class name is reused and the passed instance is
        // dropped.
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: fragment.also { ft.add(containerViewId, it, tag) }
        curFragment?.let { ft.hide(it) } ?: supportFragmentManager.fragments.forEach { ft.hide(it) } // 重建后先隐藏恢复的Fragment
        ft.show(fragment).commit()
        curFragment = fragment
    }
}
