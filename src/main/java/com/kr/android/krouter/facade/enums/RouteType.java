package com.kr.android.krouter.facade.enums;

/**
 * Kind of target a route leads to. Every route table in this build registers providers only.
 */
public enum RouteType {
    /**
     * The router returns null for any other type.
     */
    PROVIDER
}
