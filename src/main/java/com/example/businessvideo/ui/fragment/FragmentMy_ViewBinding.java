/*
 * Connects a FragmentMy to its layout: eleven views are found by id and stored in the fragment's
 * fields, and eight of them also get a click listener that forwards the tapped view to
 * onViewClicked. Each clickable view is also kept in a field of its own so unbind can remove its
 * listener later. unbind clears the fragment fields first and then the listeners, and it may run
 * only once after the constructor.
 */
package com.example.businessvideo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.businessvideo.R;
import com.example.businessvideo.view.ImageViewPlus;

public class FragmentMy_ViewBinding implements Unbinder {
  private FragmentMy target;

  /**
   * Views that carry a listener, kept only so unbind can detach it; they are null after unbind.
   */
  private View imgSetupClick;
  private View line2Click;
  private View line4Click;
  private View line5Click;
  private View shareClick;
  private View textServiceClick;
  private View openClick;
  private View vipTimeClick;

  /**
   * target is final so the anonymous listeners can call it; they hold the fragment itself rather
   * than this binding's target field, so they keep calling it until unbind removes them.
   */
  @UiThread
  public FragmentMy_ViewBinding(final FragmentMy target, View source) {
    this.target = target;

    View view;
    // Clickable views are found untyped first and cast afterwards, so one reference serves both
    // the field and the listener; both steps throw if the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.img_setup, "field 'imgSetup' and method 'onViewClicked'");
    target.imgSetup = Utils.castView(view, R.id.img_setup, "field 'imgSetup'", ImageView.class);
    imgSetupClick = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, then calls doClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2, "field 'line2' and method 'onViewClicked'");
    target.line2 = Utils.castView(view, R.id.line2, "field 'line2'", LinearLayout.class);
    line2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line4, "field 'line4' and method 'onViewClicked'");
    target.line4 = Utils.castView(view, R.id.line4, "field 'line4'", LinearLayout.class);
    line4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line5, "field 'line5' and method 'onViewClicked'");
    target.line5 = Utils.castView(view, R.id.line5, "field 'line5'", LinearLayout.class);
    line5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    shareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_service, "field 'textService' and method 'onViewClicked'");
    target.textService = Utils.castView(view, R.id.text_service, "field 'textService'", TextView.class);
    textServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
    openClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views take no clicks, so each is found and typed in one step.
    target.imgSrc = Utils.findRequiredViewAsType(source, R.id.img_src, "field 'imgSrc'", ImageViewPlus.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.lineHy = Utils.findRequiredViewAsType(source, R.id.line_hy, "field 'lineHy'", LinearLayout.class);
    // vip_time is bound after the plain views; the order has no effect, since each lookup stands
    // on its own.
    view = Utils.findRequiredView(source, R.id.vip_time, "field 'vipTime' and method 'onViewClicked'");
    target.vipTime = Utils.castView(view, R.id.vip_time, "field 'vipTime'", TextView.class);
    vipTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMy target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSetup = null;
    target.line2 = null;
    target.line4 = null;
    target.line5 = null;
    target.share = null;
    target.textService = null;
    target.open = null;
    target.imgSrc = null;
    target.myName = null;
    target.lineHy = null;
    target.vipTime = null;

    // Listeners are set to null so the views no longer reach the fragment through them, and then
    // the saved view fields are cleared.
    imgSetupClick.setOnClickListener(null);
    imgSetupClick = null;
    line2Click.setOnClickListener(null);
    line2Click = null;
    line4Click.setOnClickListener(null);
    line4Click = null;
    line5Click.setOnClickListener(null);
    line5Click = null;
    shareClick.setOnClickListener(null);
    shareClick = null;
    textServiceClick.setOnClickListener(null);
    textServiceClick = null;
    openClick.setOnClickListener(null);
    openClick = null;
    vipTimeClick.setOnClickListener(null);
    vipTimeClick = null;
  }
}
