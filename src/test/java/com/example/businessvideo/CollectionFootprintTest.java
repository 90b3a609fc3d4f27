/*
 * Drives the collection and footprint screens end to end under Robolectric. Each test signs in,
 * opens Main, switches to the My tab and taps one entry to reach the screen, then waits for the
 * list to load its rows before using edit mode. Edit mode is toggled by text1, which shows a
 * checkbox on each row; select-all is qx and delete is sc. While editing, a row tap flips that
 * row's choice instead of opening the video. The tests check that delete removes only the chosen
 * rows, that choices survive row reuse, and that footprint deletes go through a confirmation
 * dialog.
 */
package com.example.businessvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.example.businessvideo.dialog.FootPrintDialog;
import com.example.businessvideo.ui.activity.CollectionActivity;
import com.example.businessvideo.ui.activity.FootPrintActivity;
import com.example.businessvideo.ui.activity.MainActivity;
import com.example.businessvideo.ui.activity.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The collection and the footprints, opened from My. */
public class CollectionFootprintTest extends AppTestBase {

    /**
     * Shared route into a My-tab screen. It signs in with the token and builds Main, then taps the
     * My tab and idles the main looper so the pending fragment work runs and the fragment tagged
     * tab2 has a view to search. It then taps the entry and returns the started screen once its
     * list holds the expected number of rows, so callers can index rows 0 to rows-1 directly.
     */
    private <T extends android.app.Activity> T fromMy(String token, int entry, Class<T> screen, int rows) {
        signIn(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(entry).performClick();
        T activity = next(screen);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return activity;
    }

    /**
     * Looks up the checkbox inside the row at position; the tests read its visibility to detect
     * edit mode and its checked state to detect the choice.
     */
    private static CheckBox box(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.checkbox);
    }

    @Test
    public void collectionEditsAndDeletesTheChosenAndOpensDetails() {
        CollectionActivity c = fromMy(MEMBER, R.id.line4, CollectionActivity.class, 2);
        RecyclerView list = c.findViewById(R.id.recyclerView);
        assertEquals("夜市烧烤摊实地探店", text(row(list, 0), R.id.title));
        // Outside edit mode the boxes are hidden, so a row tap opens details rather than changing
        // a choice.
        assertEquals(View.GONE, box(list, 0).getVisibility());
        c.findViewById(R.id.text1).performClick();
        assertEquals(View.VISIBLE, box(list, 0).getVisibility());
        assertEquals(View.VISIBLE, c.findViewById(R.id.line1).getVisibility());
        // Two taps on the same row check it and then uncheck it, which shows the tap flips the
        // choice rather than only setting it.
        row(list, 0).performClick();
        assertTrue(box(list, 0).isChecked());
        row(list, 0).performClick();
        assertFalse(box(list, 0).isChecked());
        // Only row 1 is chosen, so the delete must leave one video in the list, the one that was
        // at row 0.
        row(list, 1).performClick();
        c.findViewById(R.id.sc).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("夜市烧烤摊实地探店", text(row(list, 0), R.id.title));
        // After a delete the screen returns to normal mode: the header shows the edit label again,
        // and the next row tap opens details with that video's id, here 3.
        assertEquals("编辑", text(c, R.id.text1));
        row(list, 0).performClick();
        assertEquals("3", next(VideoDetailsActivity.class).getIntent().getStringExtra("ids"));
    }

    @Test
    public void collectionNeedsAChoiceAndSelectAllTogglesAndEmptiesTheList() {
        CollectionActivity c = fromMy(MEMBER, R.id.line4, CollectionActivity.class, 2);
        RecyclerView list = c.findViewById(R.id.recyclerView);
        c.findViewById(R.id.text1).performClick();
        // Deleting with nothing chosen only shows a toast and removes no rows.
        c.findViewById(R.id.sc).performClick();
        assertEquals("请先选择", toast());
        c.findViewById(R.id.text1).performClick();
        // Select-all acts as a toggle. The first tap checks both rows and relabels the button, the
        // second clears both and restores the label, and the third checks all again so the delete
        // empties the list.
        c.findViewById(R.id.qx).performClick();
        assertEquals("取消全选", text(c, R.id.qx));
        assertTrue(box(list, 0).isChecked() && box(list, 1).isChecked());
        c.findViewById(R.id.qx).performClick();
        assertEquals("全选", text(c, R.id.qx));
        assertFalse(box(list, 0).isChecked() || box(list, 1).isChecked());
        c.findViewById(R.id.qx).performClick();
        c.findViewById(R.id.sc).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Once the list is empty, the status view becomes visible.
        assertEquals(View.VISIBLE, c.findViewById(R.id.multipleStatusView).getVisibility());
    }

    @Test
    public void footprintsCountTheChosenDeleteAfterConfirmingAndPlay() {
        FootPrintActivity f = fromMy(MEMBER, R.id.line5, FootPrintActivity.class, 3);
        RecyclerView list = f.findViewById(R.id.recyclerView);
        f.findViewById(R.id.text1).performClick();
        f.findViewById(R.id.qx).performClick();
        // The delete label carries the chosen count: select-all over three rows gives 3, and
        // unticking one box drops it to 2. The select-all label flips back because not every row
        // is chosen any more.
        assertEquals("删除(3)", text(f, R.id.sc));
        assertEquals("取消全选", text(f, R.id.qx));
        box(list, 0).performClick();
        assertEquals("删除(2)", text(f, R.id.sc));
        assertEquals("全选", text(f, R.id.qx));
        f.findViewById(R.id.sc).performClick();
        // The delete does not run at once: the latest dialog must be the confirmation dialog, and
        // its delete button leaves one row.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FootPrintDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("社区生鲜团购怎么做", text(row(list, 0), R.id.title));
        // The remaining row's play button, not the row itself, opens details with that video's id.
        row(list, 0).findViewById(R.id.play).performClick();
        assertEquals("1", next(VideoDetailsActivity.class).getIntent().getStringExtra("ids"));
    }

    @Test
    public void aFootprintRowReusedForAnotherWhileScrollingKeepsTheChoice() {
        FootPrintActivity f = fromMy(MEMBER, R.id.line5, FootPrintActivity.class, 3);
        RecyclerView list = f.findViewById(R.id.recyclerView);
        f.findViewById(R.id.text1).performClick();
        row(list, 0).performClick();
        int h = row(list, 0).getHeight();
        // Forces row reuse by turning off the view cache and sizing the list to exactly one row
        // height h, then scrolling 2*h. For example, with h = 200 the viewport is 200 pixels tall
        // and is scrolled by 400, so row 0's view is rebound for another item. The count still
        // reads 1 and position 0 still reports checked, so the choice is kept per item rather than
        // per reused view.
        list.setItemViewCacheSize(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, h);
        list.scrollBy(0, 2 * h);
        assertEquals("删除(1)", text(f, R.id.sc));
        assertTrue(box(list, 0).isChecked());
    }

    @Test
    public void cancellingTheFootprintDeleteKeepsThemAndLeavesEditMode() {
        FootPrintActivity f = fromMy(MEMBER, R.id.line5, FootPrintActivity.class, 3);
        RecyclerView list = f.findViewById(R.id.recyclerView);
        f.findViewById(R.id.text1).performClick();
        row(list, 2).performClick();
        assertEquals("删除(1)", text(f, R.id.sc));
        assertTrue(box(list, 2).isChecked());
        // Cancelling in the confirmation dialog shows a toast and leaves edit mode, with the label
        // back to edit and the boxes hidden. Nothing is deleted: a freshly built FootPrintActivity
        // still loads all three rows.
        f.findViewById(R.id.sc).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals("删除取消", toast());
        assertEquals("编辑", text(f, R.id.text1));
        assertEquals(View.GONE, box(list, 2).getVisibility());
        FootPrintActivity again = Robolectric.buildActivity(FootPrintActivity.class).setup().get();
        RecyclerView kept = again.findViewById(R.id.recyclerView);
        waitFor(() -> kept.getAdapter().getItemCount() == 3);
    }
}
