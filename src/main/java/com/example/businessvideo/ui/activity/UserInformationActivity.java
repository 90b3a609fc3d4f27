/*
 * Loads the signed-in user's data from the user endpoint, using the token stored by SPUtils, and
 * shows it. doWork only finds the views and wires the clicks, and each onResume calls initUser
 * again. The answer fills the name and phone fields, which the two edit rows pass on, so an edit
 * opens with the last loaded value. An answer code of -1 ends the session and restarts the app at
 * LoginActivity.
 */
package com.example.businessvideo.ui.activity;

import android.view.View;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dralero.common_base.base.BaseActivity;
import com.dralero.common_base.utils.JsonUtils;
import com.dralero.common_base.utils.ToastUtils;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;
import com.example.businessvideo.bean.MyBean;
import com.example.businessvideo.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Profile: avatar, nickname and phone, reloaded whenever the screen shows; the name and phone rows
 * open their edits.
 */
public class UserInformationActivity extends BaseActivity {
    private ImageView imgSrc;
    private TextView textName, textPhone;
    /**
     * These stay empty until the first answer arrives, so a row tapped before then opens its edit
     * with "".
     */
    private String name = "", phone = "";

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getUserInformationActivity()).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_information;
    }

    @Override
    public void doWork() {
        super.doWork();
        imgSrc = findViewById(R.id.img_src);
        textName = findViewById(R.id.text_name);
        textPhone = findViewById(R.id.text_phone);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        findViewById(R.id.line_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetNameActivity.start(name);
            }
        });
        findViewById(R.id.line_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetPhoneActivity.start(phone);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on resume rather than only on create, so coming back from SetNameActivity or
        // SetPhoneActivity fetches the new values.
        initUser();
    }

    private void initUser() {
        // With no saved token, the default "" is sent as the token.
        String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils.post()
                .url("https://app.example/api/user/userIndex")
                .addParams("token", token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "用户资料Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "用户资料onResponse~~~~~~~~    " + response);
                        MyBean bean = JsonUtils.parseObject(response, MyBean.class);
                        // Any code other than 200 or -1 falls to the last branch and shows the
                        // server's message.
                        if (bean.getCode() == 200) {
                            name = bean.getList().getNickName();
                            phone = bean.getList().getPhone();
                            Glide.with(UserInformationActivity.this).load(bean.getList().getImage()).into(imgSrc);
                            textName.setText(name);
                            // An empty phone shows the "not bound" label instead of a blank.
                            textPhone.setText(phone.isEmpty() ? "未绑定" : phone);
                        } else if (bean.getCode() == -1) {
                            // After this, later reads of "token" by any screen get "", as if
                            // signed out.
                            SPUtils.put(UserInformationActivity.this, "token", "");
                            // NEW_TASK together with CLEAR_TASK empties the current task, so this
                            // screen and any screen under it are gone and back from login leaves
                            // the app.
                            Intent intent = new Intent(UserInformationActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            ToastUtils.shortToast(UserInformationActivity.this, "账号在其他设备登录");
                        } else {
                            // Appending "" turns a null message into the text "null" instead of
                            // failing.
                            ToastUtils.shortToast(UserInformationActivity.this, bean.getMsg() + "");
                        }
                    }
                });
    }
}
