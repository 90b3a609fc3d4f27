/*
 * Copies the "phone" string extra from the launching intent into a SetPhoneActivity's phone field
 * whenever ARouter.getInstance().inject is called on it; SetPhoneActivity.start supplies that
 * extra.
 */
package com.example.businessvideo.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SetPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SetPhoneActivity substitute = (SetPhoneActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
