/*
 * Robolectric tests that sign in through LoginHelper on a bare activity. Each listener call is
 * recorded as a line of text in calls, so the assertions check both the order of the callbacks and
 * the values they carried.
 */
package com.dralero.common_base.umeng;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dralero.common_base.umeng.login.LoginHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** LoginHelper hands a platform's account to the matching callback. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    /**
     * Each callback appends one entry, so index 0 is the first callback made.
     */
    private final List<String> calls = new ArrayList<>();

    private final LoginHelper.OnLoginSuccessListener listener = new LoginHelper.OnLoginSuccessListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, Map<String, String> map) {
            calls.add("complete " + map.get("openid"));
        }

        @Override
        public void onQQSuccess(String nickname, String avatar, String id) {
            calls.add("qq " + nickname + " " + id);
        }

        @Override
        public void onWXSuccess(String nickname, String avatar, String openid) {
            calls.add("wx " + nickname + " [" + avatar + "] " + openid);
        }

        @Override
        public void onSinaSuccess(String nickname, String avatar, String id) {
            // Nickname, avatar and id are joined with no separator, so "[]" means all three were
            // empty strings; a null would print "null".
            calls.add("sina [" + nickname + avatar + id + "]");
        }
    };

    @Test
    public void weixinSignInReachesOnWXSuccessWithTheAccount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginHelper.init(activity).startPlatformLogin(SHARE_MEDIA.WEIXIN, listener);
        // onComplete comes first and carries the openid in its map.
        assertEquals("complete standin-weixin", calls.get(0));
        // The square brackets frame the avatar, so "[]" shows it arrived empty while the nickname
        // and openid were set.
        assertEquals("wx weixin_user [] standin-weixin", calls.get(1));
        // No other callback, such as the QQ or Sina one, was made.
        assertEquals(2, calls.size());
    }

    @Test
    public void sinaSuccessCarriesNoProfile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginHelper.init(activity).startPlatformLogin(SHARE_MEDIA.SINA, listener);
        // Index 1 is the call after onComplete.
        assertEquals("sina []", calls.get(1));
    }
}
