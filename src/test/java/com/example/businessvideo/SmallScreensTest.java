/*
 * Covers the small screens: the web page, customer service, the topic page and the share dialog
 * opened from My and from video details. share() taps a button and returns the newest dialog after
 * running queued work. shows() looks for a view displaying some text. Screens are started through
 * their static start methods and brought up with next(), which also asserts that they were the
 * ones started.
 */
package com.example.businessvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.example.businessvideo.ui.activity.ConsultingActivity;
import com.example.businessvideo.ui.activity.MainActivity;
import com.example.businessvideo.ui.activity.OpenMemberActivity;
import com.example.businessvideo.ui.activity.TopicPageActivity;
import com.example.businessvideo.ui.activity.VideoDetailsActivity;
import com.example.businessvideo.ui.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Web page, customer service, topic page, share. */
public class SmallScreensTest extends AppTestBase {

    @Test
    public void webPageShowsItsTitleAndAddressAndBackClosesIt() {
        signIn(GUEST);
        // start takes no context; the url and title travel to the screen in its intent.
        WebviewActivity.start("http://video-api.example/files/flow.png", "小商机");
        WebviewActivity web = next(WebviewActivity.class);
        assertEquals("小商机", text(web, R.id.title));
        // Robolectric's WebView shadow records the URL it was asked to load without fetching it.
        assertEquals("http://video-api.example/files/flow.png", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.findViewById(R.id.back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void customerServiceCopiesTheWeixinId() {
        signIn(GUEST);
        ConsultingActivity.start();
        ConsultingActivity service = next(ConsultingActivity.class);
        assertTrue(shows(service.getWindow().getDecorView(), "xiaoshangji_kf"));
        service.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied id is the first item of the clipboard's primary clip, as read back here.
        assertEquals("xiaoshangji_kf", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制!", toast());
    }

    @Test
    public void topicPageInvitesToMembership() {
        signIn(GUEST);
        TopicPageActivity.start();
        TopicPageActivity topic = next(TopicPageActivity.class);
        assertTrue(shows(topic.getWindow().getDecorView(), "专题课程为会员专享"));
        // The open button must start OpenMemberActivity, which next() asserts.
        topic.findViewById(R.id.open).performClick();
        next(OpenMemberActivity.class);
    }

    private Dialog share(View button) {
        button.performClick();
        // Idling lets the click's dialog show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void shareFromMyAndDetailsShowsTheTextHandsItToTheShareSheetOrCancels() {
        signIn(GUEST);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        waitFor(() -> !text(main, R.id.my_name).isEmpty());
        Dialog dialog = share(main.findViewById(R.id.share));
        // Sharing from My hides the title and shows only the app's description.
        assertEquals(View.GONE, dialog.findViewById(R.id.title).getVisibility());
        // A Dialog has no text(Activity) form, so its content view serves as the root to search.
        String about = text(dialog.findViewById(android.R.id.content), R.id.text);
        assertTrue(about.startsWith("对创业与副业项目"));
        dialog.findViewById(R.id.share).performClick();
        // Tapping share dismisses the dialog and starts a chooser wrapping an ACTION_SEND whose
        // EXTRA_TEXT is the shown text.
        assertFalse(dialog.isShowing());
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(about, send.getStringExtra(Intent.EXTRA_TEXT));
        dialog = share(main.findViewById(R.id.share));
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel dismisses the dialog and starts nothing, so nextStarted() finds no intent.
        assertNull(nextStarted());

        // Video "3" in the seed carries the title and summary that the share dialog must show.
        VideoDetailsActivity.start("3");
        VideoDetailsActivity details = next(VideoDetailsActivity.class);
        waitFor(() -> text(details, R.id.text1).equals("夜市烧烤摊实地探店"));
        dialog = share(details.findViewById(R.id.ag_share));
        assertEquals("夜市烧烤摊实地探店", text(dialog.findViewById(android.R.id.content), R.id.title));
        assertEquals("一晚卖出三百串的秘诀", text(dialog.findViewById(android.R.id.content), R.id.text));
        dialog.findViewById(R.id.share).performClick();
        // From details, the video's title also goes out as the send intent's subject.
        assertEquals("夜市烧烤摊实地探店", nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so a
        // label holding the id alongside other words still counts.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
