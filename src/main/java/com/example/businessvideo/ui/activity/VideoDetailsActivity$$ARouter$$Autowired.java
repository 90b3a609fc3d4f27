/*
 * Copies the "ids" string extra from a VideoDetailsActivity's launch intent into its ids field.
 * The target given to inject must be that activity, or the cast throws.
 */
package com.example.businessvideo.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoDetailsActivity substitute = (VideoDetailsActivity)target;
    substitute.ids = substitute.getIntent().getStringExtra("ids");
  }
}
