/*
 * Binds LoadActivity's text1 and img fields by id from the decor view or a given root, and clears
 * them in unbind. Each lookup throws if the view is missing or of the wrong type.
 */
package com.example.businessvideo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.businessvideo.R;

public class LoadActivity_ViewBinding implements Unbinder {
  private LoadActivity target;

  public LoadActivity_ViewBinding(LoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadActivity_ViewBinding(LoadActivity target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoadActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.img = null;
  }
}
