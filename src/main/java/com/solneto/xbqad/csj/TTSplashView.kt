/*
 * Hosts a full-screen splash ad and reports through one callback when the host may move on. init
 * stores the callback and either starts a load or completes at once. Loading needs both a code id
 * and a laid-out width, so init and onSizeChanged each try loadSplashAd, and whichever runs second
 * actually sends the request. Load errors, timeouts, skips and countdown ends all finish through
 * fireAdComplete.
 */
package com.solneto.xbqad.csj

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.solneto.xbqad.utils.AdConfig
import com.solneto.xbqad.utils.screenSizePx

/**
 * 穿山甲 开屏
 */
class TTSplashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds the splash view the SDK delivered, which is also added as this layout's only child.
     */
    private var adView: View? = null

    /**
     * Created on first access from the shared manager with this view's context; loadSplashAd
     * dereferences it with !!.
     */
    val mTTAdNative: TTAdNative? by lazy {
        TTAdManagerHolder.get().createAdNative(context)
    }
    /**
     * Passed as the timeout argument of the SDK's loadSplashAd call.
     */
    private val AD_TIME_OUT = 3000
    private var mIsExpress = false //是否请求模板广告
    /**
     * Stays empty until init enables the ad; while it is empty loadSplashAd does nothing, so a
     * layout pass before init cannot start a request.
     */
    private var mCodeId: String = ""

    /**
     * Invoked when the host should leave the splash: ad disabled, load error, timeout, skip or
     * countdown end.
     */
    var onAdComplete: (() -> Unit)? = null

    /**
     * If the view has no width yet, the load tried here returns early and onSizeChanged performs
     * it later.
     */
    fun init(onAdCompleteListener: () -> Unit) {
        onAdComplete = onAdCompleteListener
        if (AdConfig.showKaiping()) {
            mCodeId = AdConfig.kpId
            mIsExpress = false
            loadSplashAd()
        } else {
            fireAdComplete()
        }
    }

    private fun fireAdComplete() = onAdComplete?.invoke()

    /**
     * If init ran before layout, the deferred load happens here; if layout came first,
     * loadSplashAd returns because mCodeId is still empty.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //只在第一次有了大小时加载，之后大小变化不再重复请求
        if (oldw == 0) loadSplashAd()
    }

    private fun loadSplashAd() {
        // Example: init before layout sees width 0 and returns; the first onSizeChanged with oldw
        // 0 then finds both the id and the width set and loads.
        if (mCodeId.isEmpty() || width == 0) return
        //1.创建加载参数AdSlot
        val size = context.screenSizePx()
        // Both branches request the screen size in pixels from screenSizePx; template requests
        // pass it as floats to setExpressViewAcceptedSize, others pass it as ints to
        // setImageAcceptedSize.
        val adSlot = if (mIsExpress) {
            AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setExpressViewAcceptedSize(size.x.toFloat(), size.y.toFloat())
                    .build()
        } else {
            AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setImageAcceptedSize(size.x, size.y)
                    .build()
        }

        //2.执行加载操作
        mTTAdNative!!.loadSplashAd(
                adSlot, object : TTAdNative.SplashAdListener {
            //请求失败
            override fun onError(code: Int, message: String) {
                Log.d(TAG, "onError: $message")
                // A failed request still completes, so the host is not left waiting on an empty
                // splash.
                fireAdComplete()
            }

            //开屏广告请求超时
            override fun onTimeout() {
                Log.d(TAG, "onAdClicked: 开屏广告加载超时")
                fireAdComplete()
            }

            //请求成功渲染广告
            //开屏广告加载即将展示时会回调该方法，建议在该方法中将开屏视图添加为某一个View的子View:
            override fun onSplashAdLoad(ad: TTSplashAd) {
                Log.d(TAG, "开屏广告请求成功")
                adView = ad.splashView
                // Clears earlier children so only the delivered splash view is shown.
                removeAllViews()
                addView(adView)
                // Only skip and time-over end the splash; clicks and shows are just logged.
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    override fun onAdClicked(view: View?, type: Int) {
                        Log.d(TAG, "onAdClicked: type=$type")
                    }

                    override fun onAdShow(view: View?, type: Int) {
                        Log.d(TAG, "onAdShow: type=$type")
                    }

                    override fun onAdSkip() {
                        fireAdComplete()
                    }

                    override fun onAdTimeOver() {
                        fireAdComplete()
                    }
                })
            }

        }, AD_TIME_OUT
        )

    }

    companion object {
        const val TAG = "TTSplashView"
    }
}
