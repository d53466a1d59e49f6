/*
 * Deferred call that initializes the game plugin with the app id, the plugin context, the tenant
 * key and the tenant params. It then passes the tenant config to the plugin as JSON.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGGsonUtils;
import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.bridge.entity.GenericMethodEnum;
import com.eldanex.gamesdk.ZennoRioService;

public final class InitTask extends WLCGTaskRunnable {
    public final ZennoRioService service;
    public final String appId;
    public final String tenantKey;
    public final String tenantParams;

    public InitTask(ZennoRioService service, String appId, String tenantKey, String tenantParams) {
        // Passes 30 as a second base-class argument, unlike the tasks here that give only a name.
        super("init", 30);
        this.service = service;
        this.appId = appId;
        this.tenantKey = tenantKey;
        this.tenantParams = tenantParams;
    }

    @Override
    public final void runImpl() {
        this.service.game.init(this.appId, this.service.listenerHub.pluginContext, this.tenantKey, this.tenantParams);
        // tenantConfig is serialized when the task runs, and TenantConfigCallback.onSuccess
        // assigns it before calling service.init.
        this.service.game.genericMethod(GenericMethodEnum.setKuroInitTenantInfo, WLCGGsonUtils.toJSONString(this.service.tenantConfig));
    }
}
