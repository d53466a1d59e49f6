/*
 * Fills a KRequest's httpService field with the INetService found at route "/krnetwork/http"
 * through KRouter.
 */
package com.kr.android.core.route;

import com.kr.android.common.route.service.INetService;
import com.kr.android.krouter.facade.service.SerializationService;
import com.kr.android.krouter.facade.template.ISyringe;
import com.kr.android.krouter.launcher.KRouter;

public class KRequest$$KRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = KRouter.getInstance().navigation(SerializationService.class);
    KRequest substitute = (KRequest)target;
    // A null result leaves httpService null, so KRequest skips its init and its builder methods
    // return empty builders.
    substitute.httpService = (INetService) KRouter.getInstance().build("/krnetwork/http").navigation();
  }
}
