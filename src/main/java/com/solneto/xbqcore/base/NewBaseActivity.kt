/*
 * Base activity that inflates a data-binding layout in onCreate and can stay registered with the
 * default EventBus for its whole lifetime. It switches fragments in a container by hiding and
 * showing them, not by replacing them. Each fragment is tagged with its class name, so each class
 * is added once and reused on later switches. curFragment holds the visible fragment so the next
 * switch can hide it.
 */
package com.solneto.xbqcore.base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus

abstract class NewBaseActivity<T : ViewDataBinding>(@LayoutRes val layoutId: Int,
                                                    val useEventBus: Boolean = false)
    : AppCompatActivity() {

    lateinit var binding: T
    var curFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useEventBus) {
            // This is paired with the unregister in onDestroy. EventBus throws if a registered
            // class has no @Subscribe methods.
            EventBus.getDefault().register(this)
        }
        //Android API vector资源兼容开启
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // This attaches the layout and assigns binding, so subclasses may use binding only after
        // this onCreate has run.
        binding = DataBindingUtil.setContentView(this, layoutId)
    }

    override fun onDestroy() {
        if (useEventBus) {
            // Unregistering before super.onDestroy stops event delivery while the activity tears
            // down.
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * 切换显示的Fragment
     * @param containerViewId 在布局文件中的id
     * @param fragment 要显示的Fragment
     */
    fun showFragment(@IdRes containerViewId: Int, fragment: Fragment) {
        //同一个类的Fragment已添加过时，显示已添加的那个
        val fragment = supportFragmentManager.findFragmentByTag(fragment.javaClass.name) ?: fragment
        supportFragmentManager.beginTransaction().also { ft ->
            val clz = fragment.javaClass
            val tag = clz.name
            // A fragment is added only when none with this tag exists. Otherwise the found
            // instance is shown again and keeps its state.
            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                ft.add(containerViewId, fragment, tag)
            }
            //如果已经显示，先隐藏
            curFragment?.let { cur ->
                ft.hide(cur)
            }
        }.show(fragment).commit()
        // If the same fragment is chosen again, hide and show run in one transaction and it stays
        // visible.
        curFragment = fragment
    }

    /**
     * 切换显示的Fragment
     * @param containerViewId 在布局文件中的id
     * @param clz 要显示的Fragment
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun showFragment(@IdRes containerViewId: Int, clz: Class<out Fragment>) {
        val ft = supportFragmentManager.beginTransaction()
        val tag = clz.name
        val existing = supportFragmentManager.findFragmentByTag(tag)
        // newInstance needs an accessible no-argument constructor; without one it throws the
        // declared exceptions.
        val fragment = existing ?: clz.newInstance()
        if (existing == null) {
            ft.add(containerViewId, fragment, tag)
        }
        //如果已经显示，先隐藏
        curFragment?.let { cur ->
            ft.hide(cur)
        }
        ft.show(fragment).commit()
        curFragment = fragment
    }
}
