/*
 * Connects a FragmentFabulous to its layout: the constructor finds the list, status view and
 * refresh layout by id and writes them into the fragment's fields, and unbind clears those fields
 * again, so unbind must come after the constructor and may run only once.
 */
package com.example.businessvideo.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.businessvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralero.common_base.view.widgets.MultipleStatusView;

public class FragmentFabulous_ViewBinding implements Unbinder {
  private FragmentFabulous target;

  @UiThread
  public FragmentFabulous_ViewBinding(FragmentFabulous target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view found has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFabulous target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.multipleStatusView = null;
    target.smartRefresh = null;
  }
}
