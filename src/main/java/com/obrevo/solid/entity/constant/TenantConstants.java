/*
 * Defines the three tenant environment names, beta, preview and online, as string constants.
 */
package com.obrevo.solid.entity.constant;

public class TenantConstants {
    public static final String TENANT_ENV_BETA = "beta";
    public static final String TENANT_ENV_PREVIEW = "preview";
    public static final String TENANT_ENV_ONLINE = "online";

}
