/*
 * A timed splash screen: a three-second countdown shows a skip label that counts down, and either
 * the countdown ending or a tap on that label opens LoginActivity and finishes this activity.
 * While the countdown runs, initLoginImage fetches the splash image from the server and shows it
 * when the reply has code 200. onDestroy cancels the timer so it cannot fire after the screen is
 * gone.
 */
package com.example.businessvideo.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;
import com.example.businessvideo.bean.LoadBean;
import com.dralero.common_base.base.BaseActivity;
import com.dralero.common_base.utils.JsonUtils;
import com.dralero.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LoadActivity extends BaseActivity {
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Held in a field so doWork and onDestroy can cancel it.
     */
    CountDownTimer timer;
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getLoadActivity())
                .navigation();

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_load;
    }
    @Override
    public void doWork() {
        super.doWork();
        // Skipping finishes the activity; onDestroy then cancels the timer, so onFinish cannot
        // open the login screen a second time.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.start();
                LoadActivity.this.finish();
            }
        });
        // Cancels any earlier timer before creating a new one, so two countdowns never run at
        // once.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division and the shown value is one higher; for
                // example, 2999 ms left gives 2 and the label shows "跳过3".
                int val = (int) millisUntilFinished / 1000;

                text1.setText("跳过" + (val + 1));

            }

            @Override
            public void onFinish() {
                LoginActivity.start();
                LoadActivity.this.finish();
            }
        };
        timer.start();
        initLoginImage();
    }
    /**
     * Requests the splash image with no parameters. An error is only logged, and the countdown
     * goes on whatever the result.
     */
    private void initLoginImage() {
        OkHttpUtils.post()
                .url("https://api.example/api/login/loginImage")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "启动页图片Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        Log.e("TAG", "启动页图片onResponse~~~~~~~~    " + s);
                        // Stops if the activity was destroyed before the reply arrived; Glide
                        // rejects loads that are started for a destroyed activity.
                        if (isDestroyed()) return;
                        LoadBean bean = JsonUtils.parseByGson(s, LoadBean.class);
                        if (bean.getCode() == 200) {
                            Glide.with(LoadActivity.this).load(bean.getList().getLogin_image()).into(img);
                        } else {
                            ToastUtils.shortToast(LoadActivity.this, "" + bean.getMsg());
                        }
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * Cancelling here stops a pending onFinish from starting LoginActivity after this screen has
     * closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
