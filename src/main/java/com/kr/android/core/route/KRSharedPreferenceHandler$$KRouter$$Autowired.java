/*
 * Fills a KRSharedPreferenceHandler's package-private store fields by resolving three KRouter
 * paths and casting each result to the matching typed ISharedPreference. The handler's constructor
 * calls KRouter.inject(this) and relies on these fields being set before it inits them.
 */
package com.kr.android.core.route;

import com.kr.android.common.route.service.io.ISharedPreference;
import com.kr.android.krouter.facade.service.SerializationService;
import com.kr.android.krouter.facade.template.ISyringe;
import com.kr.android.krouter.launcher.KRouter;

public class KRSharedPreferenceHandler$$KRouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = KRouter.getInstance().navigation(SerializationService.class);
    KRSharedPreferenceHandler substitute = (KRSharedPreferenceHandler)target;
    // The cast is unchecked; being in the same package is what lets this class assign the fields
    // directly.
    substitute.stringSP = (com.kr.android.common.route.service.io.ISharedPreference<java.lang.String>) KRouter.getInstance().build("/krsp/string").navigation();
    substitute.integerSP = (com.kr.android.common.route.service.io.ISharedPreference<java.lang.Integer>) KRouter.getInstance().build("/krsp/integer").navigation();
    substitute.booleanSP = (com.kr.android.common.route.service.io.ISharedPreference<java.lang.Boolean>) KRouter.getInstance().build("/krsp/boolean").navigation();
  }
}
