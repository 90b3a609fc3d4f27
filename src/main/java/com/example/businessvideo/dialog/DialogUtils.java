package com.example.businessvideo.dialog;

import androidx.fragment.app.FragmentManager;

import com.example.businessvideo.dialog.dialogfragment.BaseDialog;
import com.example.businessvideo.dialog.dialogfragment.CommonDialog;

public class DialogUtils {

    /**
     * Shows layoutRes in a dialog (at the bottom over the full width when bottom is true, centred
     * otherwise) and hands its views to listener.
     */
    public static BaseDialog showDialog(FragmentManager manager, boolean bottom, int layoutRes, CommonDialog.ViewConvertListener listener) {
        BaseDialog dialog = CommonDialog.newInstance(layoutRes, bottom, listener);
        dialog.show(manager, "CommonDialog");
        return dialog;
    }
}
