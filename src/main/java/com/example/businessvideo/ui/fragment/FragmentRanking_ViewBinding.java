/*
 * Connects the fragment's four annotated view fields to views in the inflated layout and clears
 * them again. The constructor looks up each id in source and requires a view of the stated type.
 * unbind releases the references when the view is torn down.
 */
package com.example.businessvideo.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.businessvideo.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralero.common_base.view.widgets.MultipleStatusView;

public class FragmentRanking_ViewBinding implements Unbinder {
  private FragmentRanking target;

  public FragmentRanking_ViewBinding(FragmentRanking target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or has the wrong type, naming the
    // field in its message.
    target.tabsPending = Utils.findRequiredViewAsType(source, R.id.tabs_pending, "field 'tabsPending'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentRanking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call throws instead of running twice.
    this.target = null;

    target.tabsPending = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.smartRefresh = null;
  }
}
