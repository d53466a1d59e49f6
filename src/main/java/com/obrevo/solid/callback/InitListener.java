/*
 * Receives the init outcome: a tenant config entity, or an error code and message.
 */
package com.obrevo.solid.callback;

import com.obrevo.solid.entity.TenantConfigEntity;

public interface InitListener
{

    void onSuccess(TenantConfigEntity config);

    void onFail(int errCode,String msg);
}
