/*
 * Screen for changing the user's phone number after SMS verification. Tapping the code button
 * validates the number, starts a 60-second countdown on the button and posts the number to request
 * a code. Tapping submit checks the number and the code, then posts both with the stored token.
 * The isClicked flag and the timer are shared state: the flag blocks new code requests until the
 * countdown finishes, and onDestroy cancels the timer. Reply codes are handled as on the name
 * screen, and each visit logs a page view.
 */
package com.example.businessvideo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;
import com.example.businessvideo.bean.LoadBean;
import com.example.businessvideo.bean.MyBean;
import com.example.businessvideo.utils.AppVersion;
import com.example.businessvideo.utils.DatePhotoUtils;
import com.example.businessvideo.utils.SPUtils;
import com.dralero.common_base.base.BaseActivity;
import com.dralero.common_base.utils.JsonUtils;
import com.dralero.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SetPhoneActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.editText_code)
    EditText editTextCode;
    @BindView(R.id.text_code)
    TextView textCode;
    /**
     * Countdown that drives the code button's label; it is replaced on each new request and
     * cancelled in onDestroy.
     */
    CountDownTimer timer;
    /**
     * Set by ARouter injection in doWork from the "phone" extra that start passes.
     */
    String phone;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_phone;
    }

    public static void start(String phone) {
        ARouter.getInstance().build(ARouterPath.getSetPhoneActivity())
                .withString("phone", phone)
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void doWork() {
        super.doWork();
        ARouter.getInstance().inject(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: first the trimmed number, then a non-empty trimmed code.
                // The update is sent only when both pass.
                if (!DatePhotoUtils.isPhone(editText.getText().toString().trim())) {
                    ToastUtils.shortToast(SetPhoneActivity.this, "手机号不能为空");
                } else if (editTextCode.getText().toString().trim().equals("")) {
                    ToastUtils.shortToast(SetPhoneActivity.this, "验证码不能为空");
                } else {
                    infoUserPhone(editText.getText().toString().trim());
                }
            }
        });
        textCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGetCode();
            }
        });
        initPV();
    }

    private void initPV() {
        String ipAddress = AppVersion.getIPAddress(SetPhoneActivity.this);
        String token = SPUtils.get(SetPhoneActivity.this, "token", "").toString();

        OkHttpUtils.post()
                .url("https://videoapp.example/api/tongji/tongJiPv")
                .addParams("token", token)
                .addParams("ip", ipAddress)
                .tag(SetPhoneActivity.this)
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


    /**
     * True from an accepted code request until the countdown's onFinish, so taps in between do
     * nothing.
     */
    private boolean isClicked = false;

    /**
     * 获取验证码
     */
    private void showGetCode() {

        if (!isClicked) {
            if (!DatePhotoUtils.isPhone(editText.getText().toString())) {
                showToast("请输入正确的手机号");
                return;
            }
            // Set before the timer and the request start, so a second tap cannot launch a second
            // countdown or request.
            isClicked = true;
            // Cancels any earlier timer, so only one countdown at a time writes to textCode.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // This toast appears before the request is sent and whatever its outcome; initPhoen's
            // reply toasts the server's message separately.
            ToastUtils.shortToast(this, "验证码已发送");
            // Runs for 60000 ms with a tick every 1000 ms. The label shows whole seconds left
            // through integer division, so 45300 ms remaining gives 45300 / 1000 = 45 and the
            // label "45s".
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    textCode.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // Restores the button background and the "retry" label, and clears isClicked
                    // so a new code can be requested.
                    textCode.setBackground(getResources().getDrawable(R.drawable.rect_radius15_3aaffe));
                    textCode.setText("重新获取");
                    isClicked = false;
                }
            }.start();

            initPhoen();
        }
    }

    /**
     * Posts the trimmed phone number, without a token, to request a code. Both reply branches
     * toast the server's message, so the user sees success and failure texts the same way.
     */
    private void initPhoen() {
        OkHttpUtils.post()
                .url("https://videoapp.example/api/user/captchaUser")
                .addParams("phone", editText.getText().toString().trim())
                .tag(SetPhoneActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "手机验证码Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "手机验证码onResponse~~~~~~~~    " + response);
                        LoadBean bean = JsonUtils.parseByGson(response, LoadBean.class);
                        if (bean.getCode() == 200) {
                            ToastUtils.shortToast(SetPhoneActivity.this, bean.getMsg() + "");
                        } else {
                            ToastUtils.shortToast(SetPhoneActivity.this, bean.getMsg() + "");
                        }
                    }
                });
    }

    /**
     * Sends the new number with the stored token and the trimmed code. Code 200 goes back, -1
     * clears the token and opens login in a new cleared task, and any other code toasts the
     * message, with null shown as "null".
     */
    private void infoUserPhone(String newPhone) {
        String token = SPUtils.get(SetPhoneActivity.this, "token", "").toString();
        OkHttpUtils.post()
                .url("https://videoapp.example/api/user/userPhoneUpdate")
                .addParams("token", token)
                .addParams("phone", newPhone)
                .addParams("captcha", editTextCode.getText().toString().trim())
                .tag(SetPhoneActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "修改手机号Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "修改手机号onResponse~~~~~~~~    " + response);
                        MyBean bean = JsonUtils.parseObject(response, MyBean.class);
                        if (bean.getCode() == 200) {
                            backToActivity();
                        } else {
                            if (bean.getCode() == -1) {
                                SPUtils.put(SetPhoneActivity.this, "token", "");
                                Intent intent = new Intent(SetPhoneActivity.this, LoginActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                ToastUtils.shortToast(SetPhoneActivity.this, "账号在其他设备登录");
                            } else {
                                ToastUtils.shortToast(SetPhoneActivity.this, bean.getMsg() + "");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks and onFinish from touching the views of a destroyed
        // screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
