package com.example.businessvideo.dialog.dialogfragment;

/**
 * A BaseDialog whose views are filled by a ViewConvertListener. The listener lives in a field: a
 * dialog recreated by the system without it closes itself.
 */
public class CommonDialog extends BaseDialog {
    private ViewConvertListener listener;

    public static CommonDialog newInstance(int layoutId, boolean bottom, ViewConvertListener listener) {
        CommonDialog dialog = new CommonDialog();
        dialog.setLayout(layoutId, bottom);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected void convertView(ViewHolder holder, BaseDialog dialog) {
        if (listener != null) {
            listener.convertView(holder, dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    public interface ViewConvertListener {
        void convertView(ViewHolder holder, BaseDialog dialog);
    }
}
