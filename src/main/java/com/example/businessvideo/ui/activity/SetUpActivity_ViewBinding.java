/*
 * Connects a SetUpActivity's four view fields to views found by id, and clears them again on
 * unbind. Binding must happen once before unbind, and a second unbind throws.
 */
package com.example.businessvideo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.businessvideo.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(SetUpActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or if the view is not the requested type, and the quoted field
    // name goes into the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.textAbout = Utils.findRequiredViewAsType(source, R.id.text_about, "field 'textAbout'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.autoRenew = Utils.findRequiredViewAsType(source, R.id.create_birthday, "field 'autoRenew'", Switch.class);
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeated call hits the null check
    // above.
    this.target = null;

    target.back = null;
    target.textAbout = null;
    target.edit = null;
    target.autoRenew = null;
  }
}
