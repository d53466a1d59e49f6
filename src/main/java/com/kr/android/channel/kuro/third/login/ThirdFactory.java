/*
 * Creates and initialises a login implementation by reflection. The class is either given directly
 * or taken from the channel, and needs a public constructor taking an Activity. The new instance
 * is given the config map through init straight away. Exceptions are logged, not thrown. If init
 * throws, the already constructed instance is still returned.
 */
package com.kr.android.channel.kuro.third.login;

import android.app.Activity;

import com.kr.android.common.route.KRLogger;

import java.lang.reflect.Constructor;
import java.util.Map;

/** 第三方工厂 */
public class ThirdFactory {

    public static IThird createThird(Activity activity, Class<? extends BaseThird> thirdChannel,
                                     Map<String, Object> configMap) {
        BaseThird iThird = null;
        try {
            // getConstructor finds only public constructors, so a class without a public Activity
            // constructor fails here and the method returns null.
            Constructor<? extends BaseThird> constructor =
                    thirdChannel.getConstructor(Activity.class);
            iThird = (BaseThird) constructor.newInstance(activity);
            iThird.init(configMap);
        } catch (Exception e) {
            KRLogger.getInstance().d("ThirdFactory createThird exception " + e.toString());
        }

        return iThird;
    }

    public static IThird createThird(Activity activity, ThirdChannel channel,
                                     Map<String, Object> configMap) {
        BaseThird iThird = null;
        Class<? extends BaseThird> thirdClass = null;
        try {
            thirdClass = channel.getThirdClass();
            // A channel with no implementing class yields null without logging anything.
            if (thirdClass == null) {
                return null;
            }
            Constructor<? extends BaseThird> constructor =
                    thirdClass.getConstructor(Activity.class);
            iThird = constructor.newInstance(activity);
            iThird.init(configMap);
        } catch (Exception e) {
            KRLogger.getInstance().d("ThirdFactory createThird exception " + e);
        }

        return iThird;
    }
}
