package com.example.businessvideo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.businessvideo.application.EApplication;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The app under the JVM host: does only the part of the device that the JVM lacks. ARouter finds
 * its route list by scanning the APK's dex files; here there are none, so the list it would find
 * is put where it looks first, and its static state is reset between tests.
 */
public class TestApp extends EApplication {

    @Override
    public void onCreate() {
        try {
            ARouter.getInstance().destroy();
        } catch (InitException firstRun) {
            // nothing to reset yet
        }
        LogisticsCenter.suspend();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$app")))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
