/*
 * Logs the user in through a third-party platform using the Umeng social SDK and passes the
 * profile data back through a listener. init builds the helper and fetches the shared UMShareAPI.
 * startPlatformLogin then checks that the chosen client app is installed and asks the SDK for the
 * user's platform info. The result comes back through a callback that forwards the raw map and
 * then the platform-specific fields.
 */
package com.dralero.common_base.umeng.login;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dralero.common_base.utils.LogUtils;

import java.util.Map;

/**
 * 登录助手
 */

public class LoginHelper {
    /**
     * Context for the SDK calls and the install-warning toasts.
     */
    private Activity activity;
    /**
     * Null until register runs, so startPlatformLogin needs a helper made by init; one made with
     * the bare constructor would fail when it reaches api.
     */
    public UMShareAPI api;

    public LoginHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Preferred entry point, because it fetches the SDK instance before returning.
     */
    public static LoginHelper init(Activity activity) {
        LoginHelper helper = new LoginHelper(activity);
        helper.register();
        return helper;
    }

    private void register() {
        api = UMShareAPI.get(activity);
    }

    /**
     * Ends early with a toast, and no listener call, when the QQ, Weibo or WeChat client is
     * missing; any other platform skips the install check.
     */
    public void startPlatformLogin(SHARE_MEDIA platform, final OnLoginSuccessListener listener) {
        switch (platform) {
            case QQ:
                if(!api.isInstall(activity, SHARE_MEDIA.QQ)){
                    Toast.makeText(activity,"请安装QQ！",Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case SINA:
                if(!api.isInstall(activity, SHARE_MEDIA.SINA)){
                    Toast.makeText(activity,"请安装新浪微博！",Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case WEIXIN:
                if(!api.isInstall(activity, SHARE_MEDIA.WEIXIN)){
                    Toast.makeText(activity,"请安装微信！",Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
        // The SDK calls back asynchronously; only onComplete reaches the listener, while onError
        // and onCancel just log.
        api.getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.e("onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Serialises the whole response map with Gson so every field the platform returned
                // can be seen in the log.
                LogUtils.e("onComplete" + new Gson().toJson(map));
                // The raw map goes out first for every platform, before the typed callback below.
                listener.onComplete(share_media, map);
                // Switches on the requested platform rather than the share_media the SDK reports.
                // A key absent from the map yields null for that argument.
                switch (platform) {
                    case QQ:
                        listener.onQQSuccess(map.get("screen_name"), map.get("profile_image_url"), map.get("openid"));
                        break;
                    case WEIXIN:
                        listener.onWXSuccess(map.get("screen_name"), map.get("profile_image_url"), map.get("openid"));
                        break;
                    case SINA:
                        // Weibo success carries empty strings, so a caller needing its profile
                        // must read it from the map given to onComplete.
                        listener.onSinaSuccess("", "", "");
                        break;
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.e("onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtils.e("onCancel");
            }
        });
    }

    public static void logout(Activity activity) {
    }
    
    /**
     * onComplete fires before the platform-specific method on every successful login.
     */
    public interface OnLoginSuccessListener {
        void onComplete(SHARE_MEDIA share_media, Map<String, String> map);

        void onQQSuccess(String nickname, String avatar, String id);
        void onWXSuccess(String nickname, String avatar, String openid);
        void onSinaSuccess(String nickname, String avatar, String id);
    }
}
