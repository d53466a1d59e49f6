/*
 * Fills a KRTracker's tracker field by looking up the service at route "/krtracker/tracker"
 * through KRouter and casting the result to IDataTracker.
 */
package com.kr.android.core.route;

import com.kr.android.common.route.service.IDataTracker;
import com.kr.android.krouter.facade.service.SerializationService;
import com.kr.android.krouter.facade.template.ISyringe;
import com.kr.android.krouter.launcher.KRouter;

public class KRTracker$$KRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = KRouter.getInstance().navigation(SerializationService.class);
    KRTracker substitute = (KRTracker)target;
    // A null result from navigation leaves tracker null, and KRTracker's public methods check for
    // that before using it.
    substitute.tracker = (IDataTracker) KRouter.getInstance().build("/krtracker/tracker").navigation();
  }
}
