/*
 * Fills a KRLogger's package-private logger field with whatever KRouter resolves at the
 * "/krlog/logger" route, cast to ILogger. The serialization service is looked up first and kept in
 * this injector's own field.
 */
package com.kr.android.common.route;

import com.kr.android.common.route.service.ILogger;
import com.kr.android.krouter.facade.service.SerializationService;
import com.kr.android.krouter.facade.template.ISyringe;
import com.kr.android.krouter.launcher.KRouter;

public class KRLogger$$KRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = KRouter.getInstance().navigation(SerializationService.class);
    KRLogger substitute = (KRLogger) target;
    substitute.logger = (ILogger) KRouter.getInstance().build("/krlog/logger").navigation();
  }
}
