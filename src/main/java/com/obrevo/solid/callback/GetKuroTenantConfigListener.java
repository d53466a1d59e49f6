/*
 * Receives a tenant config request's outcome: the entity on success, otherwise code and message.
 */
package com.obrevo.solid.callback;

import com.obrevo.solid.entity.TenantConfigEntity;

public interface GetKuroTenantConfigListener
{

    void onSuccess(TenantConfigEntity config);

    void onFail(int errCode,String msg);

    void report(int request,String msg);
}
