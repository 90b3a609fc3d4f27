/*
 * Shows a customer-service page whose copy button passes the service_wechat string resource to
 * AndroidUtils.copy.
 */
package com.example.businessvideo.ui.activity;

import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dralero.common_base.base.BaseActivity;
import com.dralero.common_base.utils.AndroidUtils;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;

/**
 * Customer service: its WeChat id, with a button that copies it.
 */
public class ConsultingActivity extends BaseActivity {

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getConsultingActivity()).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consulting;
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
        findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read from the resource at click time, so editing that string
                // resource changes what gets copied.
                AndroidUtils.copy(ConsultingActivity.this, getString(R.string.service_wechat));
            }
        });
    }
}
