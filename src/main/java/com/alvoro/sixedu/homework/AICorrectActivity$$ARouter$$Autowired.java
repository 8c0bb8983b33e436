/*
 * Copies launch-intent extras into an AICorrectActivity: the "img" parcelable goes into img and
 * the "source" int into source.
 */
package com.alvoro.sixedu.homework;

import android.net.Uri;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AICorrectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AICorrectActivity substitute = (AICorrectActivity)target;
    substitute.img = (android.net.Uri) substitute.getIntent().getParcelableExtra("img");
    // When no "source" extra is present, the field keeps its current value, which is 0 for an
    // unset int field.
    substitute.source = substitute.getIntent().getIntExtra("source",substitute.source);
  }
}
