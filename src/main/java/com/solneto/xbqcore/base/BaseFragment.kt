/*
 * Base for data-bound fragments. onCreateView inflates the binding and creates the view model from
 * the second type argument. onViewCreated then runs initView and initObservers and registers with
 * EventBus when useEventBus is true. onDestroyView unregisters.
 */
package com.solneto.xbqcore.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel> : Fragment() {

    lateinit var viewBinding: VB
    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initObservers()

    open fun useEventBus(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        @Suppress("UNCHECKED_CAST")
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        viewModel = ViewModelProvider(this).get(vmClass)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObservers()
        if (useEventBus()) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // useEventBus is called again here, so it must return the same value as at registration.
        if (useEventBus()) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
