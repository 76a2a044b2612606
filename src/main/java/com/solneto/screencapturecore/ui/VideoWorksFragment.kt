/*
 * Hosts the video-works screen, whose layout holds a view pager; initView gives that pager a page
 * adapter that creates the tab fragments on demand.
 */
package com.solneto.screencapturecore.ui

import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScFragmentVideoWorksBinding
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.base.EmptyViewModel

/**
 * 视频作品
 */
internal class VideoWorksFragment : BaseFragment<ScFragmentVideoWorksBinding, EmptyViewModel>(){

    override fun initObservers() {

    }

    override fun getLayoutId(): Int {
        return R.layout.sc_fragment_video_works
    }

    override fun initView() {
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to its activity.
        viewBinding.viewPager.adapter = VideoWorksFragmentPageAdapter(childFragmentManager)
    }
}
