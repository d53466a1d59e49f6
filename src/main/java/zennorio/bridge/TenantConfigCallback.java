/*
 * Bridges the tenant config request to SDK start-up. A successful config is stored on the service
 * and used to initialize it, and the init listener is told afterwards. Failures go straight to the
 * init listener, and error reports go to the plugin info reporter when one is registered.
 */
package zennorio.bridge;

import android.app.Application;

import com.obrevo.solid.callback.GetKuroTenantConfigListener;
import com.obrevo.solid.callback.InitListener;
import com.obrevo.solid.entity.TenantConfigEntity;
import com.obrevo.utils.prototol.WLCGProtocolService;
import com.eldanex.gamesdk.ZennoRioService;
import com.eldanex.gamesdk.listener.WLPluginInstallListener;

import plugin.update.PluginInfoReporter;

public final class TenantConfigCallback implements GetKuroTenantConfigListener {
    public final Application application;
    public final InitListener initListener;
    public final WLPluginInstallListener installListener;
    public final ZennoRioService service;

    public TenantConfigCallback(ZennoRioService service, Application application, WLPluginInstallListener installListener, InitListener initListener) {
        this.service = service;
        this.application = application;
        this.installListener = installListener;
        this.initListener = initListener;
    }

    @Override
    public final void onFail(int error, String msg) {
        this.initListener.onFail(error, msg);
    }

    @Override // com.obrevo.solid.callback.GetKuroTenantConfigListener
    public final void onSuccess(TenantConfigEntity entity) {
        // Stored before init is called, and InitTask later serializes this field for the plugin.
        this.service.tenantConfig = entity;
        this.service.init(entity.hostUrl, this.application, entity.tenantKey, entity.tenantParams, this.installListener);
        // The listener is notified only after service.init returns, and not at all if init throws.
        this.initListener.onSuccess(entity);
    }

    @Override
    public final void report(int errorCode, String errorDescription) {
        // Without a registered reporter, the report is dropped.
        PluginInfoReporter pluginInfoReporter = (PluginInfoReporter) WLCGProtocolService.getService(PluginInfoReporter.class);
        if (pluginInfoReporter != null) {
            pluginInfoReporter.reportPluginInfo(this.service.application, errorCode, errorDescription);
        }
    }
}
