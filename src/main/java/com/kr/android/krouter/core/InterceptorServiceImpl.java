package com.kr.android.krouter.core;

import android.content.Context;

import com.kr.android.krouter.facade.template.IProvider;

/**
 * Router service for navigation interceptors. No module of this build registers an interceptor,
 * and provider routes are never intercepted, so it holds nothing.
 */
public class InterceptorServiceImpl implements IProvider {

    /**
     * Nothing to set up; the router still creates and initialises it like any provider.
     */
    @Override
    public void initialize(Context context) {
    }
}
