/*
 * Finds FragmentComment's RecyclerView, MultipleStatusView and SmartRefreshLayout by id under a
 * given root view and stores them in its fields. unbind nulls them and may be called only once.
 */
package com.example.businessvideo.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.businessvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralero.common_base.view.widgets.MultipleStatusView;

/** @noinspection ALL*/
public class FragmentComment_ViewBinding implements Unbinder {
    private FragmentComment target;

    /**
     * The root must be the fragment's inflated layout. If any of the three ids is missing there,
     * construction throws.
     */
    public FragmentComment_ViewBinding(FragmentComment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FragmentComment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.multipleStatusView = null;
        target.smartRefresh = null;
    }
}
