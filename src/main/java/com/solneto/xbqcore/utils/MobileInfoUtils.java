/*
 * Builds a short multi-line description of the phone: brand, model, Android release and screen
 * size in pixels.
 */
package com.solneto.xbqcore.utils;

import android.content.Context;
import android.os.Build;

public class MobileInfoUtils {
    private final Context context;

    private MobileInfoUtils(Context context) {
        this.context = context;
    }

    public static MobileInfoUtils getInstance(Context context) {
        // Every call makes a new instance that holds the application context, not the context
        // passed in.
        return new MobileInfoUtils(context.getApplicationContext());
    }

    /** 手机的简要信息 */
    public String getBriefInfo() {
        // The screen line reads the current display metrics, for example "1080x2340".
        return "品牌:" + Build.BRAND + "\n型号:" + Build.MODEL + "\n系统版本:Android " + Build.VERSION.RELEASE
                + "\n屏幕:" + context.getResources().getDisplayMetrics().widthPixels + "x"
                + context.getResources().getDisplayMetrics().heightPixels;
    }
}
