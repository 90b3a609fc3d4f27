/*
 * Finds SetPhoneActivity's five widgets, including the code field and the code button, by id and
 * assigns them to its fields, then nulls them on unbind; ButterKnife.bind(this) in the activity
 * reaches this class by its name.
 */
package com.example.businessvideo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.businessvideo.R;

public class SetPhoneActivity_ViewBinding implements Unbinder {
  private SetPhoneActivity target;

  public SetPhoneActivity_ViewBinding(SetPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view has another type, and the
   * quoted text names the field in that error.
   */
  public SetPhoneActivity_ViewBinding(SetPhoneActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.editTextCode = Utils.findRequiredViewAsType(source, R.id.editText_code, "field 'editTextCode'", EditText.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'textCode'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPhoneActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.text1 = null;
    target.editText = null;
    target.editTextCode = null;
    target.textCode = null;
  }
}
