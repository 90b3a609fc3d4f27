/*
 * Screen for editing the user's nickname. start routes here with the current name, and doWork
 * fills the edit field from it and wires the back, submit and clear controls. Submitting posts the
 * new name with the stored token. Reply code 200 leaves the screen, code -1 clears the token and
 * restarts at login, and any other code shows the server's message. Each visit also posts a
 * page-view record with the token and the device IP, and both requests are tagged with the
 * activity.
 */
package com.example.businessvideo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.example.businessvideo.bean.MyBean;
import com.example.businessvideo.utils.AppVersion;
import com.example.businessvideo.utils.SPUtils;
import com.dralero.common_base.base.BaseActivity;
import com.dralero.common_base.utils.JsonUtils;
import com.dralero.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SetNameActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.delete)
    TextView delete;
    /**
     * Filled from the "name" intent extra by ARouter injection in doWork, and null until that
     * injection has run.
     */
    String name;


    /**
     * Opens this screen through ARouter and passes the name under the "name" key, which the
     * injector reads back into the name field.
     */
    public static void start(String name) {
        ARouter.getInstance().build(ARouterPath.getSetNameActivity())
                .withString("name", name)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the four view fields by their ids; the listeners set in doWork dereference these
        // fields, so they need this binding to have happened first.
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection has to come before name is read on the next line. If the extra is absent, name
        // stays null and "" + null puts the literal text "null" into the field.
        ARouter.getInstance().inject(this);
        editText.setText("" + name);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected; nothing is trimmed, so a name made
                // only of spaces is sent unchanged.
                if (editText.getText().toString().equals("")) {
                    ToastUtils.shortToast(SetNameActivity.this, "昵称不能为空");
                } else {
                    infoUserName(editText.getText().toString());
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        initPV();
    }

    private void infoUserName(String newName) {
        // An absent token falls back to the default "", and the request is still sent with that
        // empty token.
        String token = SPUtils.get(SetNameActivity.this, "token", "").toString();
        OkHttpUtils.post()
                .url("https://videoapp.example/api/user/userNameUpdate")
                .addParams("token", token)
                .addParams("name", newName)
                .tag(SetNameActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "修改昵称Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "修改昵称onResponse~~~~~~~~    " + response);
                        MyBean bean = JsonUtils.parseObject(response, MyBean.class);
                        // Code 200 returns to the previous screen. Code -1 ends the session, so
                        // the stored token is cleared and the login screen starts in a fresh task,
                        // dropping this stack. Any other code toasts the message, where + "" turns
                        // a null message into the text "null".
                        if (bean.getCode() == 200) {
                            backToActivity();
                        } else {
                            if (bean.getCode() == -1) {
                                SPUtils.put(SetNameActivity.this, "token", "");
                                Intent intent = new Intent(SetNameActivity.this, LoginActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                ToastUtils.shortToast(SetNameActivity.this, "账号在其他设备登录");
                            } else {
                                ToastUtils.shortToast(SetNameActivity.this, bean.getMsg() + "");
                            }
                        }
                    }
                });
    }

    /**
     * Sends one page-view record with the token and the device IP; the reply is only logged and
     * never changes the UI.
     */
    private void initPV() {
        String ipAddress = AppVersion.getIPAddress(SetNameActivity.this);
        String token = SPUtils.get(SetNameActivity.this, "token", "").toString();

        OkHttpUtils.post()
                .url("https://videoapp.example/api/tongji/tongJiPv")
                .addParams("token", token)
                .addParams("ip", ipAddress)
                .tag(SetNameActivity.this)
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

}
