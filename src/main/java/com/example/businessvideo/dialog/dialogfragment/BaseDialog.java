/*
 * Hosts any layout in a DialogFragment, placed at the bottom or the centre according to a flag.
 * setLayout stores the layout id and the flag in the arguments bundle, which the fragment keeps
 * across recreation. onCreate picks the style from the flag, and onCreateView inflates the layout
 * and hands it to convertView for subclasses to fill. onStart then sizes and places the window.
 */
package com.example.businessvideo.dialog.dialogfragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.example.businessvideo.R;

/**
 * A DialogFragment showing the layout given in setLayout: at the bottom over the full width when
 * bottom is true, centred otherwise. Subclasses fill the views in convertView.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Must be called before the fragment is created, since later callbacks read the arguments
     * through requireArguments, which throws if none are set. Returns this so it can be chained.
     */
    public BaseDialog setLayout(int layoutId, boolean bottom) {
        Bundle args = new Bundle();
        args.putInt("layoutId", layoutId);
        args.putBoolean("bottom", bottom);
        setArguments(args);
        return this;
    }

    private boolean isBottom() {
        return requireArguments().getBoolean("bottom");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, isBottom() ? R.style.BottomDialogStyle : R.style.CenterDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(requireArguments().getInt("layoutId"), container, false);
        // Subclasses fill the views here, before the view is attached to the dialog.
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing waits until onStart, when the dialog window exists. Bottom dialogs span the full
        // width; centred ones wrap their content.
        Window window = getDialog().getWindow();
        boolean bottom = isBottom();
        window.setLayout(bottom ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(bottom ? Gravity.BOTTOM : Gravity.CENTER);
        // Lets the window resize when the soft keyboard opens, so input fields stay visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    protected abstract void convertView(ViewHolder holder, BaseDialog dialog);
}
