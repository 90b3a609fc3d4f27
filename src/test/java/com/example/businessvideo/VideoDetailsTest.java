/*
 * Opens video details from the first Home row and checks what they show, the footprint and
 * collection lists, the pages they open, and the one-minute trial limit for a non-member.
 * details(token) signs in and builds Main; details(main) waits for Home's ten rows, taps the first
 * and waits for the title. icon() reads which resource a TextView's left drawable came from, and
 * listed() opens a list screen and waits for its first page. Playback time moves only through
 * advance(), which also runs ExoPlayer's playback looper.
 */
package com.example.businessvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.businessvideo.AGVideo.AGVideo;
import com.example.businessvideo.dialog.CozyDialog;
import com.example.businessvideo.dialog.ShareDialog;
import com.example.businessvideo.ui.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import cn.jzvd.Jzvd;

/** Video details opened from a Home row, with playback and the free-trial limit. */
public class VideoDetailsTest extends AppTestBase {

    private VideoDetailsActivity details(String token) {
        signIn(token);
        return details(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private VideoDetailsActivity details(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Home's first page holds ten rows in the seed; the tap must wait for them.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        row(list, 0).performClick();
        VideoDetailsActivity details = next(VideoDetailsActivity.class);
        // The title fills in once the details answer has been shown.
        waitFor(() -> text(details, R.id.text1).length() > 0);
        return details;
    }

    private static int icon(TextView view) {
        // Index 0 of the compound drawables is the left one; the shadow records the resource it
        // was created from, so tests compare it with mipmap ids.
        return shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** The screen's rows once its first page came from the server. */
    private RecyclerView listed(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View empty = activity.findViewById(R.id.multipleStatusView);
        // Either rows or the empty-state view ends the wait, so a screen whose first page is empty
        // still returns, with zero rows.
        waitFor(() -> list.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void detailsShowTheVideoRecordTheFootprintCollectAndOpenPages() {
        VideoDetailsActivity d = details(GUEST);
        assertEquals("社区生鲜团购怎么做", text(d, R.id.text1));
        assertEquals("2024-05-01", text(d, R.id.create_time));
        assertTrue(text(d, R.id.bo_number).startsWith("52"));
        assertEquals("想做326", text(d, R.id.x_number));
        // The body is loaded as data with a base URL, so the check is on that data rather than on
        // a URL.
        assertTrue(shadowOf((WebView) d.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data.contains("社区团购的核心"));
        RecyclerView comments = d.findViewById(R.id.recyclerView);
        waitFor(() -> comments.getAdapter().getItemCount() == 10);
        d.findViewById(R.id.scrollView).scrollTo(0, 100000);
        // Scrolling to the bottom loads the next page of comments, taking the ten to twelve.
        waitFor(() -> comments.getAdapter().getItemCount() == 12);
        RecyclerView footprints = listed(FootPrintActivity.class);
        // Opening the details recorded a footprint: two in all for the guest, the one just opened
        // first.
        assertEquals(2, footprints.getAdapter().getItemCount());
        assertEquals("社区生鲜团购怎么做", text(row(footprints, 0), R.id.title));

        TextView collect = d.findViewById(R.id.shoucang);
        // The guest already holds this video in the seed, so the icon starts as collected.
        assertEquals(R.mipmap.collection_yes, icon(collect));
        collect.performClick();
        waitFor(() -> icon(collect) == R.mipmap.collection_no);
        // Each toggle is checked on the server through a freshly opened collection list: zero
        // after removing, one after adding back.
        assertEquals(0, listed(CollectionActivity.class).getAdapter().getItemCount());
        collect.performClick();
        waitFor(() -> icon(collect) == R.mipmap.collection_yes);
        assertEquals(1, listed(CollectionActivity.class).getAdapter().getItemCount());

        d.findViewById(R.id.imgs).performClick();
        // Both the image and the zx button open WebviewActivity with different addresses in its
        // url extra.
        assertTrue(next(WebviewActivity.class).getIntent().getStringExtra("url").endsWith("/files/flow.png"));
        d.findViewById(R.id.zx).performClick();
        assertTrue(next(WebviewActivity.class).getIntent().getStringExtra("url").endsWith("/pages/hezuo"));
        d.findViewById(R.id.ag_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        RecyclerView recommended = d.findViewById(R.id.recyclerView1);
        assertEquals(3, recommended.getAdapter().getItemCount());
        row(recommended, 1).performClick();
        // Tapping a recommended row reloads the same details screen with that video rather than
        // starting a new one.
        waitFor(() -> text(d, R.id.text1).equals("夜市烧烤摊实地探店"));
    }

    @Test
    public void playbackStopsANonMemberAtTheTrialMinute() {
        VideoDetailsActivity d = details(GUEST);
        assertEquals("本内容为试看版本,您可以试看1分钟", text(d, R.id.shikan));
        AGVideo player = d.findViewById(R.id.ag_player);
        waitFor(() -> player.state == Jzvd.STATE_PLAYING);
        // At 58 s the player is past 55 s and no dialog has shown yet.
        advance(58_000);
        assertTrue(player.mediaInterface.getCurrentPosition() > 55_000);
        assertNull(ShadowDialog.getLatestDialog());
        // Three more seconds cross the one-minute trial: the dialog appears and playback pauses.
        advance(3_000);
        Dialog cozy = ShadowDialog.getLatestDialog();
        assertTrue(cozy instanceof CozyDialog);
        assertEquals(Jzvd.STATE_PAUSE, player.state);
        cozy.findViewById(R.id.open).performClick();
        next(OpenMemberActivity.class);

        // Starting again after the limit shows a new dialog at once; its delete button leads to
        // the topic page.
        d.findViewById(R.id.ag_start).performClick();
        advance(1_000);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(cozy, again);
        again.findViewById(R.id.delete).performClick();
        next(TopicPageActivity.class);
    }

    /** The server's data gives the sign-in stand-in's WeChat account to the member 王老板. */
    @Test
    public void aMemberSignedInWithWeixinPlaysOnPastTheTrialMinute() throws IOException {
        // The seed is edited and the server restarted before sign-in, so the WeChat login lands on
        // the member's account.
        serveEdited(seed -> seed.replace("openid-member", "standin-weixin"));
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.wx_login).performClick();
        // peek leaves the started intent in place for next(MainActivity.class) to take.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        VideoDetailsActivity d = details(next(MainActivity.class));
        // line7 is hidden for a member.
        assertEquals(View.GONE, d.findViewById(R.id.line7).getVisibility());
        AGVideo player = d.findViewById(R.id.ag_player);
        waitFor(() -> player.state == Jzvd.STATE_PLAYING);
        // 65 s runs past the trial minute: still playing, past 62 s, and no dialog.
        advance(65_000);
        assertEquals(Jzvd.STATE_PLAYING, player.state);
        assertTrue(player.mediaInterface.getCurrentPosition() > 62_000);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
