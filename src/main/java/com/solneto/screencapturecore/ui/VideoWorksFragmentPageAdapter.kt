/*
 * Supplies the pages and tab titles of the video-works pager: recorded videos, screenshots and
 * GIFs. Each page fragment is built through ScNavigations the first time the pager asks for its
 * position. It is then kept in a field, so later requests return the same instance. getCount,
 * getItem and getPageTitle must agree on positions 0, 1 and 2.
 */
package com.solneto.screencapturecore.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.solneto.screencapturecore.ScNavigations

/**
 * 视频作品Fragment Pager Adapter
 */
internal class VideoWorksFragmentPageAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Cached page fragments stay null until getItem first builds them.
     */
    var recordVideoFragment: Fragment? = null
    var screenshotFragment: Fragment? = null
    var gifFragment: Fragment? = null
    var editedVideoFragment: Fragment? = null

    /**
     * FragmentPagerAdapter asks for a position only when it has no fragment for it, so the null
     * check mostly guards repeated adapter use.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                if (recordVideoFragment == null) {
                    recordVideoFragment = ScNavigations.goFragMyRecordVideos()
                }
                recordVideoFragment!!
            }
            1 -> {
                if (screenshotFragment == null) {
                    screenshotFragment = ScNavigations.goFragScreenshot()
                }
                screenshotFragment!!
            }
            2 -> {
                if (gifFragment == null) {
                    gifFragment = ScNavigations.goFragGifList()
                }
                gifFragment!!
            }
            3 -> {
                if (screenshotFragment == null) {
                    screenshotFragment = ScNavigations.goFragScreenshot()
                }
                screenshotFragment!!
            }
            else -> {
                if (recordVideoFragment == null) {
                    recordVideoFragment = ScNavigations.goFragMyRecordVideos()
                }
                recordVideoFragment!!
            }
        }
    }

    /**
     * The pager requests only positions 0 to 2, so adding a tab means raising this and extending
     * getItem and getPageTitle together.
     */
    override fun getCount(): Int {
        return 3
    }

    /**
     * Unknown positions fall back to the first tab's title, matching getItem's fallback page.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "我的录屏"
            1 -> "截屏"
            2 -> "GIF图片"
            else -> "我的录屏"
        }
    }
}
