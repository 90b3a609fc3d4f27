/*
 * Displays an agreement page. start passes a title and a url as route extras, and doWork injects
 * them, puts the title in the bar and loads the url into a web view after WebViewUtils.init has
 * prepared it.
 */
package com.example.businessvideo.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dralero.common_base.base.BaseActivity;
import com.dralero.common_base.utils.WebViewUtils;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;
import com.example.businessvideo.view.LollipopFixedWebView;

/**
 * An agreement page: the title in the bar, the page at the url (carried as "content") below.
 */
public class AgreementActivity extends BaseActivity {
    /**
     * Filled from the extras "title_name" and "content" by ARouter.inject, and null until the
     * inject call in doWork.
     */
    @Autowired
    String title_name, content;

    public static void start(String title, String url) {
        ARouter.getInstance().build(ARouterPath.getAgreementActivity())
                .withString("title_name", title)
                .withString("content", url)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void doWork() {
        super.doWork();
        // This must come before any read of title_name or content.
        ARouter.getInstance().inject(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(title_name + "");
        LollipopFixedWebView webview = findViewById(R.id.webview);
        WebViewUtils.init(webview);
        // Appending "" turns a null into the text "null", so a missing extra still gives a string,
        // for the title as well as the url.
        webview.loadUrl(content + "");
    }
}
