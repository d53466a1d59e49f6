/*
 * Holds four public tenant strings, each null until assigned.
 */
package com.obrevo.solid.entity;

public class TenantConfigEntity
{
    public String tenantKey;
    public String hostUrl;
    public String gameId;
    public String tenantParams;
}
