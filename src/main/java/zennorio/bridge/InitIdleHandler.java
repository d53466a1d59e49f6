/*
 * Runs the deferred part of SDK start-up once, when the message queue it is added to goes idle. It
 * first checks that the host application and tenant key exist. It then sets up storage, URLs and a
 * local broadcast receiver, saves the tenant key, and requests the device decode white list. The
 * white list arrives through a DecoderWhiteListCallback, which reaches the service through this
 * handler's service field.
 */
package zennorio.bridge;

import android.content.IntentFilter;
import android.os.MessageQueue;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mmkv.MMKV;
import com.obrevo.bussiness.config.service.WLCGPingConfigProtocol;
import com.obrevo.solid.entity.constant.WLCGSDKUrlConstant;
import com.obrevo.storage.WLStorageFactory;
import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.prototol.WLCGProtocolService;
import com.eldanex.gamesdk.ZennoRioService;

import plugin.update.StoreInfoProvider;
import plugin.update.UrlProtocol;
import app.marker.WLCGStoreProtocol;
import app.work.WorkReceiver;

public final class InitIdleHandler implements MessageQueue.IdleHandler {
    public final ZennoRioService service;

    public InitIdleHandler(ZennoRioService service) {
        this.service = service;
    }

    @Override // android.os.MessageQueue.IdleHandler
    public final boolean queueIdle() {
        WLLog.d(ZennoRioService.logTag, "InnerIdleHandler run");
        // Every return in this method is false, so the queue drops this handler after one run, and
        // a failed precondition is not retried.
        if (this.service.application == null) {
            WLLog.e(ZennoRioService.logTag, "queueIdle: mHostApplication is null!!!");
            return false;
        }
        if (TextUtils.isEmpty(ZennoRioService.getTenantKey(this.service))) {
            WLLog.e(ZennoRioService.logTag, "queueIdle: mTenantKey is empty!!!");
            return false;
        }
        // MMKV is initialized with the host application only when the storage factory reports type
        // 2.
        if (WLStorageFactory.getInstance().getStorageType() == 2) {
            WLLog.d(ZennoRioService.logTag, "采用了mmkv，初始化mmkv");
            MMKV.initialize(this.service.application);
        }
        UrlProtocol urlProtocol = (UrlProtocol) WLCGProtocolService.getService(UrlProtocol.class);
        // A missing URL protocol service is logged, and start-up continues without setting its
        // URLs.
        if (urlProtocol != null) {
            urlProtocol.collectUrl = WLCGSDKUrlConstant.COLLECT_URL;
            urlProtocol.producerUrl = WLCGSDKUrlConstant.PRODUCER_URL;
        } else {
            WLLog.e(ZennoRioService.logTag, "init WLCGUrlProtocol is null");
        }
        // The null check keeps the receiver from being created and registered twice if this runs
        // again. The receiver listens for the action receiver_action.
        if (this.service.pluginHelper == null) {
            this.service.pluginHelper = new WorkReceiver();
            IntentFilter intentFilter = new IntentFilter("receiver_action");
            LocalBroadcastManager.getInstance(this.service.getApplication()).registerReceiver(this.service.pluginHelper, intentFilter);
        }
        WLCGStoreProtocol storeProtocol = WLCGProtocolService.getService(WLCGStoreProtocol.class);
        if (storeProtocol != null) {
            ((StoreInfoProvider) storeProtocol).getStore(this.service.application).save("tenantKey", ZennoRioService.getTenantKey(this.service));
        } else {
            WLLog.w(ZennoRioService.storeLogTag, "save tenantKey StoreProtocol is null!!!");
        }
        WLCGPingConfigProtocol pingConfigProtocol = (WLCGPingConfigProtocol) WLCGProtocolService.getService(WLCGPingConfigProtocol.class);
        if (pingConfigProtocol != null) {
            // The tenant key is read again here, and the request result goes to
            // DecoderWhiteListCallback, which stores it on the service.
            pingConfigProtocol.requestDeviceDecodeWhiteList(this.service.application, ZennoRioService.getTenantKey(this.service), new DecoderWhiteListCallback(this));
        } else {
            WLLog.w(ZennoRioService.logTag, "when init found WLCGPingConfigProtocol is null!!!");
        }
        WLLog.d(ZennoRioService.logTag, "InnerIdleHandler end");
        return false;
    }
}
