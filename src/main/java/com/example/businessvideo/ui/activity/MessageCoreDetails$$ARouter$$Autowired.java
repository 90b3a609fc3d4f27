/*
 * Copies the "title_name" and "id" string extras of a MessageCoreDetails launch intent into its
 * fields. It runs when that activity calls ARouter's inject.
 */
package com.example.businessvideo.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageCoreDetails$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageCoreDetails substitute = (MessageCoreDetails)target;
    substitute.title_name = substitute.getIntent().getStringExtra("title_name");
    // Absent extras leave the fields null.
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
