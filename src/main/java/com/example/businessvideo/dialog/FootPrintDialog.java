/*
 * Builds a centred dialog from footprint_dialog whose two buttons pass a choice to one listener
 * and then close the dialog. The static show creates the dialog with CenterDialogStyle, sets the
 * listener and calls showDialog. Its show() runs onCreate, which inflates the layout and wires the
 * buttons, and the window is then sized to 70% of the display width.
 */
package com.example.businessvideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dralero.common_base.utils.DisplayUtils;
import com.example.businessvideo.R;

/**
 * Asks to confirm deleting the chosen footprints: delete answers "1", cancel answers "".
 */
public class FootPrintDialog extends Dialog {

    private Context mContext;
    /**
     * Null until setListener; answer() then skips the callback but still dismisses.
     */
    private OnDialogClickListener listener;

    public FootPrintDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Runs once from onCreate; the click handlers read listener only when clicked, so setListener
     * can be called any time before a click.
     */
    private View init() {
        View rootView = View.inflate(mContext, R.layout.footprint_dialog, null);
        rootView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer("");
            }
        });
        rootView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer("1");
            }
        });
        return rootView;
    }

    private void answer(String s) {
        if (listener != null) {
            listener.onPositiveClick(s);
        }
        // Dismisses after the callback, so the listener runs while the dialog is still showing,
        // and the dialog closes even with no listener.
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
        // A tap outside closes the dialog without going through answer(), so the listener hears
        // nothing then.
        this.setCanceledOnTouchOutside(true);
        this.setContentView(init());
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        // Skips the whole block when already showing, so repeated calls neither show twice nor
        // resize.
        if (!isShowing()) {
            this.show();
            final Window window = getWindow();
            final WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Multiplies before dividing so integer math keeps precision: a width of 1080 gives
            // 1080 * 7 / 10 = 756.
            wlp.width = DisplayUtils.getDisplayWidth(mContext) * 7 / 10;//设置宽度
            window.setAttributes(wlp);
            window.setGravity(Gravity.CENTER);
        }
    }

    public static FootPrintDialog show(Context context, OnDialogClickListener clickListener) {
        FootPrintDialog dlDialog = new FootPrintDialog(context, R.style.CenterDialogStyle);
        dlDialog.setListener(clickListener);
        dlDialog.showDialog();
        return dlDialog;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String s);
    }
}
