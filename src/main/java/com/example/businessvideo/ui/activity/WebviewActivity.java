/*
 * Shows a URL in a LollipopFixedWebView under a title bar with a back button. start() opens the
 * screen through ARouter with the title and URL as extras. doWork() injects them, sets the title,
 * wires the back button, initialises and loads the web view, and posts a statistics request when a
 * non-empty "checks" preference is stored.
 */
package com.example.businessvideo.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;
import com.example.businessvideo.utils.AppVersion;
import com.example.businessvideo.utils.SPUtils;
import com.example.businessvideo.view.LollipopFixedWebView;
import com.dralero.common_base.base.BaseActivity;
import com.dralero.common_base.utils.WebViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WebviewActivity extends BaseActivity {
    @BindView(R.id.webview)
    LollipopFixedWebView webview;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @Autowired
    String title_name,url;
    /**
     * The extra keys must stay "title_name" and "url", because the injector reads the same names
     * back.
     */
    public static void start(String url, String name){
        ARouter.getInstance()
                .build(ARouterPath.getWebviewActivity())
                .withString("title_name",name)
                .withString("url",url)
                .navigation();
    }

    @Override
    public void doWork() {
        super.doWork();
        // Must run before the fields are read; until it does, title_name and url are null.
        ARouter.getInstance().inject(this);
        title.setText(title_name+"");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        WebViewUtils.init(webview);
        webview.loadUrl(url+"");
        // A missing "checks" value yields the default "", so the request is sent only after a
        // non-empty value was saved.
        if (!SPUtils.get(this,"checks","").toString().equals("")) {
            initPV();
        }
    }

    private void initPV(){
        String ipAddress = AppVersion.getIPAddress(this);
        String token = SPUtils.get(this, "token", "").toString();
        // Sends the stored token and the local IP address as form fields. Both callbacks only log,
        // so loading the page never depends on this request.
        OkHttpUtils.post()
                .url("https://service.example/api/tongji/tongJiPv")
                .addParams("token", token)
                .addParams("ip", ipAddress)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "用户pv数据统计Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "用户pv数据统计onResponse~~~~~~~~    " + response);
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields that doWork reads for the title, the back button and the web
        // view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }
}
