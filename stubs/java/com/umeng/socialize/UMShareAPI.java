/*
 * Stand-in for the UMeng share SDK's sign-in (a sign-in service, not served and not rebuilt):
 * every platform counts as installed, and getPlatformInfo answers onStart, then onComplete with a
 * stand-in account of that platform.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> map = new HashMap<>();
        map.put("screen_name", platform.name().toLowerCase() + "_user");
        map.put("profile_image_url", "");
        map.put("openid", "standin-" + platform.name().toLowerCase());
        listener.onComplete(platform, 0, map);
    }
}
