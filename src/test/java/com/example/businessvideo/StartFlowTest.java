/*
 * Checks the way into the app: the splash countdown, skipping it, the WeChat sign-in, switching
 * the main tabs, and a token the server no longer accepts. launch() starts the splash the way the
 * launcher would. shown() tells which main tab is on screen. Timings run through advance(), which
 * moves the main looper's clock in 100 ms steps, so each countdown tick is checked at a known
 * time.
 */
package com.example.businessvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.example.businessvideo.application.EApplication;
import com.example.businessvideo.ui.activity.LoadActivity;
import com.example.businessvideo.ui.activity.LoginActivity;
import com.example.businessvideo.ui.activity.MainActivity;
import com.example.businessvideo.ui.fragment.FragmentHome;
import com.example.businessvideo.ui.fragment.FragmentMy;
import com.example.businessvideo.ui.fragment.FragmentRanking;
import com.example.businessvideo.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.Dispatcher;

/** Splash, sign-in, the main tabs, and a stale token anywhere. */
public class StartFlowTest extends AppTestBase {

    private LoadActivity launch() {
        // Asserts the manifest's launcher entry is LoadActivity before building it from that same
        // intent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoadActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LoadActivity.class, launcher).setup().get();
    }

    @Test
    public void splashCountsDownShowsTheServersImageThenOpensLogin() {
        LoadActivity splash = launch();
        // The Application Robolectric created is what EApplication.getInstance hands out.
        assertSame(app, EApplication.getInstance());
        assertEquals("跳过3", text(splash, R.id.text1));
        // Each 1000 ms step takes one second off the skip label: 3, 2, then 1.
        advance(1000);
        assertEquals("跳过2", text(splash, R.id.text1));
        advance(1000);
        assertEquals("跳过1", text(splash, R.id.text1));
        ImageView img = splash.findViewById(R.id.img);
        // The splash image comes from the server and is waited for separately from the countdown.
        waitFor(() -> img.getDrawable() != null);
        // 1100 ms more, 3.1 s in all, passes the end of the countdown, so login opens and the
        // splash finishes.
        advance(1100);
        next(LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOpensLoginAtOnceAndTheImageArrivingAfterTheSplashIsGoneIsDropped() {
        ActivityController<LoadActivity> splash;
        synchronized (server) { // holds the server's answer until the splash is gone
            splash = Robolectric.buildActivity(LoadActivity.class).setup();
            splash.get().findViewById(R.id.text1).performClick();
            // The splash is skipped and then destroyed while the server's answer is still waiting.
            splash.pause().stop().destroy();
        }
        Dispatcher calls = OkHttpUtils.getClient().dispatcher();
        // Once no call is running, the late image answer has been delivered to the destroyed
        // splash, and login must still open.
        waitFor(() -> calls.runningCallsCount() == 0);
        next(LoginActivity.class);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void weixinSignInSavesTheTokenAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wx_login).performClick();
        // The saved token turns non-empty when the sign-in answer is handled; only then does Main
        // open and login finish.
        waitFor(() -> !SPUtils.get(app, "token", "").toString().isEmpty());
        next(MainActivity.class);
        assertTrue(login.isFinishing());
    }

    private Fragment shown(MainActivity main) {
        // Hidden tabs stay in the manager, so the first one not hidden is the tab on screen; null
        // if all are hidden.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void tabsSwitchHomeRankingAndMy() {
        signIn(GUEST);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(main) instanceof FragmentHome);
        main.findViewById(R.id.tab_ranking).performClick();
        waitFor(() -> shown(main) instanceof FragmentRanking);
        main.findViewById(R.id.tab_my).performClick();
        waitFor(() -> shown(main) instanceof FragmentMy);
        // The tab buttons' selected state follows the tab on screen.
        assertTrue(main.findViewById(R.id.tab_my).isSelected());
        assertFalse(main.findViewById(R.id.tab_home).isSelected());
        main.findViewById(R.id.tab_home).performClick();
        waitFor(() -> shown(main) instanceof FragmentHome);
        // After visiting all three tabs and going back to Home there are exactly three fragments,
        // so each tab's fragment is made once and reused.
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void staleTokenIsClearedAndLoginOpens() {
        signIn("stale-token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "账号在其他设备登录".equals(toast()));
        // A rejected token is cleared to "", not removed; the default "x" shows the difference.
        assertEquals("", SPUtils.get(app, "token", "x"));
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // MainActivity's frame stays visible while login opens over the cleared task.
        assertEquals(View.VISIBLE, main.findViewById(R.id.frame).getVisibility());
    }
}
