package com.kr.android.krouter.facade.service;

import com.kr.android.krouter.facade.template.IProvider;

/**
 * Service the generated injectors look up for object parameters. No module of this build
 * registers one, so the lookup yields null.
 */
public interface SerializationService extends IProvider {
}
