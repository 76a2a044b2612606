/*
 * A FrameLayout that fetches one express banner ad through TTAdNative and shows the rendered ad
 * view inside itself. Calls to init, size changes and becoming visible all start loadAd, which
 * runs only after init has set a code id, while the width is nonzero and while no ad is held. A
 * loaded ad gets its listeners, is rendered, and its view replaces all children. Hiding or
 * detaching destroys the ad and clears mTTAd, so a later trigger loads a new one.
 */
package com.solneto.xbqad.csj

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.solneto.xbqad.utils.AdConfig
import com.solneto.xbqad.utils.px2dp

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class TTExpressBannerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Held weakly so this view does not keep the activity alive; only the default dislike callback
     * reads it.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var mHasShowDownloadActive = false
    val mTTAdNative: TTAdNative by lazy {
        TTAdManagerHolder.get().createAdNative(context)
    }

    /**
     * Non-null from a successful load until destroy, and while set it blocks further loads, so
     * each destroy also sets it to null.
     */
    var mTTAd: TTNativeExpressAd? = null

    /**
     * Stays empty unless init finds CSJ banners enabled, which keeps loadAd a no-op when ads are
     * off.
     */
    private var codeId = ""
    /**
     * Blocks a second request while one is in flight; every callback path of the load clears it
     * again.
     */
    private var loading = AtomicBoolean(false)
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The ad slot is sized from the width, so the first layout with a nonzero width can start
        // the load that init skipped.
        loadAd()
    }


    override fun onDetachedFromWindow() {
        // Releasing the ad and nulling the field keeps a stale ad from blocking a later loadAd.
        mTTAd?.destroy()
        mTTAd = null
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The visibility passed in belongs to changedView, which may be an ancestor; VISIBLE
        // retries the load and either hidden state drops the ad.
        when (visibility) {
            VISIBLE -> {
                loadAd()
            }
            INVISIBLE, View.GONE -> {
                mTTAd?.destroy()
                mTTAd = null
            }
        }
    }

    fun init(activity: Activity) {
        activityRef = WeakReference(activity)
        if (AdConfig.isCsj() && AdConfig.showBanner()) {
            this.codeId = AdConfig.bannerId
            loadAd()
        }
    }

    fun loadAd() {
        if (loading.get()) {
            return
        }

        if (codeId.isEmpty() || width == 0) {
            return
        }

        if (mTTAd != null) {
            return
        }

        loading.set(true)
        // Requests one ad, as wide in dp as this view's width in pixels after conversion by px2dp.
        val adSlot = AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(context.px2dp(width).toFloat(), 0f)//期望模板广告view的size,单位dp
                .build()
        mTTAdNative.loadBannerExpressAd(
                adSlot, object : TTAdNative.NativeExpressAdListener {
                    override fun onError(code: Int, message: String) {
                        Log.e(TAG, "onError: $message")
                        loading.set(false)
                    }

                    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                        // An empty list is handled like an error: the flag is cleared and mTTAd
                        // stays null, so a later trigger retries.
                        if (ads.size == 0) {
                            loading.set(false)
                            return
                        }
                        // Only the first ad is kept, and its listeners are attached before render
                        // is called.
                        mTTAd = ads[0]

                        bindAdListener(mTTAd!!)
                        mTTAd?.render() //调用render方法进行渲染,渲染结果在ExpressAdInteractionListener中通知
                        // The flag is cleared once render starts, not when it ends; new loads stay
                        // blocked anyway because mTTAd is now set.
                        loading.set(false)
                        Log.d(TAG, "onNativeExpressAdLoad: load success!")
                    }

                }
        )

    }

    private fun bindAdListener(ad: TTNativeExpressAd) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                Log.d(TAG, "onAdClicked: 广告被点击")
            }

            override fun onAdShow(view: View, type: Int) {
                Log.d(TAG, "onAdShow: 广告展示")
            }

            // A failed render leaves mTTAd set and adds no view, so there is no reload until
            // hiding or detaching destroys the ad.
            override fun onRenderFail(view: View, msg: String, code: Int) {
                Log.d(TAG, "onRenderFail: $msg code:$code")
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                Log.e(TAG, "onRenderSuccess: 渲染成功: width=$width, height=$height")
                // The new ad view replaces any earlier children, so the banner holds one ad view
                // at a time.
                removeAllViews()
                addView(view)
            }
        })
        //如果想要监听广告关闭事件请使用该回调
        bindDislike(ad, false)
    }

    private fun bindDownloadListener(ad: TTNativeExpressAd) {
        ad.setDownloadListener(object : TTAppDownloadListener {
            override fun onIdle() {
                Log.d(TAG, "onIdle: 点击开始下载")
            }

            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true
                    Log.d(TAG, "onDownloadActive: 下载中，点击暂停")
                }
            }

            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                Log.d(TAG, "onDownloadPaused: 下载暂停，点击继续")
            }

            override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                Log.d(TAG, "onDownloadFailed: 下载失败，点击重新下载")
            }

            override fun onInstalled(fileName: String, appName: String) {
                Log.d(TAG, "onInstalled: 安装完成，点击图片打开")
            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                Log.d(TAG, "onDownloadFinished: 点击安装")
            }
        })
    }


    private fun bindDislike(ad: TTNativeExpressAd, customStyle: Boolean) {
        if (customStyle) {
            //使用自定义样式
            val words = ad.dislikeInfo
            // With no filter words there is nothing to list, so no custom dialog is attached.
            if (words == null || words.filterWords == null || words.filterWords.isEmpty()) return
            val dislikeDialog = DislikeDialog(context, words)

            dislikeDialog.setOnDislikeItemClick(object : DislikeDialog.OnDislikeItemClick {
                override fun onItemClick(filterWord: FilterWord) {
                    Log.d(TAG, "onItemClick: 点击 " + filterWord.name)
                    // Removing the children hides the ad but keeps mTTAd, so loadAd fetches no
                    // replacement while it is held.
                    removeAllViews()
                }
            })
            dislikeDialog.setOnPersonalizationPromptClick { }
            ad.setDislikeDialog(dislikeDialog)
            return
        }
        //使用默认模板中默认dislike弹出样式
        activityRef?.get()?.let { activity ->
            ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                // Picking a reason removes the ad view and leaves mTTAd set, the same as the
                // custom path.
                override fun onSelected(position: Int, value: String) {
                    Log.d(TAG, "onSelected: 点击 $value")
                    removeAllViews()
                }

                override fun onCancel() {
                    Log.d(TAG, "onCancel: 点击取消 ")
                }

                override fun onRefuse() {

                }

                override fun onShow() {

                }
            })
        }
    }

    companion object {
        const val TAG = "TTExpressBannerView"
    }

}
