/*
 * Shows an interstitial template ad inside a dialog fragment with no title. A pre-draw listener on
 * the layout's ad container triggers one loadAd call, which sizes the request from the container's
 * width. The first returned ad gets its interaction listener and is rendered, and a successful
 * render puts the ad view into the container. Load and render failures are only logged, and
 * onDestroy releases the ad.
 */
package com.solneto.xbqad.csj

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.solneto.xbqad.R
import com.solneto.xbqad.utils.AdConfig
import com.solneto.xbqad.utils.px2dp

class TpDialog : DialogFragment() {

    /**
     * Set from the first loaded ad; onDestroy destroys and clears it.
     */
    var mTTAd: TTNativeExpressAd? = null // 插屏广告

    private var rootView: View? = null
    private var adContainer: FrameLayout? = null // 广告显示容器
    /**
     * Becomes true on the first pre-draw pass, after which the listener ignores every later frame,
     * so it calls loadAd only once.
     */
    private var isMeasured = false // adContainer是否已经测量过宽度


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate
        // rather than in onCreateView.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog_Alert)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.dlg_tp, container, false)
        adContainer = rootView?.findViewById(R.id.adContainer)
        // The container's width is known only after layout, so the load waits for the first
        // pre-draw instead of running here.
        adContainer?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (!isMeasured) {
                    isMeasured = true
                    loadAd()
                }
                // Returning true lets the frame draw. The listener stays registered but does
                // nothing after its first call.
                return true
            }
        })

        return rootView
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the SDK ad object and drops the reference so the destroyed ad is not used
        // again.
        mTTAd?.destroy()
        mTTAd = null
    }

    fun loadAd() {
        // Returns without loading if the view has not been created yet or the container has no
        // width.
        val container = adContainer ?: return
        // adContainer可能还未完成layout
        if (container.width  == 0) return

        // Each call creates a new ad native from the SDK's ad manager with the fragment's context.
        val adManager = TTAdSdk.getAdManager()
        val adNative = adManager.createAdNative(context)
        // The width is the container's pixel width converted by px2dp, because the accepted
        // express size is in dp, as the render callback notes; the height is passed as 0.
        adNative.loadInteractionExpressAd(AdSlot.Builder()
                .setCodeId(AdConfig.tpId)
                .setExpressViewAcceptedSize(requireContext().px2dp(container.width).toFloat(), 0F)
                .setAdCount(1) //请求广告数量为1到3条
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build(), object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                // Nothing is retried, so the container stays empty after a failure.
                Log.d(TAG, "onError: $message")
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                Log.d(TAG, "onNativeExpressAdLoad: ")
                // Only the first ad is used, which matches the requested count of 1.
                if (ads.size > 0) {
                    mTTAd = ads[0]
                    // The listener is bound before render so the render result reaches
                    // onRenderSuccess or onRenderFail.
                    bindAdListener(mTTAd!!)
                    mTTAd?.render()
                }
            }
        })
    }


    /**
     * Only onRenderSuccess changes the UI. The other callbacks just log, so an ad dismissal does
     * not close this dialog.
     */
    fun bindAdListener(ad: TTNativeExpressAd) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
            override fun onAdDismiss() {
                Log.d(TAG, "onAdDismiss: ")
            }

            override fun onAdClicked(view: View?, type: Int) {
                Log.d(TAG, "onAdClicked: type=$type")
            }

            override fun onAdShow(view: View?, type: Int) {
                Log.d(TAG, "onAdShow: type=$type")
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                Log.d(TAG, "onRenderFail: msg=$msg, code=$code")
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                Log.d(TAG, "onRenderSuccess: ")
                //返回view的宽高 单位 dp
                adContainer?.removeAllViews()
                // Replaces anything already in the container with the rendered view, so views do
                // not pile up.
                adContainer?.addView(view)
            }
        })
    }

    companion object {
        const val TAG = "TpDialog"
    }

}
