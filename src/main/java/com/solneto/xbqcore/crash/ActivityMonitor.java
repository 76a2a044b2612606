/*
 * Tracks whether the app is in the foreground by counting activities that are started but not yet
 * stopped, using Application lifecycle callbacks. It forwards each callback to one registered
 * IActivityMonitor. When the count rises from 0 to 1 after a recorded leave time, it works out the
 * seconds spent away. If the network is available and that time exceeds mGapSecond, it calls
 * bootSplash. backApp fires on every return to the foreground and leaveApp on every drop to zero.
 * getInstance must receive the Application before addActivityMonitor is called, or nothing is
 * registered.
 */
package com.solneto.xbqcore.crash;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.solneto.xbqcore.utils.LogUtils;
import com.solneto.xbqcore.utils.NetworkUtils;
import com.solneto.xbqcore.utils.PermissionsChecker;
import com.solneto.xbqcore.utils.ToastUtils;

import java.util.List;

public class ActivityMonitor {
    //APP是否启动页(首页)前台还是后台
    protected static final String TAG = "ActivityMonitor";
    public static final int defFbPeriod = 600;
    //超过该秒数回到App展现开屏广告
    public static final int defKpGapSecond = 2 * 60;
    /**
     * Set only on the first getInstance call; the argument of later calls is ignored.
     */
    protected static Application mApp;
    /**
     * The single listener; each successful addActivityMonitor replaces it.
     */
    protected IActivityMonitor mActivityMonitor;
    protected static ActivityMonitor activityMonitor;
    /**
     * The number of started activities not yet stopped; zero means the app is in the background.
     */
    protected int mFinalCount = 0;
    /**
     * -1 means no leave time is recorded; otherwise it holds the wall-clock milliseconds when the
     * count last reached zero.
     */
    protected long mStartTime = -1;
    /** 开屏间隔 */
    protected long mGapSecond = defKpGapSecond;

    public static ActivityMonitor getInstance(Application m) {
        if (activityMonitor == null) {
            activityMonitor = new ActivityMonitor();
            mApp = m;
        }
        return activityMonitor;

    }

    /**
     * Scans the running processes for the current pid. It returns null if the service or the list
     * is unavailable, if no entry matches, or if any exception is thrown.
     */
    public String getMyProcessName(Context mContext) {

        try {
            ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(android.content.Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> mRunningProcess = mActivityManager == null ? null : mActivityManager.getRunningAppProcesses();
            if (mRunningProcess == null) return null;
            for (ActivityManager.RunningAppProcessInfo process : mRunningProcess) {
                if (process.pid == android.os.Process.myPid() && process.processName != null)
                    return process.processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passing null selects the main process, which is the one named after the package.
     */
    public void addActivityMonitor(IActivityMonitor m) {
        if (mApp == null) return;
        addActivityMonitor(null, m);
    }

    /**
     * 添加 Activity状态监控
     * @param processName 进程名称 默认为主进程
     * @param m           监控接口
     */
    public void addActivityMonitor(String processName, IActivityMonitor m) {

        if (mApp == null) return;
        // The listener is stored and callbacks registered only when the target process is the
        // current one; otherwise m is silently dropped.
        if (processName != null && processName.equals(getMyProcessName(mApp))) {
            this.mActivityMonitor = m;
            this.addActivityMonitor();
        } else if (processName == null && mApp.getPackageName().equals(getMyProcessName(mApp))) {
            this.mActivityMonitor = m;
            this.addActivityMonitor();
        }
    }

    /**
     * Each call registers another callbacks object, so every forward and count step runs once per
     * registration.
     */
    public void addActivityMonitor() {
        if (mApp == null) return;
        mApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            //创建Activity
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (mActivityMonitor != null) mActivityMonitor.onActivityCreated(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (mActivityMonitor != null) mActivityMonitor.onActivityStarted(activity);
                LogUtils.d(TAG, mFinalCount + "-->" + activity.getClass().getName());
                mFinalCount++;

                // A count of 1 right after incrementing means the first visible activity, so the
                // app just came to the foreground.
                if (mFinalCount == 1) {//说明activity从后台回到前台（该方法在onRestart方法之后调用）--即回到App 原生主页（非开屏页）
                    //activity从后台回到前台
                    if (mStartTime != -1) {
                        // Example: leaving at t=1,000 ms and returning at t=181,000 ms gives 180
                        // s, which is over the default 120, so bootSplash fires.
                        long this_time = (System.currentTimeMillis() - mStartTime) / 1000;
                        //网络可用,且离开时间超过开屏间隔
                        if (hasGdtKpPermission(mApp) && this_time > mGapSecond && mActivityMonitor != null) {
                            mActivityMonitor.bootSplash(mApp, activity);
                            // Cleared only when the splash is triggered; otherwise the next leave
                            // overwrites the timestamp anyway.
                            mStartTime = -1;
                        }
                        String s = activity.getClass().getSimpleName();
                        ToastUtils.show(s + "回到App-->" + this_time + "/" + mGapSecond);

                        LogUtils.d(TAG, s + "回到App-->" + this_time + "/" + mGapSecond);
                    }
                    // Also runs on the first launch, when mStartTime is -1 and no splash check
                    // happens.
                    if (mActivityMonitor != null) mActivityMonitor.backApp(mApp,activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (mActivityMonitor != null) mActivityMonitor.onActivityResumed(activity);

                // Any gap below 30 seconds is restored to the 120-second default on each resume.
                if (mGapSecond < 30) //开屏间隔过短时恢复默认值
                    mGapSecond = defKpGapSecond;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (mActivityMonitor != null) mActivityMonitor.onActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (mActivityMonitor != null) mActivityMonitor.onActivityStopped(activity);
                mFinalCount--;
                LogUtils.d(TAG, mFinalCount + "-->" + activity.getClass().getName());
                // The count reaching zero means the last visible activity stopped, which starts
                // the absence timer below.
                if (mFinalCount == 0) {//说明App从前台退到后台
                    String s = activity.getClass().getSimpleName();
                    ToastUtils.show(s + "离开App-->/间隔：" + mGapSecond + "秒");
                    LogUtils.d(TAG, s + "离开APP-->/间隔：" + mGapSecond +"秒");
                    mStartTime = System.currentTimeMillis();
                    if (mActivityMonitor != null) mActivityMonitor.leaveApp(mApp,activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                if (mActivityMonitor != null) mActivityMonitor.onActivitySaveInstanceState(activity, outState);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mActivityMonitor != null) mActivityMonitor.onActivityDestroyed(activity);
                // Destroying a main-looking activity clears the leave time, so the next start does
                // not count as a return from the background.
                if (isMainUI(activity)) mStartTime = -1;
            }
        });
    }

    /**
     * Matches when the activity's simple name, or its superclass's simple name, upper-cased,
     * contains any listed token. For example, "MyMainActivity" contains "MAINACTIVITY". The check
     * after the loop also accepts an exact match against the list.
     */
    public boolean isMainUI(Activity activity) {
        if (activity == null) return false;
        String ACactivitis = "MainUI##HomeUI##MainFrameUI##MainFrameUI##MainTabUI##MainActivity##HomeActivity##MainFrameActivity##MainTabActivity";
        String ACname = activity.getClass().getSimpleName().toUpperCase();
        String ACname2 = activity.getClass().getSuperclass().getSimpleName().toUpperCase();
        String[] acns = ACactivitis.split("##");
        boolean result = false;
        for (String acn : acns) {
            // Stops scanning once a token has matched.
            if (result) break;
            result |= (ACname.contains(acn.toUpperCase()) || ACname2.contains(acn.toUpperCase()));

        }

        if (result || ("##" + ACactivitis + "##").toUpperCase().contains("##" + ACname + "##") || ("##" + ACactivitis + "##").toUpperCase().contains("##" + ACname2 + "##")) {
            result = true;
        }
        return result;
    }


    /**
     * Only network availability is checked here; no permission is consulted.
     */
    public boolean hasGdtKpPermission(Context mApp) {
        return NetworkUtils.isNetworkAvailable(mApp);
    }

    /**
     * True only when PermissionsChecker reports neither the storage-write nor the internet
     * permission as missing.
     */
    public static boolean hasGdtPermission(Context mApp) {
        return !PermissionsChecker.lacksPermissions(mApp, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.INTERNET");
    }


    /**
     *     Activity 在生命周期内各个阶段监听实现类
     */
    public interface IActivityMonitor {

        void onActivityCreated(Activity activity, Bundle savedInstanceState);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityStarted(Activity activity);

        void onActivityStopped(Activity activity);

        void onActivitySaveInstanceState(Activity activity, Bundle outState);

        void onActivityDestroyed(Activity activity);

        /** 离开APP */
        void leaveApp(Application m, Activity activity);

        /** 回到App 引导开屏*/
        void bootSplash(Application m, Activity activity);

        /** 回到App 原生主页（非开屏页）*/
        void backApp(Application m, Activity activity);

    }

    /**
     * Gives empty defaults for every callback, so a subclass only has to supply bootSplash.
     */
    public static abstract class DefActivityMonitor implements IActivityMonitor {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public abstract void bootSplash(Application m, Activity activity);

        @Override
        public void leaveApp(Application m, Activity activity) {

        }

        @Override
        public void backApp(Application m,Activity activity) {

        }
    }

    /**
     * With a null Application, addActivityMonitor returns at once and nothing is registered. The
     * singleton is also created holding a null app, which later getInstance calls cannot replace.
     */
    public static void main(String[] args) {
        ActivityMonitor activityMonitor = ActivityMonitor.getInstance(null);
        activityMonitor.addActivityMonitor(null,new DefActivityMonitor() {
            @Override
            public void bootSplash(Application m, Activity activity) {

            }
        });
    }
}
