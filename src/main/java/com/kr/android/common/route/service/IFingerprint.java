/*
 * Provider whose init takes a callback typed by T and any number of server URLs; also
 * Serializable.
 */
package com.kr.android.common.route.service;

import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.krouter.facade.template.IProvider;

import java.io.Serializable;

public interface IFingerprint<T> extends IProvider, Serializable {

    void init(KRCallback<T> krCallback, String... fpServerUrl);

}
