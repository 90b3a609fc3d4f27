/*
 * Checks the messages reached from Home's bell and the notices reached from Home's notice line.
 * home() signs in and waits until the notice line has text, which shows Home's data has arrived.
 * list() finds a message tab's list by its fragment's class, since both tabs live in the same
 * fragment manager. The first test also clears the unread count: it reads the messages, then calls
 * Home's refresh listener directly.
 */
package com.example.businessvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.businessvideo.ui.activity.MainActivity;
import com.example.businessvideo.ui.activity.MessageActivity;
import com.example.businessvideo.ui.activity.MessageCoreActivity;
import com.example.businessvideo.ui.activity.MessageCoreDetails;
import com.example.businessvideo.ui.fragment.FragmentComment;
import com.example.businessvideo.ui.fragment.FragmentFabulous;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Messages (replies and likes) from Home's bell, notices from Home's notice line. */
public class MessagesNoticesTest extends AppTestBase {

    private MainActivity home(String token) {
        signIn(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !text(main, R.id.view_flipper_notice).isEmpty());
        return main;
    }

    /**
     * Returns the list of the first fragment of the given class, or null if no fragment in the
     * manager is of that class.
     */
    private static RecyclerView list(MessageActivity messages, Class<?> tab) {
        for (Fragment f : messages.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        return null;
    }

    @Test
    public void bellOpensRepliesAndLikesFromTheServerAndReadingClearsTheCount() throws Exception {
        MainActivity main = home(MEMBER);
        View count = main.findViewById(R.id.text_number);
        // The member starts with unread messages, so the count is visible.
        assertEquals(View.VISIBLE, count.getVisibility());
        main.findViewById(R.id.frag1).performClick();
        MessageActivity messages = next(MessageActivity.class);
        TabLayout tabs = messages.findViewById(R.id.tab_layout);
        assertEquals("评论", tabs.getTabAt(0).getText());
        RecyclerView replies = list(messages, FragmentComment.class);
        waitFor(() -> replies.getAdapter().getItemCount() == 10);
        View reply = row(replies, 0);
        // Each reply row shows the sender and the reply, and content_t holds the comment it
        // answers.
        assertEquals("副业阿美", text(reply, R.id.nickName));
        assertEquals("加油，我们一起试试", text(reply, R.id.content));
        assertEquals("团长怎么找？我们小区试过一次没做起来", text(reply, R.id.content_t));
        // The likes list is looked up only after its tab is selected, then must reach three rows.
        tabs.getTabAt(1).select();
        RecyclerView likes = list(messages, FragmentFabulous.class);
        waitFor(() -> likes.getAdapter().getItemCount() == 3);
        assertEquals("副业阿美", text(row(likes, 0), R.id.nickName));
        assertEquals("团长怎么找？我们小区试过一次没做起来", text(row(likes, 0), R.id.content));
        // back on Home, a pull to refresh (its end: the refresh listener the list set) shows none unread
        SwipeRefreshLayout pull = main.findViewById(R.id.smartRefresh);
        // The listener is read from the private field mListener by reflection and called directly,
        // so Home's refresh runs without a swipe gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitFor(() -> count.getVisibility() == View.GONE);
    }

    @Test
    public void noticeLineListsTheNoticesAndATapShowsOne() {
        MainActivity main = home(GUEST);
        assertEquals("新增专题：社区小店", text(main, R.id.view_flipper_notice));
        main.findViewById(R.id.view_flipper_notice).performClick();
        MessageCoreActivity notices = next(MessageCoreActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        // There are three notices. Row 1's title carries over to the details screen, whose body is
        // loaded as data into the webview, so the test polls until a load has happened before
        // reading it.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("会员限时优惠", text(row(list, 1), R.id.title));
        row(list, 1).performClick();
        MessageCoreDetails details = next(MessageCoreDetails.class);
        assertEquals("会员限时优惠", text(details, R.id.title));
        WebView web = details.findViewById(R.id.webview);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>本月开通年卡会员立减两百元。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
