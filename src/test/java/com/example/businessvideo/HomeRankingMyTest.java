/*
 * Covers the three tabs of Main. Home shows a featured video, a notice line, an unread count and a
 * paged video list. Ranking shows week, month and total lists with medals for the top three. My
 * shows the profile and entry points, both for a guest and for a member. A tab is reached by
 * clicking its tab view and idling the main looper, and its fragment is then found by the tag
 * "tab" plus its index. Lists are read only after waiting for the expected row counts, and edited
 * seed data is served where a case needs it.
 */
package com.example.businessvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.businessvideo.dialog.ShareDialog;
import com.example.businessvideo.ui.activity.*;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** Home, Ranking and My, reached through Main's tabs. */
public class HomeRankingMyTest extends AppTestBase {

    /**
     * Signs in before building Main, so Main starts as that user.
     */
    private MainActivity main(String token) {
        signIn(token);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the tab and idles the main looper so the fragment work runs before the lookup. The
     * tag is "tab" plus index: 1 for Ranking, 2 for My.
     */
    private View tab(MainActivity main, int id, int index) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index).getView();
    }

    @Test
    public void homeShowsFeaturedNoticeUnreadAndPagedVideosAndOpensTheirScreens() {
        MainActivity main = main(GUEST);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("新增专题：社区小店", text(main, R.id.view_flipper_notice));
        assertEquals("2", text(main, R.id.text_number));
        ImageView cover = main.findViewById(R.id.img);
        waitFor(() -> cover.getDrawable() != null);
        // Scrolling to the bottom loads the next page, so ten rows grow to thirteen, and the last
        // row, index 12, opens its details.
        main.findViewById(R.id.scrollView).scrollTo(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        row(list, 12).performClick();
        VideoDetailsActivity details = next(VideoDetailsActivity.class);
        waitFor(() -> text(details, R.id.text1).equals("汽车美容店"));
        // The featured cover opens details for video id 1. The notice line opens the notices list,
        // and frag1 opens the messages.
        cover.performClick();
        assertEquals("1", next(VideoDetailsActivity.class).getIntent().getStringExtra("ids"));
        main.findViewById(R.id.view_flipper_notice).performClick();
        next(MessageCoreActivity.class);
        main.findViewById(R.id.frag1).performClick();
        next(MessageActivity.class);
    }

    @Test
    public void homeWithNoFeaturedVideoAndNoNoticeStillListsTheVideos() throws IOException {
        // Before Main loads, turns off the featured flag and empties the notices in the served
        // seed, so Home must still list ten videos without them. (?s) lets .*? span lines, and the
        // lazy match stops at the first closing bracket, replacing exactly the notices array.
        serveEdited(seed -> seed.replace("\"ding\": true", "\"ding\": false").replaceAll("(?s)\"notices\": \\[.*?]", "\"notices\": []"));
        RecyclerView list = main(GUEST).findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void unreadCountIsHiddenOnceTheMessagesAreRead() {
        MainActivity main = main(GUEST);
        waitFor(() -> text(main, R.id.text_number).equals("2"));
        main.findViewById(R.id.frag1).performClick();
        MessageActivity messages = next(MessageActivity.class);
        // Opening the messages marks them read. Both message tab fragments must show one row each
        // before a new Main is built, and that Main then hides the unread count.
        waitFor(() -> messages.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null
                && ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1).count() == 2);
        MainActivity again = main(GUEST);
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, again.findViewById(R.id.text_number).getVisibility());
    }

    @Test
    public void rankingTabsShowWeekMonthAndTotalWithMedalsAndPages() {
        View ranking = tab(main(GUEST), R.id.tab_ranking, 1);
        TabLayout tabs = ranking.findViewById(R.id.tabs_pending);
        RecyclerView list = ranking.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling the ranking list to its end loads the next page, from 10 to 13 rows.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("宠物上门喂养", text(row(list, 0), R.id.title));
        // The first three rows show a medal as the checkbox background and carry no text. From the
        // fourth row on, the rank is shown as text, for example "4" at index 3.
        int[] medals = {R.mipmap.icon_one, R.mipmap.icon_two, R.mipmap.icon_three};
        for (int i = 0; i < 3; i++) {
            assertEquals(medals[i], shadowOf(row(list, i).findViewById(R.id.checkbox).getBackground()).getCreatedFromResId());
            assertEquals("", text(row(list, i), R.id.checkbox));
        }
        assertEquals("4", text(row(list, 3), R.id.checkbox));
        // Selecting tab 1 or tab 2 reloads the list with that period's own first ten rows, told
        // apart by the top title.
        tabs.getTabAt(1).select();
        waitFor(() -> list.getAdapter().getItemCount() == 10 && text(row(list, 0), R.id.title).equals("夜市烧烤摊实地探店"));
        tabs.getTabAt(2).select();
        waitFor(() -> list.getAdapter().getItemCount() == 10 && text(row(list, 0), R.id.title).equals("社区生鲜团购怎么做"));
        row(list, 1).performClick();
        assertEquals("3", next(VideoDetailsActivity.class).getIntent().getStringExtra("ids"));
    }

    @Test
    public void myShowsAGuestAndEachEntryOpensItsScreen() {
        View my = tab(main(GUEST), R.id.tab_my, 2);
        waitFor(() -> text(my, R.id.my_name).equals("小李"));
        assertEquals("欢迎来到小商机", text(my, R.id.vip_time));
        assertEquals(View.VISIBLE, my.findViewById(R.id.line_hy).getVisibility());
        waitFor(() -> ((ImageView) my.findViewById(R.id.img_src)).getDrawable() != null);
        // entries and screens are parallel arrays, and each click must start the screen at the
        // same index. Both the open row and the vip_time text lead to the membership screen.
        int[] entries = {R.id.img_setup, R.id.line2, R.id.line4, R.id.line5, R.id.open, R.id.vip_time, R.id.text_service};
        Class<?>[] screens = {SetUpActivity.class, UserInformationActivity.class, CollectionActivity.class,
                FootPrintActivity.class, OpenMemberActivity.class, OpenMemberActivity.class, ConsultingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            my.findViewById(entries[i]).performClick();
            next(screens[i].asSubclass(Activity.class));
        }
        // Share opens a dialog rather than a screen.
        my.findViewById(R.id.share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void myShowsAMembersExpiryWithoutTheMembershipRow() {
        View my = tab(main(MEMBER), R.id.tab_my, 2);
        // A member sees the expiry line instead of the welcome text, and the membership row
        // line_hy is hidden.
        waitFor(() -> text(my, R.id.vip_time).equals("到期时间：2026-12-31"));
        assertEquals(View.GONE, my.findViewById(R.id.line_hy).getVisibility());
    }
}
