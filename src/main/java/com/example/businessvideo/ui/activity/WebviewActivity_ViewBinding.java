/*
 * Finds the back ImageView, the title TextView and the LollipopFixedWebView of a WebviewActivity
 * by id, stores them in its fields, and nulls them again on unbind.
 */
package com.example.businessvideo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.businessvideo.R;
import com.example.businessvideo.view.LollipopFixedWebView;

/** @noinspection ALL*/
public class WebviewActivity_ViewBinding implements Unbinder {
    private WebviewActivity target;

    public WebviewActivity_ViewBinding(WebviewActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LollipopFixedWebView.class);
    }

    @Override
    public void unbind() {
        WebviewActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.title = null;
        target.webview = null;
    }
}
