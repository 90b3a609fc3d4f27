/*
 * Exercises writing on a video's details screen: comments and replies with or without pictures,
 * the write dialog's rules, likes, and the comment details dialog with its paged replies. Every
 * test starts with details(), which opens the first Home video and waits for the first page of ten
 * comments. The write dialog is the fragment tagged CommonDialog. Pictures are supplied by
 * answering the picker request with temporary copies of a seed file. Each reply brings up a new
 * details dialog, so detailsAfter waits for a dialog other than the one already seen.
 */
package com.example.businessvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.businessvideo.dialog.CommentDetailsDialog;
import com.example.businessvideo.ui.activity.MainActivity;
import com.example.businessvideo.ui.activity.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Writing comments and replies with pictures, and a comment's details. */
public class CommentsTest extends AppTestBase {
    /**
     * The details screen and its comment list are set by details() at the start of each test and
     * read by the helpers and assertions.
     */
    private VideoDetailsActivity d;
    private RecyclerView comments;

    /**
     * Signs in as the guest, waits for Home's first page of ten rows and opens the first video.
     * The comment list must reach ten rows before a test indexes into it.
     */
    private void details() {
        signIn(GUEST);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        row(list, 0).performClick();
        d = next(VideoDetailsActivity.class);
        comments = d.findViewById(R.id.recyclerView);
        waitFor(() -> comments.getAdapter().getItemCount() == 10);
    }

    /** The write dialog, once shown. */
    private View writer() {
        // The dialog fragment appears asynchronously, so the lookup is polled until it exists and
        // is visible; reading its view any earlier would fail.
        waitFor(() -> {
            DialogFragment f = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag("CommonDialog");
            return f != null && f.isVisible();
        });
        return ((DialogFragment) d.getSupportFragmentManager().findFragmentByTag("CommonDialog")).getView();
    }

    private void send(View writer, String text) {
        ((EditText) writer.findViewById(R.id.editText)).setText(text);
        // After sending, callers wait on the list or dialog that should show the result, not on
        // this click.
        writer.findViewById(R.id.fb).performClick();
    }

    /** Taps the add-picture cell and answers the system picker with copies of a seed picture. */
    private void pick(View writer, int count) throws Exception {
        // Row 0 of the picture grid is the add cell. Its click must start a GET_CONTENT request
        // for a result, and this helper answers that request in place of a real picker.
        row(writer.findViewById(R.id.recyclerView), 0).performClick();
        Intent ask = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        ClipData clip = null;
        // Each picture is a new temp file in the app cache, so every URI differs. The first file
        // creates the ClipData and later ones are added as items, so count 2 gives a clip with two
        // items.
        for (int i = 0; i < count; i++) {
            File f = File.createTempFile("pic", ".png", app.getCacheDir());
            Files.copy(new File("stubs/data/pic1.png").toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            if (clip == null) clip = ClipData.newRawUri("", Uri.fromFile(f));
            else clip.addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        Intent answer = new Intent();
        answer.setClipData(clip);
        // Delivering RESULT_OK with the clip back to the details screen is what fills the dialog's
        // picture grid.
        shadowOf(d).receiveResult(ask, Activity.RESULT_OK, answer);
    }

    /** The comment details dialog shown after the one given. */
    private Dialog detailsAfter(Dialog previous) {
        // With null, the first details dialog is accepted. With a dialog that is already shown,
        // the wait lasts until a newer one replaces it, as happens after a reply is sent.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommentDetailsDialog && ShadowDialog.getLatestDialog() != previous);
        return ShadowDialog.getLatestDialog();
    }

    private RecyclerView replies(Dialog dialog, int count) {
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // Waits until the dialog's reply list has count rows before returning it.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void aCommentWithPicturesIsUploadedPostedAndListed() throws Exception {
        details();
        d.findViewById(R.id.line8).performClick();
        View w = writer();
        pick(w, 2);
        // The two picked pictures plus the add cell give three grid rows.
        assertEquals(3, ((RecyclerView) w.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        send(w, "好视频");
        // The new comment appears first in the list with both of its pictures, and the write
        // dialog fragment is gone after sending.
        waitFor(() -> text(row(comments, 0), R.id.content).equals("好视频"));
        assertEquals(2, ((RecyclerView) row(comments, 0).findViewById(R.id.recyclerViewimg)).getAdapter().getItemCount());
        assertNull(d.getSupportFragmentManager().findFragmentByTag("CommonDialog"));
        // Tapping one of the comment's pictures opens its details dialog. A reply sent from there
        // with one picture shows first in the new details dialog.
        row(row(comments, 0).findViewById(R.id.recyclerViewimg), 0).performClick();
        Dialog shown = detailsAfter(null);
        shown.findViewById(R.id.hf_S).performClick();
        View r = writer();
        pick(r, 1);
        send(r, "带图回复");
        assertEquals("带图回复", text(row(replies(detailsAfter(shown), 1), 0), R.id.content_s));
        d.findViewById(R.id.line8).performClick();
        // A text-only comment is accepted and shows an empty picture grid.
        send(writer(), "只有文字");
        waitFor(() -> text(row(comments, 0), R.id.content).equals("只有文字"));
        assertEquals(0, ((RecyclerView) row(comments, 0).findViewById(R.id.recyclerViewimg)).getAdapter().getItemCount());
    }

    @Test
    public void writingRulesCountCutEmptyAndThreePictures() throws Exception {
        details();
        d.findViewById(R.id.line8).performClick();
        View w = writer();
        // Sending with neither text nor pictures is refused with a toast.
        w.findViewById(R.id.fb).performClick();
        assertEquals("评论内容或图片不能为空", toast());
        EditText edit = w.findViewById(R.id.editText);
        edit.setText("一二三");
        assertEquals("3/50", text(w, R.id.edit_number));
        // Fifty-one characters are cut to fifty, so the counter stops at 50/50 instead of going
        // past the limit.
        edit.setText(new String(new char[51]).replace('\0', '字'));
        assertEquals(50, edit.length());
        assertEquals("50/50", text(w, R.id.edit_number));
        pick(w, 3);
        // With three pictures already chosen, tapping the first grid row again is refused with a
        // toast.
        row(w.findViewById(R.id.recyclerView), 0).performClick();
        assertEquals("最多选择三张图片", toast());
    }

    @Test
    public void repliesToACommentAndToAReplyShowInTheListAndTheDetails() {
        details();
        TextView zan = row(comments, 0).findViewById(R.id.zan_number);
        assertEquals("0", zan.getText().toString());
        // The like count starts at 0 and reads 1 after the tap.
        zan.performClick();
        waitFor(() -> text(row(comments, 0), R.id.zan_number).equals("1"));

        // hf replies to the comment itself. The reply shows in the row's reply area, line9 becomes
        // visible, and a details dialog opens listing one reply.
        row(comments, 0).findViewById(R.id.hf).performClick();
        send(writer(), "回复一下");
        waitFor(() -> text(row(comments, 0), R.id.content_s).equals("回复一下"));
        assertEquals(View.VISIBLE, row(comments, 0).findViewById(R.id.line9).getVisibility());
        Dialog shown = detailsAfter(null);
        assertEquals("小李", text(row(replies(shown, 1), 0), R.id.title_s));
        shown.dismiss();

        // hf_s replies to that reply. The new details dialog lists two replies, the newest first,
        // and its title joins the two names with the reply word.
        row(comments, 0).findViewById(R.id.hf_s).performClick();
        send(writer(), "再回复");
        View reply = row(replies(detailsAfter(shown), 2), 0);
        assertEquals("小李 回复 小李", text(reply, R.id.title_s));
        assertEquals("再回复", text(reply, R.id.content_s));
    }

    @Test
    public void commentDetailsShowPicturesPagedRepliesLikesAndReply() {
        details();
        // Scrolling the page to the bottom loads the second page of comments, so 10 + 2 gives 12
        // rows, and the last row, index 11, opens its details dialog.
        d.findViewById(R.id.scrollView).scrollTo(0, 100000);
        waitFor(() -> comments.getAdapter().getItemCount() == 12);
        row(comments, 11).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = replies(dialog, 10);
        View top = dialog.getWindow().getDecorView();
        assertEquals("团长怎么找？我们小区试过一次没做起来", text(top, R.id.content));
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.recyclerViewimg)).getAdapter().getItemCount());
        // The dialog's reply list pages the same way, from 10 to 12 rows.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // This comment starts liked, with 3 likes and the liked icon. A tap unlikes it, giving 2
        // and the unliked icon.
        TextView zan = dialog.findViewById(R.id.zan_number);
        assertEquals("3", zan.getText().toString());
        assertEquals(R.mipmap.zan_yes, shadowOf(zan.getCompoundDrawables()[0]).getCreatedFromResId());
        zan.performClick();
        waitFor(() -> zan.getText().toString().equals("2"));
        assertEquals(R.mipmap.zan_no, shadowOf(zan.getCompoundDrawables()[0]).getCreatedFromResId());

        // A reply from the dialog's own reply button opens a new dialog whose reply list shows ten
        // rows with the new reply first.
        dialog.findViewById(R.id.hf_S).performClick();
        send(writer(), "我也来说说");
        Dialog last = detailsAfter(dialog);
        assertEquals("我也来说说", text(row(replies(last, 10), 0), R.id.content_s));

        // Another comment's details dialog has a write bar, line1, whose first child shows the
        // placeholder text. Writing from that bar posts a top-level comment, which appears first
        // in the main list.
        row(comments, 0).performClick();
        ViewGroup bar = detailsAfter(last).findViewById(R.id.line1);
        assertEquals("写评论…", ((TextView) bar.getChildAt(0)).getText().toString());
        bar.performClick();
        send(writer(), "看完再评");
        waitFor(() -> text(row(comments, 0), R.id.content).equals("看完再评"));
    }
}
