/*
 * Injection helper for a KRScanner target: it resolves the scanner service by route into that
 * target's package-private scanner field.
 */
package com.kr.android.core.route;

import com.kr.android.common.route.service.IScanner;
import com.kr.android.krouter.facade.service.SerializationService;
import com.kr.android.krouter.facade.template.ISyringe;
import com.kr.android.krouter.launcher.KRouter;

public class KRScanner$$KRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = KRouter.getInstance().navigation(SerializationService.class);
    KRScanner substitute = (KRScanner)target;
    // A null result leaves scanner null, which turns KRScanner.scanQRCode into a no-op.
    substitute.scanner = (IScanner)KRouter.getInstance().build("/krscan/scanner").navigation();
  }
}
