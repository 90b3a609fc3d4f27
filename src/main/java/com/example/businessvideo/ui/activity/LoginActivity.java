/*
 * Signs a user in through WeChat and stores the server session. The button asks LoginHelper for a
 * WeChat platform login, and only onWXSuccess acts: it passes nickname, avatar and openid to
 * wxLogin. wxLogin posts them and parses the reply as MyBean. On code 200 the token and membership
 * type go into SPUtils under "token" and "type_hy", MainActivity opens and this screen finishes.
 * Any other code shows the server message, and a network error shows a failure toast.
 */
package com.example.businessvideo.ui.activity;

import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dralero.common_base.base.BaseActivity;
import com.dralero.common_base.umeng.login.LoginHelper;
import com.dralero.common_base.utils.JsonUtils;
import com.dralero.common_base.utils.ToastUtils;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;
import com.example.businessvideo.bean.MyBean;
import com.example.businessvideo.utils.SPUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * WeChat sign-in: the account's openid, name and avatar go to wxLogin, whose token and membership type are kept.
 */
public class LoginActivity extends BaseActivity {

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getLoginActivity()).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void doWork() {
        super.doWork();
        findViewById(R.id.wx_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ, Sina and generic completion callbacks are empty, so only a WeChat result
                // moves on to wxLogin.
                LoginHelper.init(LoginActivity.this).startPlatformLogin(SHARE_MEDIA.WEIXIN, new LoginHelper.OnLoginSuccessListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, Map<String, String> map) {
                    }

                    @Override
                    public void onQQSuccess(String nickname, String avatar, String id) {
                    }

                    @Override
                    public void onWXSuccess(String nickname, String avatar, String openid) {
                        wxLogin(nickname, avatar, openid);
                    }

                    @Override
                    public void onSinaSuccess(String nickname, String avatar, String id) {
                    }
                });
            }
        });
    }

    /**
     * Each value has "" appended, so a null argument is sent as the text "null" rather than being
     * left out.
     */
    private void wxLogin(String nickName, String image, String openid) {
        OkHttpUtils.post()
                .url("https://api.example/api/login/wxLogin")
                .addParams("openid", openid + "")
                .addParams("nickName", nickName + "")
                .addParams("image", image + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "微信登录Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(LoginActivity.this, "登录失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "微信登录onResponse~~~~~~~~    " + response);
                        MyBean bean = JsonUtils.parseObject(response, MyBean.class);
                        // The stored token is read back under "token" by other screens, such as
                        // the notice list, and sent with their requests.
                        if (bean.getCode() == 200) {
                            SPUtils.put(LoginActivity.this, "token", bean.getList().getToken());
                            // The membership type is stored as a string, converted by appending
                            // "".
                            SPUtils.put(LoginActivity.this, "type_hy", bean.getList().getType() + "");
                            ARouter.getInstance().build(ARouterPath.getMainActivity()).navigation();
                            // finish() takes login off the back stack, so pressing back in
                            // MainActivity does not return here.
                            finish();
                        } else {
                            ToastUtils.shortToast(LoginActivity.this, bean.getMsg() + "");
                        }
                    }
                });
    }
}
