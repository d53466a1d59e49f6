/*
 * Process-wide registry of service objects keyed by class name. registerService stores an instance
 * under tClass.getName(). It also appends the instance to each protocol list whose interface it
 * implements, so one object can sit in several lists at once. The static getters return the live
 * lists themselves, so callers iterate over, and can change, the registry's own storage.
 * unRegisterService looks an entry up by the same key and removes that instance from the map and
 * from all four lists.
 */
package com.obrevo.utils.prototol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * protocol service center
 */
public class WLCGProtocolService {

    /**
     * 单例对象
     */
    private static WLCGProtocolService mInstance = new WLCGProtocolService();

    /**
     * 存放service协议
     */
    private HashMap<String, Object> mServices = new HashMap<>();

    /**
     * 存放小游戏生命周期协议业务集合
     */
    private List<GameActivityLifeCycleProtocol> mGameActivityLifeCycleProtocols = new ArrayList<>();

    /**
     * Holds instances implementing IGameLife. registerService adds them and unRegisterService
     * removes them.
     */
    private List<IGameLife> mIGameLifeProtocols = new ArrayList<>();

    /**
     * 存放小游戏game state协议业务集合
     */
    private List<GameStateProtocol> mGameStateProtocols = new ArrayList<>();

    /**
     * 用于与不同的Game通信业务协议集合
     */
    private List<GameDataChannelProtocol> mGameDataChannelProtocols = new ArrayList<>();

    private WLCGProtocolService() {
    }

    /**
     * 获取小游戏生命周期协议业务实例集合
     */
    public static List<GameActivityLifeCycleProtocol> getLifecycleProtocols() {
        return mInstance.mGameActivityLifeCycleProtocols;
    }

    /**
     * 获取小游戏生命周期life协议业务实例集合
     */
    public static List<IGameLife> getIGameLifeProtocols() {
        return mInstance.mIGameLifeProtocols;
    }

    /**
     * 获取与Game通信的业务协议实例集合
     */
    public static List<GameDataChannelProtocol> getProxyGamePlatformDataServices() {
        return mInstance.mGameDataChannelProtocols;
    }


    /**
     * 根据class从容器获取对应的对象实例
     */
    public static <T> T getService(Class<T> tClass) {
        // Returns null when nothing is registered under tClass.getName(). The cast to T is
        // unchecked, so a type mismatch surfaces only where the caller uses the result.
        T s = null;
        String key = tClass.getName();
        try {
            if (mInstance.mServices.containsKey(key)) {
                s = (T) mInstance.mServices.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }


    /**
     * 注册service
     */
    public static boolean registerService(Class tClass, Object instance) {
        // The first instance registered for a key stays in the map, but the list appends below run
        // on every call. For example, registering x twice under A.class keeps x once in the map
        // and twice in each list it matches.
        if (!mInstance.mServices.containsKey(tClass.getName())) {
            mInstance.mServices.put(tClass.getName(), instance);
        }
        if (instance instanceof GameDataChannelProtocol) {
            mInstance.mGameDataChannelProtocols.add((GameDataChannelProtocol) instance);
        }
        if (instance instanceof GameActivityLifeCycleProtocol) {
            mInstance.mGameActivityLifeCycleProtocols.add((GameActivityLifeCycleProtocol) instance);
        }
        if (instance instanceof IGameLife) {
            mInstance.mIGameLifeProtocols.add((IGameLife) instance);
        }

        if (instance instanceof GameStateProtocol) {
            mInstance.mGameStateProtocols.add((GameStateProtocol) instance);
        }
        // Returns true whether or not the key was already present.
        return true;
    }

    /**
     * 反注册service
     */
    public static void unRegisterService(Class tClass) {
        // Removes the map entry and drops that instance from every protocol list it was added to.
        String k = tClass.getName();
        // An unregistered key leaves the map and all lists untouched.
        if (mInstance.mServices.size() > 0 && mInstance.mServices.containsKey(k)) {
            Object instance = mInstance.mServices.remove(k);
            // removeAll with a singleton removes every occurrence, which covers the duplicates
            // that repeated registerService calls can add.
            mInstance.mGameDataChannelProtocols.removeAll(Collections.singleton(instance));
            mInstance.mGameActivityLifeCycleProtocols.removeAll(Collections.singleton(instance));
            mInstance.mIGameLifeProtocols.removeAll(Collections.singleton(instance));
            mInstance.mGameStateProtocols.removeAll(Collections.singleton(instance));
        }
    }


    public static List<GameStateProtocol> getGameStateProtocols() {
        return mInstance.mGameStateProtocols;
    }
}
