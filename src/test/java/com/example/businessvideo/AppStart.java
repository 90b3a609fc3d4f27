/*
 * Drives one launch through the app's real activities, relying on AppTestBase's server start
 * before the test and on its waitFor, advance and next. Each screen goes through show, which
 * settles the looper, prints the visible texts in view-tree order and saves a PNG of the window.
 * xxhdpi is three times density, so 360 by 640 dp gives 1080 by 1920 px pictures, and NATIVE
 * graphics makes draw produce real pixels.
 */
package com.example.businessvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.businessvideo.ui.activity.LoadActivity;
import com.example.businessvideo.ui.activity.LoginActivity;
import com.example.businessvideo.ui.activity.MainActivity;
import com.example.businessvideo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start (see README): the app as Android starts it, EApplication then the manifest's launcher
 * activity, against a running ApiServer; walks from the splash through sign-in to Main's tabs,
 * printing what each screen shows and saving a picture of it under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void walkFromSplashToMain() throws IOException {
        // The launcher intent is the one the home screen would send, so the manifest decides which
        // activity comes first.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoadActivity splash = Robolectric.buildActivity(LoadActivity.class, launcher).setup().get();
        ImageView img = splash.findViewById(R.id.img);
        // The splash picture arrives asynchronously, and showing the screen before then would
        // capture an empty image view.
        waitFor(() -> img.getDrawable() != null);
        show("1-splash", splash);
        // Runs the clock a little past three seconds, looping ExoPlayer's playback thread too, so
        // anything the splash scheduled in that time fires.
        advance(3100);
        // Fails unless the splash started LoginActivity next.
        LoginActivity login = next(LoginActivity.class);
        show("2-login", login);
        login.findViewById(R.id.wx_login).performClick();
        // Sign-in counts as done once the token preference is non-empty.
        waitFor(() -> !SPUtils.get(app, "token", "").toString().isEmpty());
        MainActivity main = next(MainActivity.class);
        RecyclerView home = main.findViewById(R.id.recyclerView);
        // The home list has loaded once its adapter reports at least one row.
        waitFor(() -> home != null && home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        show("3-main-home", main);
        main.findViewById(R.id.tab_ranking).performClick();
        // Tab changes are not waited on by any condition, only by settle's fixed time.
        settle();
        show("4-main-ranking", main);
        main.findViewById(R.id.tab_my).performClick();
        settle();
        show("5-main-my", main);
    }

    /** Lets answers and pictures arrive. */
    private void settle() {
        // 100 rounds of 10 ms looper time plus 15 ms real sleep make about 1 s of clock and 1.5 s
        // of wall time, and the sleep lets other threads post their results back.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without failing the test.
                return;
            }
        }
    }

    private void show(String name, Activity activity) throws IOException {
        settle();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + ":" + texts);
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The folder is made relative to the working directory, and mkdirs does nothing if it
        // already exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not visible is skipped together with all its children, even visible ones.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each text is preceded by " | ", so a printed line reads like "[name] Class: | first
            // | second".
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
