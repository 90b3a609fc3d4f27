/*
 * Settings screen with an auto-renew switch, an about link, a back button and a logout control.
 * The switch starts checked unless the stored "agreement_no" value is "0". Turning it off asks for
 * confirmation through RenewDialog and, unless the dialog reports "0", posts a cancellation
 * request with the token. Turning it on is refused with a toast pointing to the membership screen.
 * Logout clears the stored token and opens the login screen as a new task, and each visit posts a
 * page-view record.
 */
package com.example.businessvideo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;
import com.example.businessvideo.bean.BeanBean;
import com.example.businessvideo.dialog.RenewDialog;
import com.example.businessvideo.utils.AppVersion;
import com.example.businessvideo.utils.SPUtils;
import com.dralero.common_base.base.BaseActivity;
import com.dralero.common_base.utils.JsonUtils;
import com.dralero.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SetUpActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_about)
    TextView textAbout;
    @BindView(R.id.edit)
    TextView edit;
    /**
     * Bound to the create_birthday id but used throughout as the auto-renew switch.
     */
    @BindView(R.id.create_birthday)
    Switch autoRenew;

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getSetUpActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // An absent key gives the default "", which is not "0", so in that case the switch starts
        // checked.
        String types = SPUtils.get(SetUpActivity.this, "agreement_no", "").toString();
        if (!types.equals("0")) {
            autoRenew.setChecked(true);
        } else {
            autoRenew.setChecked(false);
        }
        // A Switch toggles itself before onClick runs, so isChecked here is the new state; false
        // means the user has just switched it off.
        autoRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!autoRenew.isChecked()) {
                    RenewDialog.show(SetUpActivity.this, null)
                            .setListener(new RenewDialog.OnDialogClickListener() {
                                @Override
                                public void onPositiveClick(String mTxt) {
                                    // A dialog value of "0" puts the switch back on. Any other
                                    // value sends the cancellation, and the switch stays off
                                    // whatever that request returns, since its reply is only
                                    // logged.
                                    if (mTxt.equals("0")) {
                                        autoRenew.setChecked(true);
                                    } else {
                                        initqxpay();
                                    }
                                }
                            });
                } else {
                    // Switching on from here is not allowed, so the switch is set back to off
                    // right away.
                    ToastUtils.shortToast(SetUpActivity.this, "请在开通会员处开通自动续费");
                    autoRenew.setChecked(false);
                }
            }
        });
        textAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsActivity.start();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out only clears the token; the flags replace the existing task, so back
                // cannot return to this screen.
                SPUtils.put(SetUpActivity.this, "token", "");
                Intent intent = new Intent(SetUpActivity.this, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        initPV();
    }

    /**
     * Posts the token to end the payment agreement. Both outcomes are only logged, and the stored
     * "agreement_no" value is left unchanged.
     */
    private void initqxpay() {
        String token = SPUtils.get(SetUpActivity.this, "token", "").toString();
        OkHttpUtils.post()
                .url("https://videoapp.example/api/pay/jieYue")
                .addParams("token", token)
                .tag(SetUpActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "支付宝解约Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "支付宝解约onResponse~~~~~~~~    " + response);
                    }
                });
    }

    private void intpay() {
        String token = SPUtils.get(SetUpActivity.this, "token", "").toString();
        OkHttpUtils.post()
                .url("https://videoapp.example/api/pay/alipayxun")
                .addParams("token", token)
                .tag(SetUpActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "是否开启自动续费Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "是否开启自动续费onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (bean.getCode() == 0) {
                            autoRenew.setChecked(false);
                        } else {
                            if (bean.getCode() == -1) {
                                SPUtils.put(SetUpActivity.this, "token", "");
                                Intent intent = new Intent(SetUpActivity.this, LoginActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                ToastUtils.shortToast(SetUpActivity.this, "账号在其他设备登录");
                            } else {
                                autoRenew.setChecked(true);
                                ToastUtils.shortToast(SetUpActivity.this, bean.getMsg() + "");
                            }
                        }
                    }
                });
    }

    /**
     * Posts one page-view record with the token and the device IP; the reply is only logged.
     */
    private void initPV() {
        String ipAddress = AppVersion.getIPAddress(SetUpActivity.this);
        String token = SPUtils.get(SetUpActivity.this, "token", "").toString();

        OkHttpUtils.post()
                .url("https://videoapp.example/api/tongji/tongJiPv")
                .addParams("token", token)
                .addParams("ip", ipAddress)
                .tag(SetUpActivity.this)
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
