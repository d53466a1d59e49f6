/*
 * Injection helper run against a KRDeviceFingerprint target: it looks up the fingerprint service
 * by route and stores it in that target's fpGeeTest field.
 */
package com.kr.android.core.route;

import com.kr.android.common.route.service.IFingerprint;
import com.kr.android.krouter.facade.service.SerializationService;
import com.kr.android.krouter.facade.template.ISyringe;
import com.kr.android.krouter.launcher.KRouter;

public class KRDeviceFingerprint$$KRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = KRouter.getInstance().navigation(SerializationService.class);
    KRDeviceFingerprint substitute = (KRDeviceFingerprint)target;
    // A null navigation result leaves fpGeeTest null, which KRDeviceFingerprint checks before each
    // init call.
    substitute.fpGeeTest = (IFingerprint<String>)KRouter.getInstance().build("/krfingerprint/geetest").navigation();
  }
}
