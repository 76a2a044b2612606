/*
 * Opens app screens through ARouter by route path and attaches string or object extras. Each plain
 * go method adds FLAG_ACTIVITY_NEW_TASK, navigates without a calling Activity and casts what
 * navigation() returns to AppCompatActivity. Each ForResult variant instead navigates from the
 * given Activity with a request code, so the result comes back to that Activity. The agreement and
 * privacy methods are thin wrappers that open bundled asset pages in the web-view route.
 */
package com.solneto.xbqcore.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solneto.xbqcore.constants.FeatureEnum;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommonNavigations {

    /**
     * Route paths; each must equal the path registered for its target screen.
     */
    public static final String COMMON_ACT_GOLD_COIN = "/common/act/gold_coin";

    public static final String COMMON_ACT_COMMON_PRODUCT_LIST = "/common/act/common_productList";

    public static final String COMMON_ACT_LOGIN = "/common/act/login";

    public static final String COMMON_ACT_REGISTER = "/common/act/register";

    public static final String COMMON_ACT_WEB_VIEW = "/common/act/webview";

    public static AppCompatActivity goActLogin() {
        // NEW_TASK lets this start without an Activity context.
        return (AppCompatActivity) ARouter.getInstance().build(COMMON_ACT_LOGIN)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public static void goActLoginForResult(Activity activity, int requestCode) {
        // There is no NEW_TASK flag here, because starting a for-result screen in a new task makes
        // the platform deliver an immediate cancel instead of the real result.
        ARouter.getInstance().build(COMMON_ACT_LOGIN)
                .navigation(activity, requestCode);
    }

    //register
    public static AppCompatActivity goActRegister() {
        return (AppCompatActivity) ARouter.getInstance().build(COMMON_ACT_REGISTER)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }


    // 通用商品列表
    public static AppCompatActivity goActCommonProductList(FeatureEnum featureEnum, String title, String buyDesc) {
        // featureName carries featureEnum.name(), so the receiver gets the constant's name; a null
        // featureEnum throws before navigating.
        return (AppCompatActivity) ARouter.getInstance().build(COMMON_ACT_COMMON_PRODUCT_LIST)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("featureName", featureEnum.name())
                .withString("title", title)
                .withString("buyDesc", buyDesc)
                .navigation();
    }

    public static void goActCommonProductListForResult(Activity activity, int requestCode, FeatureEnum featureEnum, String title, String buyDesc) {
        ARouter.getInstance().build(COMMON_ACT_COMMON_PRODUCT_LIST)
                .withString("featureName", featureEnum.name())
                .withString("title", title)
                .withString("buyDesc", buyDesc)
                .navigation(activity, requestCode);
    }

    // 金币
    public static AppCompatActivity goActGoldCoin(String title, String buyDesc) {
        return (AppCompatActivity) ARouter.getInstance().build(COMMON_ACT_GOLD_COIN)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("title", title)
                .withString("buyDesc", buyDesc)
                .navigation();
    }

    public static void goActGoldCoinForResult(Activity activity, int requestCode, String title, String buyDesc) {
        ARouter.getInstance().build(COMMON_ACT_GOLD_COIN)
                .withString("title", title)
                .withString("buyDesc", buyDesc)
                .navigation(activity, requestCode);
    }

    // webview
    public static AppCompatActivity goActWebview(String url, String title, Object data) {
        // data goes through withObject, which needs a registered ARouter serialization service to
        // turn the object into an extra.
        return (AppCompatActivity) ARouter.getInstance().build(COMMON_ACT_WEB_VIEW)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("title", title)
                .withString("url", url)
                .withObject("data", data)
                .navigation();
    }

    public static AppCompatActivity goActUserAgreement() {
        return goActWebview("file:////android_asset/user_agreement.html", "用户协议", null);
    }

    /**
     * The app name and the COMPANY meta-data are URL-encoded, e.g. "My App" becomes "My+App",
     * while the third query value is appended without encoding.
     */
    public static AppCompatActivity goActPrivacyPolicy() {
        String n = urlEncode(PublicUtils.getAppName());
        String gs = urlEncode(PublicUtils.metadata("COMPANY"));
        String qq = PublicUtils.metadata("QQ");
        String url = "file:////android_asset/screen_capture.html?n=" + n + "&gs=" + gs + "&qq=" + qq;
        return goActWebview(url, "隐私协议", null);
    }

    /**
     * If UTF-8 is reported unsupported, the input is returned unchanged.
     */
    private static String urlEncode(String value) {
        String encoded = value;
        try {
            encoded = URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

}
