/*
 * Robolectric tests of three common_base widgets. Each widget becomes the content of the activity
 * that the test instance builds, laid out at 1080 by 1920 px by show. Clicks are made with
 * performClick, and their effect is read back from selection state, the joined id text and the
 * latest toast. The pager is probed with a raw touch-down event.
 */
package com.dralero.common_base.view.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.dralero.common_base.view.custom.FlowLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.dralero.common_base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** CirclePercentGroupView, MultipleFlowLayout, NoScrollViewPager. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Built in a field initializer, so JUnit's new instance per test gives each test its own
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void show(View view) {
        // A fixed size gives the widget room to lay out its children, and idling the main looper
        // runs the pending layout and any queued work.
        activity.setContentView(view, new ViewGroup.LayoutParams(1080, 1920));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void circleGroupShowsEachEntryWithItsName() {
        CirclePercentGroupView group = new CirclePercentGroupView(activity);
        show(group);
        group.setData(CirclePercentGroupView.getTestData().subList(0, 3));
        // The data is set after the view is shown, so another idle is needed before the list lays
        // out its rows.
        shadowOf(Looper.getMainLooper()).idle();
        // The group's first child is expected to be its RecyclerView.
        RecyclerView list = (RecyclerView) group.getChildAt(0);
        assertEquals(3, list.getAdapter().getItemCount());
        // Child 1 is the second laid-out row, and its R.id.text view holds that entry's name.
        TextView second = list.getChildAt(1).findViewById(R.id.text);
        assertEquals("分组1", second.getText().toString());
    }

    /**
     * Builds tags whose cid is each given id and whose name is that id behind a fixed prefix.
     */
    private List<MultipleFlowLayout.Data> tags(String... ids) {
        MultipleFlowLayout.Data[] data = new MultipleFlowLayout.Data[ids.length];
        for (int i = 0; i < ids.length; i++) {
            data[i] = new MultipleFlowLayout.Data();
            data[i].setCid(ids[i]);
            data[i].setCname("标签" + ids[i]);
        }
        return Arrays.asList(data);
    }

    @Test
    public void flowLayoutTogglesAndJoinsSelectedIds() {
        MultipleFlowLayout layout = new MultipleFlowLayout(activity);
        show(layout);
        layout.initFlowLayout(tags("1", "4", "7"));
        // The flow layout's children follow the order of the data.
        View first = layout.getFlowLayout().getChildAt(0);
        first.performClick();
        layout.getFlowLayout().getChildAt(1).performClick();
        // Selected ids are joined with commas and no spaces.
        assertEquals("1,4", layout.getSelectedIds());
        assertTrue(first.findViewById(R.id.content).isSelected());
        // A second click on a selected tag unselects it and drops its id from the text.
        first.performClick();
        assertEquals("4", layout.getSelectedIds());
        assertFalse(first.findViewById(R.id.content).isSelected());
    }

    @Test
    public void flowLayoutRefusesPastTheLimitButLetsDeselect() {
        MultipleFlowLayout layout = new MultipleFlowLayout(activity);
        show(layout);
        // The extra argument caps the selection at two tags.
        layout.initFlowLayout(tags("1", "2", "3"), 2);
        FlowLayout flow = layout.getFlowLayout();
        flow.getChildAt(0).performClick();
        flow.getChildAt(1).performClick();
        // No toast so far shows that picks within the cap are silent.
        assertNull(ShadowToast.getTextOfLatestToast());
        flow.getChildAt(2).performClick();
        // The third pick is refused with a toast that names the cap, and its id stays out.
        assertEquals("最多选2个", ShadowToast.getTextOfLatestToast());
        assertEquals("1,2", layout.getSelectedIds());
        // Unselecting the second tag frees a slot, so the third tag can get in.
        flow.getChildAt(1).performClick();
        flow.getChildAt(2).performClick();
        assertEquals("1,3", layout.getSelectedIds());
    }

    @Test
    public void pagerIgnoresSwipesButMovesByCode() {
        NoScrollViewPager pager = new NoScrollViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(activity);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        show(pager);
        long now = SystemClock.uptimeMillis();
        // A touch-down at (900, 500), the kind of event that starts a swipe.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 900, 500, 0);
        // With the default setting, both the touch and the intercept calls decline the event, so a
        // swipe never turns the page.
        assertFalse(pager.onTouchEvent(down));
        assertFalse(pager.onInterceptTouchEvent(down));
        // Code can still change pages, here to the last of the three.
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        pager.setEnableFixScroll(false);
        // Once the setting is off, the pager handles the touch as a normal ViewPager would and
        // consumes the down.
        assertTrue(pager.onTouchEvent(down));
    }
}
