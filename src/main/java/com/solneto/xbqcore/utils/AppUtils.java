/*
 * Static helpers that read package data through PackageManager, open system screens to install,
 * uninstall or launch apps, test permissions and build text reports about an app and the device.
 * Most methods catch every exception, print it and fall back to "", 0, false or null, so callers
 * must treat those values as failure rather than real data. The one mutable shared state is the
 * cached ApplicationInfo behind getMetaData and setMetaData, so a value set by setMetaData is what
 * later getMetaData calls in this process return. The two report builders, getPackageInfo(Context,
 * PackageInfo) and getAppInfo, take their fields from the smaller getters here, such as signature,
 * build time, APK size and device info.
 */
package com.solneto.xbqcore.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.solneto.xbqcore.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtils {
    private static final String TAG = "AppUtils";

    /**
     * Throws even when reached by reflection; every member of the class is static.
     */
    private AppUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The label is resolved through labelRes, the resource id of the manifest label, and
            // any failure in the lookup makes the method return an empty string.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getVersionCode(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Reads the integer versionCode field; 0 is returned when the package lookup fails.
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getTargetSdkVersion(Context context) {
        int targetSdkVersion = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }

    /**
     * Returns the UMENG_CHANNEL meta-data up to the first underscore, e.g. "store_beta_2" splits
     * into ["store","beta","2"] and yields "store". A value without an underscore comes back
     * whole, a value that starts with "_" gives an empty string, and a null or empty channel gives
     * null.
     */
    public static String getMetaChannelHead(@NonNull Context context) {
        String umengChannel = AppUtils.getMetaChannel(context);
        String channelHead = null;
        if (!TextUtils.isEmpty(umengChannel)) {
            channelHead = umengChannel.split("_")[0];
        }
        return channelHead;
    }

    public static String getMetaChannel(@NonNull Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }

    public static String getMetaData(Context context, String key) {
        String result = null;
        try {
            // A null context falls back to the application from Utils.getApp().
            if (context == null)
                context = Utils.getApp();
            PackageManager packageManager = context.getPackageManager();
            // Reads from the cached ApplicationInfo, so a key written earlier by setMetaData is
            // returned here. A missing key gives null, and a manifest with no meta-data leaves
            // info.metaData null, which ends in the catch with a null result.
            ApplicationInfo info = metaDataInfo(packageManager, context.getPackageName());
            // 从AndroidMainfest中使用<meta-data>获取参数
            result = info.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** 本进程读写的meta-data：setMetaData的修改在之后的getMetaData中可见 */
    private static ApplicationInfo sMetaDataInfo;

    /**
     * The ApplicationInfo is fetched with GET_META_DATA on the first call only and kept in
     * sMetaDataInfo, where it is never reset. The packageName of every later call is ignored, so
     * all callers share the same object for the whole process.
     */
    private static ApplicationInfo metaDataInfo(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        if (sMetaDataInfo == null)
            sMetaDataInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        return sMetaDataInfo;
    }

    /**
     * Writes into the Bundle of the cached ApplicationInfo, and getMetaData in this process then
     * sees the new value. If the manifest declares no meta-data the Bundle is null, the put fails
     * inside the catch and nothing is stored.
     */
    public static void setMetaData(Context context, String key, String value) {
        try {
            if (context == null)
                context = Utils.getApp();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = metaDataInfo(packageManager, context.getPackageName());
            // 动态到AndroidMainfest中修改<meta-data>参数
            info.metaData.putString(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Drawable getAppIco(Context context, String pkgName) {
        if (null == context || TextUtils.isEmpty(pkgName)) {
            return null;
        }
        try {
            // The String overload returns null for an unknown package, and the exception that
            // follows is caught, so the result is null.
            PackageInfo info = getPackageInfo(context, pkgName);
            return info.applicationInfo.loadIcon(context.getPackageManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Drawable getAppIco(Context context, PackageInfo info) {
        if (null == context || null == info) {
            return null;
        }
        try {
            return info.applicationInfo.loadIcon(context.getPackageManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getPackageName(Context context) {
        if (null == context) {
            return null;
        }
        try {
            return context.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取软件名称
     *
     * @param context
     * @param info
     * @return
     */
    public static String getAppName(Context context, PackageInfo info) {
        if (null == context || null == info) {
            return null;
        }
        try {

            return info.applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取软件签名公共方法
     *
     * @param context
     * @param pkgName
     * @return
     */
    public static String getSign(Context context, String pkgName) {
        if (null == context || TextUtils.isEmpty(pkgName)) {
            return null;
        }
        try {
            PackageInfo info = getPackageInfo(context, pkgName);
            // Only the first entry of signatures is hashed with MyMD5Util.getMD5Zw. For an unknown
            // package info is null and the exception falls into the catch, so null is returned.
            Signature signature = info.signatures[0];
            String sign = MyMD5Util.getMD5Zw(signature.toByteArray());
            return sign;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取软件签名公共方法
     *
     * @param context
     * @param pkgName
     * @return
     */
    public static Signature[] getSigns(Context context, String pkgName) {

        if (null == context || TextUtils.isEmpty(pkgName)) {
            return null;
        }
        try {
            PackageInfo info = getPackageInfo(context, pkgName);

            // The whole array is returned as filled by GET_SIGNATURES in the String overload of
            // getPackageInfo.
            return info.signatures;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 启动程序
     *
     * @param context
     * @param pkgName
     */

    public static boolean startApp(Context context, String pkgName) {
        // bret stays true unless the launch-intent lookup or startActivity throws.
        boolean bret = true;
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(intent);
        } catch (Exception e) {
            bret = false;
        }
        return bret;
    }

    /**
     * Opens the system app-details settings screen for pkgName. Unlike startApp nothing is caught,
     * so a failure reaches the caller, and a normal return is always true.
     */
    public static boolean startAppInfo(Context context, String pkgName) throws Exception {
        boolean bret = true;
        Uri localUri = Uri.fromParts("package", pkgName, null);
        Intent localIntent = new Intent(
                "android.settings.APPLICATION_DETAILS_SETTINGS", localUri);
        context.startActivity(localIntent);
        return bret;
    }


    /**
     * 安装正式程序
     *
     * @param file
     */
    public static boolean installApp(Context context, String file) {
        return installApp(context, new File(file));
    }

    /**
     * 安装程序
     *
     * @param file
     */
    public static boolean installApp(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets a non-Activity context start the installer, and the read grant lets
            // the installer open the content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the app package name plus ".fileprovider", so a FileProvider with
            // exactly that authority must be declared and its paths must cover the file. Otherwise
            // getUriForFile throws and the method returns false.
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 卸载指定程序
     *
     * @param context
     * @param pkgName
     */
    public static boolean uninstallApp(Context context, String pkgName) {
        boolean bret = true;
        try {
            Uri packageUri = Uri.fromParts("package", pkgName, null);
            // ACTION_DELETE with a package: URI asks the system to uninstall pkgName; false is
            // returned only if building or starting the intent throws.
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
            context.startActivity(uninstallIntent);
        } catch (Exception e) {
            bret = false;
        }
        return bret;
    }

    /**
     * 获得自己的PackageInfo对象。
     *
     * @param context Context对象。
     * @return 自己的PackageInfo对象。
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Flags are 0, so signatures are not filled; use the String overload when signatures
            // are needed.
            return pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获得指定PackageName程序的PackageInfo。 包含了：签名、权限列表、版本等信息
     *
     * @param context     Context对象。
     * @param packageName java.lang.String类型，包名。
     * @return PackageInfo类型
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // GET_SIGNATURES fills info.signatures, which getSign and getSigns read; the result is
            // null on any failure, including an unknown package.
            return pm.getPackageInfo(packageName, // 包名
                    PackageManager.GET_SIGNATURES); // 指定返回结果为程序签名
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a multi-line report on one package through StringUtils.getPrintInfo, with "\n" as the
     * first argument. The ##-separated label string names 24 fields and the 24 values after it
     * come in the same order, so a field added or removed in one place must be matched at the same
     * position in the other. Version prints as V, name, underscore and code, e.g. versionName 2.1
     * and versionCode 21 give "V2.1_21". apkSize is the formatted size, a slash, then the raw byte
     * count.
     */
    public static String getPackageInfo(Context context, PackageInfo info) {
        if (null == context || null == info) {
            return null;
        }
        try {
            String appName = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
            String pkgName = info.applicationInfo.packageName;
            // Millisecond pattern used for the install and update times; the same pattern string
            // is passed for the build time.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
            String msg = StringUtils.getPrintInfo("\n", "appName##packageName##sign##version##firstInstallTime##lastUpdateTime##apkBuildTime##dataDir##sourceDir" +
                            "##apkSize##nativeLibraryDir##permission##publicSourceDir##processName##taskAffinity##targetSdkVersion##backupAgentName##className" +
                            "##manageSpaceActivityName##name##metaData##sharedLibraryFiles##nonLocalizedLabel##signs", appName, pkgName, getSign(context, pkgName),
                    "V" + info.versionName + "_" + info.versionCode, formatter.format(new Date(info.firstInstallTime)), formatter.format(new Date(info.lastUpdateTime))
                    , getAppBuildTime(context, pkgName, "yyyy/MM/dd HH:mm:ss.SSS"), info.applicationInfo.dataDir, info.applicationInfo.sourceDir,
                    getApkSize(context, pkgName) + "/" + getApkRealSize(context, pkgName),
                    info.applicationInfo.nativeLibraryDir, info.applicationInfo.permission, info.applicationInfo.publicSourceDir,
                    info.applicationInfo.processName, info.applicationInfo.taskAffinity, info.applicationInfo.targetSdkVersion + "", info.applicationInfo.backupAgentName,
                    info.applicationInfo.className, info.applicationInfo.manageSpaceActivityName,
                    info.applicationInfo.name, info.applicationInfo.metaData, Arrays.toString(info.applicationInfo.sharedLibraryFiles), info.applicationInfo.nonLocalizedLabel, Arrays.toString(getSigns(context, pkgName)));
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询应用是否安装包名
     *
     * @return
     */
    public static boolean findMyPackageName(Context context, String myPackageName) {
        try {
            // Only the existence of the package matters here. NameNotFoundException means it is
            // not installed and gives false, while other exceptions, such as those from a null
            // context, are not caught.
            context.getPackageManager()
                    .getPackageInfo(myPackageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println(e.toString());
            return false;
        }
        return true;
    }

    /**
     * 查询应用页面是否注册
     *
     * @return
     */
    public static boolean findMyActivityName(Context context, String myActivityName) {
        if (null == context) {
            return false;
        }
        try {
            Intent intent = new Intent();
            // An explicit intent for myActivityName inside this app's own package, so the name
            // must be the fully qualified class name. A non-null resolveActivity result means the
            // activity is registered.
            intent.setClassName(context.getPackageName(), myActivityName);
            if (null != context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            System.out.println(e.toString());
            return false;
        }
    }

    /**
     * Returns the R.string.app_build_time resource, not a value read from the APK.
     */
    public static String getAppBuildTime(Context context) {
        return context.getString(R.string.app_build_time);
    }

    /**
     * Takes the stored modification time of the META-INF/MANIFEST.MF entry in this app's own APK
     * as the build time and formats it with formatstr. Any failure, such as the entry being absent
     * so that ze is null, leaves the empty string.
     */
    public static String getAppBuildTime(Context context, String formatstr) {
        String value = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo;
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            ZipFile zf = new ZipFile(applicationInfo.sourceDir);

            ZipEntry ze = zf.getEntry("META-INF/MANIFEST.MF");
            long time = ze.getTime();
            // The instance from DateFormat.getInstance is cast to SimpleDateFormat so that
            // applyPattern can replace its default pattern with formatstr.
            SimpleDateFormat format = (SimpleDateFormat) DateFormat.getInstance();
            format.applyPattern(formatstr);
            value = format.format(new Date(time));
            zf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * The second argument is passed to getApplicationInfo as a package name, so this works for any
     * installed package. It reads the time of the classes.dex entry rather than MANIFEST.MF, and
     * it returns "" on any failure.
     */
    public static String getAppBuildTime(Context context, String currentApkPath, String formatstr) {
        String value = "";
        try {
            ApplicationInfo applicationInfo;
            applicationInfo = context.getPackageManager().getApplicationInfo(currentApkPath, 0);
            ZipFile zf = new ZipFile(applicationInfo.sourceDir);
            ZipEntry ze = zf.getEntry("classes.dex");
            long time = ze.getTime();
            value = (new SimpleDateFormat(formatstr)).format(new Date(time));
            zf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Byte length of the APK at sourceDir, formatted by FormatUtils; "0.0MB" stays when the lookup
     * fails.
     */
    public static String getApkSize(Context context, String packageName) {
        String size = "0.0MB";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            File apkFile = new File(applicationInfo.sourceDir);
            //得到文件大小 单位为B
            long filesize_temp = apkFile.length();
            size = FormatUtils.formatFileSize(filesize_temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Same lookup as getApkSize, but it returns the raw byte count, or 0 on failure.
     */
    public static long getApkRealSize(Context context, String packageName) {
        long filesize_temp = 0;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            File apkFile = new File(applicationInfo.sourceDir);
            //得到文件大小 单位为B
            filesize_temp = apkFile.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filesize_temp;
    }

    /**
     * Compares class names only, so any instance of the same Activity class at the top of the
     * first task that getRunningTasks returns counts as foreground. A null activity, an empty task
     * list or any exception gives false.
     */
    public static boolean isForeground(Activity activity) {
        boolean result = false;
        try {
            if (activity == null) return result;
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            if (taskInfo == null || taskInfo.size() <= 0)
                return result;
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            String realActivityName = activity.getClass().getName();
            String currentActivityName = componentInfo.getClassName();
            if (realActivityName.equals(currentActivityName)) {
                return true;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean hasQQMTAPermission(Context context) {
        // True when PermissionsChecker.lacksPermissions returns false for network state, Wi-Fi
        // state and internet.
        return !PermissionsChecker.lacksPermissions(context, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET);
    }

    public static boolean hasUmMTAPermission(Context context) {
        // Same check as above, with read phone state added to the set.
        return !PermissionsChecker.lacksPermissions(context, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET);
    }

    public static boolean hasXmbMTAPermission(Context context) {
        // Checks external storage read and write, phone state and internet.
        return !PermissionsChecker.lacksPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET);
    }

    public static boolean hasACachePermission(Context context) {
        // Checks external storage read and write only.
        return !PermissionsChecker.lacksPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * From API 23 it calls Context.checkSelfPermission through reflection, and any reflection or
     * invocation failure leaves false. Below 23 it asks PackageManager.checkPermission about this
     * app's own package.
     */
    public static boolean checkPermission(Context context, String privileage) {
        boolean mPermissionIsGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, privileage);
                mPermissionIsGranted = (rest == PackageManager.PERMISSION_GRANTED);
            } catch (Exception e) {
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(privileage,
                    context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                mPermissionIsGranted = true;
            } else {
                mPermissionIsGranted = false;
            }
        }
        return mPermissionIsGranted;
    }

    /**
     * Returns a JSON string with "mac" and "device_id". device_id comes from TelephonyManager only
     * when READ_PHONE_STATE is granted, and otherwise falls back to the MAC and then to
     * ANDROID_ID. For example, with no permission and a readable wlan0 address, the MAC is used as
     * device_id.
     */
    public static String getUmDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = null;
            if (checkPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }

            String mac = null;
            FileReader fstream = null;
            // The MAC is the first line of the wlan0 address file, with eth0 as the fallback. If
            // eth0 is missing too, its FileNotFoundException reaches the outer catch and the
            // method returns null.
            try {
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = new FileReader("/sys/class/net/eth0/address");
            }
            BufferedReader in = null;
            if (fstream != null) {
                try {
                    in = new BufferedReader(fstream, 1024);
                    // An IOException while reading leaves mac null; both readers are closed in
                    // finally.
                    mac = in.readLine();
                } catch (IOException e) {
                } finally {
                    if (fstream != null) {
                        try {
                            fstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            json.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like getUmDeviceInfo but uses the keys "net.mac" and "deviceid", takes the MAC from
     * WifiManager's connection info and calls getDeviceId with no permission check. Any exception
     * makes the result null.
     */
    public static String getXfDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = tm.getDeviceId();
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("net.mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            }
            json.put("deviceid", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前进程名
     */
    public static String getMyProcessName(@NonNull Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager == null ? null : activityManager.getRunningAppProcesses();
            if (procInfos == null) {
                return null;
            }
            // Looks for the running process entry whose pid equals this process's pid. The result
            // is null when ActivityManager is missing, the list is null, no entry matches or the
            // match has no name.
            for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
                if (appProcess.pid == android.os.Process.myPid()) {
                    if (appProcess.processName != null) {
                        return appProcess.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null context defers to the utilcode library's AppUtils.isAppDebug; otherwise the
     * FLAG_DEBUGGABLE bit of this app's ApplicationInfo flags decides. Exceptions leave false, and
     * the outcome is logged at info level on every call.
     */
    public static boolean isAppDebug(@Nullable Context context) {
        boolean isDebug = false;
        if (context == null) {
            try {
                isDebug = com.blankj.utilcode.util.AppUtils.isAppDebug();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            }
        } else {
            try {
                int flags = context.getApplicationInfo().flags;
                if ((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    isDebug = true;
                } else {
                    isDebug = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            }
        }
        LogUtils.iTag(TAG, "debug-->" + isDebug);
        return isDebug;
    }

    /**
     * Builds a labelled multi-line summary. The title is the app name and UMENG_CHANNEL from
     * PublicUtils, followed by the package, temp dir, signature, version fields, the device JSON
     * from getXfDeviceInfo, install and update times, the R.string build time and MobileInfoUtils'
     * brief info. On an exception the exception's toString is returned, so the result is null only
     * for a null context.
     */
    public static String getAppInfo(Context context) {
        if (context == null) {
            return null;
        }
        String msg;
        try {
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            String versionName = pi.versionName;
            String channelName = PublicUtils.metadata("UMENG_CHANNEL");
            String nameVersionName = PublicUtils.getAppInfo().versionName;
            int versionCode = PublicUtils.getAppVersionCode();
            String firstInstallTime;
            String lastUpdateTime;

            // A NoSuchFieldError while reading the time fields is caught here, so the report still
            // builds, with placeholder text in both time fields.
            try {
                firstInstallTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(pi.firstInstallTime)).replace('-', '/');
                lastUpdateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(pi.lastUpdateTime)).replace('-', '/');
            } catch (NoSuchFieldError e) {
                firstInstallTime = "firstTimeErr";
                e.printStackTrace();
                lastUpdateTime = "updateTimeErr";
            }
            String title = PublicUtils.getAppName() + "/" + channelName;
            StringBuffer sb = new StringBuffer();
            sb.append(title).append("\n");
            sb.append("应用包名:").append(pi.packageName).append("\n");
            sb.append("缓存目录:").append(PathUtils.getTempDir(context)).append("\n");
            sb.append("应用签名:").append(getSign(context, pi.packageName)).append("\n");
            sb.append("版本名:").append("V" + PublicUtils.getAppInfo().versionName).append("\n");
            sb.append("版本值:").append(PublicUtils.getAppVersionCode()).append("\n");
            sb.append("版本名称:").append(versionName + "|" + pi.versionCode).append("\n");
            sb.append("测试设备:").append(getXfDeviceInfo(context)).append("\n");
            sb.append("首装时间:").append(firstInstallTime).append("\n");
            sb.append("打包时间:").append(lastUpdateTime).append("\n");
            sb.append("编译时间:").append(getAppBuildTime(context)).append("\n");
            sb.append("------\n");
            sb.append(MobileInfoUtils.getInstance(context).getBriefInfo()).append("\n");
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            msg = e.toString();
        }
        return msg;
    }

    private static boolean isRightYear(int year) {
        return year >= 2018 && year < 5000;
    }
}
