/*
 * Looks up the views of a VideoDetailsActivity by resource id and writes each one into a field of
 * the activity, then nulls those fields on unbind. The one-argument constructor searches from the
 * window's decor view and delegates to the two-argument one, which does all 27 lookups. unbind
 * clears the same 27 fields. The activity is held only until the first unbind, and a second unbind
 * throws.
 */
package com.example.businessvideo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.businessvideo.AGVideo.AGVideo;
import com.example.businessvideo.R;
import com.example.businessvideo.view.LollipopFixedWebView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralero.common_base.view.custom.image.RoundImageView;
import com.dralero.common_base.view.widgets.MultipleStatusView;

/** @noinspection ALL*/
public class VideoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is non-null from construction until unbind, and null afterwards marks
     * the bindings as already cleared.
     */
    private VideoDetailsActivity target;

    /**
     * Searching from the decor view covers the whole window. The activity's content layout must
     * therefore already be set, or the required lookups below fail.
     */
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. The first id that is missing from source, or that is bound to a
     * view of another class, stops construction with an exception whose message uses the field
     * description, such as field 'mPlayer'.
     */
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
        this.target = target;

        // Writes straight into a package-visible activity field, which is why this class sits in
        // the activity's package.
        target.mPlayer = Utils.findRequiredViewAsType(source, R.id.ag_player, "field 'mPlayer'", AGVideo.class);
        target.tabsPending = Utils.findRequiredViewAsType(source, R.id.tabs_pending, "field 'tabsPending'", TabLayout.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.imgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'imgs'", ImageView.class);
        target.line6 = Utils.findRequiredViewAsType(source, R.id.line6, "field 'line6'", LinearLayout.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        target.boNumber = Utils.findRequiredViewAsType(source, R.id.bo_number, "field 'boNumber'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LollipopFixedWebView.class);
        target.xNumber = Utils.findRequiredViewAsType(source, R.id.x_number, "field 'xNumber'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.contentZx = Utils.findRequiredViewAsType(source, R.id.content_zx, "field 'contentZx'", TextView.class);
        target.zx = Utils.findRequiredViewAsType(source, R.id.zx, "field 'zx'", TextView.class);
        target.line7 = Utils.findRequiredViewAsType(source, R.id.line7, "field 'line7'", LinearLayout.class);
        target.shikan = Utils.findRequiredViewAsType(source, R.id.shikan, "field 'shikan'", TextView.class);
        target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.line8 = Utils.findRequiredViewAsType(source, R.id.line8, "field 'line8'", LinearLayout.class);
        target.allPinglun = Utils.findRequiredViewAsType(source, R.id.all_pinglun, "field 'allPinglun'", TextView.class);
        target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
        target.frag1 = Utils.findRequiredViewAsType(source, R.id.frag1, "field 'frag1'", FrameLayout.class);
        target.line9 = Utils.findRequiredViewAsType(source, R.id.line9, "field 'line9'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and this.target is nulled before the fields are reset.
        // This drops the binding's hold on the activity while its fields can still be reached
        // through the local.
        VideoDetailsActivity target = this.target;
        // Makes unbind single-use: a second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // From here on, activity code that reads these fields sees null rather than a view it no
        // longer owns.
        target.mPlayer = null;
        target.tabsPending = null;
        target.recyclerView1 = null;
        target.recyclerView = null;
        target.text1 = null;
        target.line1 = null;
        target.scrollView = null;
        target.imgs = null;
        target.line6 = null;
        target.createTime = null;
        target.boNumber = null;
        target.content = null;
        target.xNumber = null;
        target.img = null;
        target.title = null;
        target.contentZx = null;
        target.zx = null;
        target.line7 = null;
        target.shikan = null;
        target.shoucang = null;
        target.multipleStatusView = null;
        target.smartRefresh = null;
        target.line8 = null;
        target.allPinglun = null;
        target.open = null;
        target.frag1 = null;
        target.line9 = null;
    }
}
