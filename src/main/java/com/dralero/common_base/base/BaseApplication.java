/*
 * Runs handle after the platform's onCreate; subclasses override handle for app-wide setup.
 */
package com.dralero.common_base.base;

import android.app.Application;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        handle();
    }

    protected void handle() {
    }
}
