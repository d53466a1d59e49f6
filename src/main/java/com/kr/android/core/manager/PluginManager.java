package com.kr.android.core.manager;

import android.content.Context;
import android.text.TextUtils;

import com.kr.android.common.route.KRLogger;
import com.kr.android.core.constant.KRNotifyAction;
import com.kr.android.core.model.CustomerServiceRemoteConfig;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.model.user.UserInfo;
import com.kr.android.core.route.base.AbstractChannelLogic;
import com.kr.android.core.route.base.AbstractPluginLogic;
import com.kr.android.krouter.launcher.KRouter;

import java.util.Collections;
import java.util.List;

/**
 * 类描述:渠道与扩展插件的管理。渠道实现经路由按 AbstractChannelLogic 的类名找到，扩展插件按
 * AbstractPluginLogic 的类名找到（路由只返回该键下的第一个注册）。
 * 项目名称:KRCore
 */
public class PluginManager {

    /**
     * volatile so a thread that skips the lock never sees a partly built instance.
     */
    private static volatile PluginManager INSTANCE;

    private AbstractChannelLogic channel;
    private List<AbstractPluginLogic> extendPlugins;
    /**
     * Set when the game was opened from a link; cleared by whoever consumes it.
     */
    private boolean fromDeeplink;

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        if (INSTANCE == null) {
            synchronized (PluginManager.class) {
                // Checked again under the lock because two threads can both pass the first check.
                if (INSTANCE == null) {
                    INSTANCE = new PluginManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The channel logic registered in the route tables, created on first use; null when no channel
     * module is in the build.
     */
    public synchronized AbstractChannelLogic getChannel() {
        // Only a found channel is kept, so while none is registered every call repeats the route
        // lookup and logs the error again.
        if (channel == null) {
            channel = KRouter.getInstance().navigation(AbstractChannelLogic.class);
            if (channel == null) {
                KRLogger.getInstance().e("PluginManager: no channel logic registered");
            }
        }
        return channel;
    }

    /**
     * Extension plugins in the build; empty when there are none.
     */
    public synchronized List<AbstractPluginLogic> getExtendPlugins() {
        // A missing plugin is cached as an empty list, so the lookup runs once. Both list forms
        // are immutable, so callers cannot add to them.
        if (extendPlugins == null) {
            AbstractPluginLogic plugin = KRouter.getInstance().navigation(AbstractPluginLogic.class);
            extendPlugins = plugin == null
                    ? Collections.<AbstractPluginLogic>emptyList()
                    : Collections.singletonList(plugin);
        }
        return extendPlugins;
    }

    /**
     * The extension plugin whose getName() equals name (see PluginCons.PluginName), or null.
     */
    public AbstractPluginLogic getExtendPlugin(String name) {
        for (AbstractPluginLogic plugin : getExtendPlugins()) {
            // TextUtils.equals treats two nulls as equal, so a null name matches a plugin whose
            // getName() is null.
            if (TextUtils.equals(name, plugin.getName())) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * Tells the extension plugins about an SDK event. Arguments by action:
     * LOGIN_SUCCESS (UserInfo), LOGIN_FAILED (message), LOGOUT (none),
     * PAY_SUCCESS (cpOrderId, pay channel, currency, amount), PAY_FAILED (message).
     * Other actions are not forwarded.
     */
    public void notifyExtendPlugin(KRNotifyAction action, Object... args) {
        for (AbstractPluginLogic plugin : getExtendPlugins()) {
            try {
                // A null action throws here and is caught and logged once per plugin.
                switch (action) {
                    case LOGIN_SUCCESS:
                        // Too few arguments or a wrong type throws, and the catch below logs it
                        // and moves on to the next plugin.
                        plugin.loginSuccess((UserInfo) args[0]);
                        break;
                    case LOGIN_FAILED:
                        // String.valueOf turns a null message into the text "null".
                        plugin.loginFailed(String.valueOf(args[0]));
                        break;
                    case LOGOUT:
                        plugin.logout(KRManager.getInstance().getGameActivity());
                        break;
                    case PAY_SUCCESS:
                        // Each plugin gets its own order carrying only id, currency and price. The
                        // pay channel (args[1]) is passed separately.
                        OrderInfo orderInfo = new OrderInfo();
                        orderInfo.setCpOrderId(String.valueOf(args[0]));
                        orderInfo.setCurrency(String.valueOf(args[2]));
                        // The amount may be a number or a numeric string, e.g. 6 or "6.00" gives
                        // 6.0. Null or non-numeric text throws and skips this plugin.
                        orderInfo.setPrice(Double.parseDouble(String.valueOf(args[3])));
                        plugin.paySuccess(orderInfo, String.valueOf(args[1]));
                        break;
                    case PAY_FAILED:
                        plugin.payFailed(String.valueOf(args[0]));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // A plugin failing on one event must not break the SDK flow that reported it.
                KRLogger.getInstance().e(e);
            }
        }
    }

    /**
     * Logs out of the channel (kick, web logout, account deletion); the channel tells the extension
     * plugins through notifyExtendPlugin(LOGOUT).
     */
    public void logout(Context context) {
        AbstractChannelLogic channelLogic = getChannel();
        // With no channel nothing happens, and the plugins hear no LOGOUT either.
        if (channelLogic != null) {
            channelLogic.logout(context);
        }
    }

    /**
     * True when the channel offers its own customer service or the server switched one of the
     * SDK's providers on.
     */
    public boolean isCustomerServiceAvailable() {
        AbstractChannelLogic channelLogic = getChannel();
        // The server switches are read only when the channel has no customer service of its own.
        if (channelLogic != null && channelLogic.isCustomerServiceAvailable()) {
            return true;
        }
        CustomerServiceRemoteConfig config = KRManager.getInstance().getCustomerServiceRemoteConfig();
        return config.qiYuSwitch || config.zhiChiSwitch;
    }

    /**
     * Does nothing when no channel is registered.
     */
    public void cancelAccount(Context context) {
        AbstractChannelLogic channelLogic = getChannel();
        if (channelLogic != null) {
            channelLogic.cancelAccount(context);
        }
    }

    public boolean isFromDeeplink() {
        return fromDeeplink;
    }

    public void setFromDeeplink(boolean fromDeeplink) {
        this.fromDeeplink = fromDeeplink;
    }
}
