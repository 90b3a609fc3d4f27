/*
 * Wraps a dialog's root view so that child views can be looked up by id, with their type inferred
 * at the call site.
 */
package com.example.businessvideo.dialog.dialogfragment;

import android.view.View;

/**
 * Hands a dialog's views to ViewConvertListener.convertView.
 */
public class ViewHolder {
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    /**
     * Returns null if the id is not found. A wrong target type fails with ClassCastException at
     * the caller's assignment.
     */
    public <V extends View> V getView(int id) {
        return convertView.findViewById(id);
    }
}
