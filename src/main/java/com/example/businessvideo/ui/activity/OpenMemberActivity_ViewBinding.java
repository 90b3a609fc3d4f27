/*
 * Connects OpenMemberActivity's annotated fields to views found by id under a root view. Six of
 * those views (back, both agreement texts, pay and both payment checkboxes) get debouncing click
 * listeners that forward to onViewClicked. The constructor fills the fields and attaches the
 * listeners; unbind undoes both and may be called only once.
 */
package com.example.businessvideo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.businessvideo.R;
import com.example.businessvideo.view.LollipopFixedWebView;

public class OpenMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already released.
   */
  private OpenMemberActivity target;

  /**
   * Each of these fields keeps one clicked view so unbind can detach its listener after the
   * target's fields are nulled.
   */
  private View view7f0a0062;

  private View view7f0a028e;

  private View view7f0a028d;

  private View view7f0a01e1;

  private View view7f0a031a;

  private View view7f0a0321;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must exist somewhere in the
   * activity's window.
   */
  public OpenMemberActivity_ViewBinding(OpenMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenMemberActivity_ViewBinding(final OpenMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so binding stops
    // at the first absent view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a0062 = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled,
    // so a quick double tap on pay sends one order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are found and cast in one step, with no listener attached.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text3, "field 'text3' and method 'onViewClicked'");
    target.text3 = Utils.castView(view, R.id.text3, "field 'text3'", TextView.class);
    view7f0a028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "field 'text2' and method 'onViewClicked'");
    target.text2 = Utils.castView(view, R.id.text2, "field 'text2'", TextView.class);
    view7f0a028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view7f0a01e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx, "field 'wx' and method 'onViewClicked'");
    target.wx = Utils.castView(view, R.id.wx, "field 'wx'", CheckBox.class);
    view7f0a031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb, "field 'zfb' and method 'onViewClicked'");
    target.zfb = Utils.castView(view, R.id.zfb, "field 'zfb'", CheckBox.class);
    view7f0a0321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text7 = Utils.findRequiredViewAsType(source, R.id.text7, "field 'text7'", LollipopFixedWebView.class);
    target.trueXz = Utils.findRequiredViewAsType(source, R.id.true_xz, "field 'trueXz'", CheckBox.class);
  }

  @Override
  public void unbind() {
    OpenMemberActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields read as null.
    target.back = null;
    target.recyclerView = null;
    target.text3 = null;
    target.text2 = null;
    target.pay = null;
    target.wx = null;
    target.zfb = null;
    target.text7 = null;
    target.trueXz = null;

    // Listeners are removed through the stored views, which remain reachable here even though the
    // target's fields were just cleared.
    view7f0a0062.setOnClickListener(null);
    view7f0a0062 = null;
    view7f0a028e.setOnClickListener(null);
    view7f0a028e = null;
    view7f0a028d.setOnClickListener(null);
    view7f0a028d = null;
    view7f0a01e1.setOnClickListener(null);
    view7f0a01e1 = null;
    view7f0a031a.setOnClickListener(null);
    view7f0a031a = null;
    view7f0a0321.setOnClickListener(null);
    view7f0a0321 = null;
  }
}
