/*
 * Shows a screen with a back button and a button that opens OpenMemberActivity. start() reaches it
 * by route, and doWork wires the two clicks after the base class's own setup.
 */
package com.example.businessvideo.ui.activity;

import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dralero.common_base.base.BaseActivity;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;

/**
 * 专题: members-only courses, with a way to membership.
 */
public class TopicPageActivity extends BaseActivity {

    public static void start() {
        // Navigation goes by route path, so the screen must be registered under the path that
        // ARouterPath.getTopicPageActivity() returns.
        ARouter.getInstance().build(ARouterPath.getTopicPageActivity()).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_page;
    }

    @Override
    public void doWork() {
        // Runs the base setup first, so the clicks are wired only after it.
        super.doWork();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        findViewById(R.id.open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenMemberActivity.start();
            }
        });
    }
}
