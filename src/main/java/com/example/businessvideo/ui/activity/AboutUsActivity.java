/*
 * Shows the installed app's label and version name, with a back button.
 */
package com.example.businessvideo.ui.activity;

import android.view.View;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dralero.common_base.base.BaseActivity;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;

/**
 * The app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getAboutUsActivity()).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void doWork() {
        super.doWork();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        // Both values come from PackageManager for this app's own package.
        PackageManager pm = getPackageManager();
        ((TextView) findViewById(R.id.text_name)).setText(pm.getApplicationLabel(getApplicationInfo()));
        // If the lookup fails, the error is only printed and the version view keeps whatever text
        // the layout gave it.
        try {
            ((TextView) findViewById(R.id.text_version)).setText("版本号 V" + pm.getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
