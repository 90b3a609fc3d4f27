/*
 * Application subclass that stores itself in a static singleton and initialises ARouter in
 * onCreate, and caches the application context statically from the base class's handle hook.
 */
package com.example.businessvideo.application;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dralero.common_base.base.BaseApplication;

public class EApplication extends BaseApplication{

    private static EApplication instance;
    public static Context context;

    @Override
    protected void handle(){
        super.handle();
        context = super.getApplicationContext();
    }

    public static EApplication getInstance(){
        return instance;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        instance = this;
        ARouter.init(EApplication.this);
    }
}
