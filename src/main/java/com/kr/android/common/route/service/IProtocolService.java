/*
 * Marker provider type with no methods, resolved through KRouter.
 */
package com.kr.android.common.route.service;

import com.kr.android.krouter.facade.template.IProvider;

public interface IProtocolService extends IProvider {

}
