/*
 * Shows one notice. start passes its title and id as route extras. doWork injects them, sets the
 * title, prepares the web view and calls initData. initData fetches the same index endpoint as the
 * notice list and hands the content of the notice with a matching id to WebViewUtils.setH5Data.
 * Code -1 clears the token and restarts at LoginActivity; other codes show the server message.
 */
package com.example.businessvideo.ui.activity;

import android.view.View;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dralero.common_base.base.BaseActivity;
import com.dralero.common_base.utils.JsonUtils;
import com.dralero.common_base.utils.ToastUtils;
import com.dralero.common_base.utils.WebViewUtils;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;
import com.example.businessvideo.bean.HomeIndexBean;
import com.example.businessvideo.utils.SPUtils;
import com.example.businessvideo.view.LollipopFixedWebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * One notice: its title in the bar, its HTML content (the notice with that id in the home index).
 */
public class MessageCoreDetails extends BaseActivity {
    /**
     * Filled by ARouter.inject. id must equal a notice id in the index reply for any content to
     * appear.
     */
    @Autowired
    String title_name, id;
    /**
     * Kept as a field so the asynchronous response can load content into it.
     */
    private LollipopFixedWebView webview;

    public static void start(String title, String id) {
        ARouter.getInstance().build(ARouterPath.getMessageCoreDetails())
                .withString("title_name", title)
                .withString("id", id)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void doWork() {
        super.doWork();
        // This must come before reading title_name or id.
        ARouter.getInstance().inject(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(title_name + "");
        webview = findViewById(R.id.webview);
        WebViewUtils.init(webview);
        // Called after WebViewUtils.init, so the view is set up before the content arrives.
        initData();
    }

    private void initData() {
        // Empty string when no token is stored.
        String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils.post()
                .url("https://app.example/api/index/index")
                .addParams("token", token)
                .addParams("page", "1")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Errors are only logged, and the web view stays empty of notice content.
                        Log.e("TAG", "通知详情Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", "通知详情onResponse~~~~~~~~    " + response);
                        HomeIndexBean bean = JsonUtils.parseObject(response, HomeIndexBean.class);
                        if (bean.getCode() == 200) {
                            // With no notices, nothing is loaded.
                            if (bean.getXiaoxi() == null) return;
                            // Every notice is checked without stopping at the first match. If none
                            // matches, setH5Data is never called.
                            for (HomeIndexBean.XiaoxiBean notice : bean.getXiaoxi()) {
                                if (notice.getId().equals(id)) {
                                    WebViewUtils.setH5Data(webview, notice.getContent());
                                }
                            }
                        } else if (bean.getCode() == -1) {
                            // The same session reset as the notice list: empty the token, clear
                            // the task, start LoginActivity.
                            SPUtils.put(MessageCoreDetails.this, "token", "");
                            Intent intent = new Intent(MessageCoreDetails.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            ToastUtils.shortToast(MessageCoreDetails.this, "账号在其他设备登录");
                        } else {
                            ToastUtils.shortToast(MessageCoreDetails.this, bean.getMsg() + "");
                        }
                    }
                });
    }
}
