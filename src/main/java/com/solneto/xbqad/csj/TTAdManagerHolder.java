/*
 * Holds the ad SDK's process-wide state. init does nothing unless AdConfig selects this SDK and
 * supplies a non-empty app id. It then initialises the SDK at most once through doInit and caches
 * a TTAdNative built from it. get and requestPermissionIfNecessary rely on that init having run.
 */
package com.solneto.xbqad.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.solneto.xbqad.utils.AdConfig;

public class TTAdManagerHolder {

    private static final String TAG = "TTAdManagerHolder";

    /**
     * Set once the SDK is initialised; it stops a second init and gates get.
     */
    private static boolean sInit;
    private static TTAdNative mTTAdNative = null;

    /**
     * Throws rather than returning a manager when init has not succeeded.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!AdConfig.INSTANCE.isCsj()) {
            return;
        }
        // An empty app id skips init, so getGlobalTTAdNative keeps returning null.
        if (AdConfig.INSTANCE.getAppId().length() > 0) {
            doInit(context, AdConfig.INSTANCE.getAppId());
            // This must follow doInit, because get throws while sInit is still false.
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        }

    }

    private static void doInit(Context context, String appId) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context, appId));
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .titleBarTheme(-1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType()
                .supportMultiProcess(true)
                .build();
    }

    /**
     * Does nothing before init, where get would throw instead.
     */
    public static void requestPermissionIfNecessary(Context context) {
        if (sInit) {
            TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        }
    }

    public static TTAdNative getGlobalTTAdNative() {
        return mTTAdNative;
    }
}
