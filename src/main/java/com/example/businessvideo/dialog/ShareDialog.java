/*
 * Shows a dialog pinned to the bottom at full display width, with a title and a text that the
 * share button passes to the system chooser as a plain-text send. The static show sets the
 * listener, title and text (null becomes "") before calling showDialog. They are therefore ready
 * when show() runs onCreate and init reads them. Share launches the chooser, reports "1" and
 * dismisses; cancel reports "" and dismisses. Backing out or touching outside closes the dialog
 * with no listener call, since no cancel listener is set.
 */
package com.example.businessvideo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dralero.common_base.utils.DisplayUtils;
import com.example.businessvideo.R;

/**
 * Shows a title and a text and hands them to the system share sheet; share answers "1", cancel "".
 */
public class ShareDialog extends Dialog {

    private Context mContext;
    private OnDialogClickListener listener;
    /**
     * Both must be non-null before onCreate, because init calls title.isEmpty(); the static show
     * guarantees this.
     */
    private String title, text;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private View init() {
        View rootView = View.inflate(mContext, R.layout.share_dialog, null);
        TextView textTitle = rootView.findViewById(R.id.title);
        textTitle.setText(title);
        // An empty title hides its view, so the text moves to the top.
        textTitle.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.text)).setText(text);
        rootView.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title travels as EXTRA_SUBJECT and the body as EXTRA_TEXT; each receiving
                // app chooses which of them it uses.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, title)
                        .putExtra(Intent.EXTRA_TEXT, text);
                Intent chooser = Intent.createChooser(send, "分享到");
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or Android throws at startActivity.
                if (!(mContext instanceof Activity)) {
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(chooser);
                // "1" is reported as soon as the chooser is launched, not after the user picks a
                // target or finishes sharing.
                answer("1");
            }
        });
        rootView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer("");
            }
        });
        return rootView;
    }

    private void answer(String s) {
        if (listener != null) {
            listener.onPositiveClick(s);
        }
        dismiss();
    }

    public OnDialogClickListener getListener() {
        return listener;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(init());
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        if (!isShowing()) {
            this.show();
            final Window window = getWindow();
            final WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Full display width here, combined with bottom gravity below, makes a sheet along the
            // bottom edge.
            wlp.width = DisplayUtils.getDisplayWidth(mContext);//设置宽度
            window.setAttributes(wlp);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public static ShareDialog show(Context context, OnDialogClickListener clickListener, String title, String text) {
        ShareDialog dlDialog = new ShareDialog(context, R.style.BottomDialogStyle);
        dlDialog.setListener(clickListener);
        dlDialog.title = title == null ? "" : title;
        dlDialog.text = text == null ? "" : text;
        dlDialog.showDialog();
        return dlDialog;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String s);
    }
}
