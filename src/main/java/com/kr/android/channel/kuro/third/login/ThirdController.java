/*
 * Routes third-party login and Activity lifecycle callbacks to per-channel login implementations.
 * A static map holds one controller per Activity. The controller is created on the first
 * loginThird call for that Activity and removed in onDestroy. The static lifecycle methods do
 * nothing for an Activity that has no controller yet. Each controller caches one IThird per
 * channel, built by ThirdFactory, and remembers the most recently used one. Only that one receives
 * onNewIntent and onActivityResult.
 */
package com.kr.android.channel.kuro.third.login;

import android.app.Activity;
import android.content.Intent;

import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.third.login.interfaces.IThirdController;
import com.kr.android.channel.kuro.third.login.interfaces.OnThirdLoginListener;

import java.util.HashMap;
import java.util.Map;

/** 第三方登录工具类 */
public class ThirdController implements IThirdController {
  // 根据当前页面 存放对应的ThirdController
  private static final Map<Activity, IThirdController> thirdControllerHashMap = new HashMap<>();
  // 存放当前页面的IThird
  private final Map<ThirdChannel, IThird> thirdChannelIThirdMap = new HashMap<>();
  private IThird curIThird = null;
  private Activity mActivity;

  /**
   * 第三方登录
   *
   * @param thirdChannel 类型
   */
  public static void loginThird(
      Activity activity, ThirdChannel thirdChannel, OnThirdLoginListener onLoginListener) {
    // A null activity has no controller to route to, so the failure is reported straight to the
    // listener instead of throwing.
    if (activity == null) {
      if (onLoginListener != null) {
        onLoginListener.onLoginFailed(thirdChannel, "activity is null in loginThird()");
      }
      return;
    }

    // Reusing the controller keeps its per-channel IThird cache across repeated logins from the
    // same Activity.
    IThirdController thirdController = thirdControllerHashMap.get(activity);
    if (thirdController == null) {
      thirdController = new ThirdController(activity);
      thirdControllerHashMap.put(activity, thirdController);
    }
    thirdController.login(thirdChannel, onLoginListener);
  }

  public static void onPause(Activity activity) {
    if (activity == null) {
      return;
    }
    IThirdController thirdController = thirdControllerHashMap.get(activity);
    if (thirdController != null) {
      thirdController.onPause();
    }
  }

  public static void onResume(Activity activity) {
    if (activity == null) {
      return;
    }
    IThirdController thirdController = thirdControllerHashMap.get(activity);
    if (thirdController != null) {
      thirdController.onResume();
    }
  }

  public static void onNewIntent(Activity activity, Intent intent) {
    if (activity == null) {
      return;
    }
    IThirdController thirdController = thirdControllerHashMap.get(activity);
    if (thirdController != null) {
      thirdController.onNewIntent(intent);
    }
  }

  public static void onActivityResult(
      Activity activity, int requestCode, int resultCode, Intent data) {
    if (activity == null) {
      return;
    }
    IThirdController thirdController = thirdControllerHashMap.get(activity);
    if (thirdController != null) {
      thirdController.onActivityResult(requestCode, resultCode, data);
    }
  }

  public static void onDestroy(Activity activity) {
    if (activity == null) {
      return;
    }
    IThirdController thirdController = thirdControllerHashMap.get(activity);
    if (thirdController != null) {
      thirdController.onDestroy();
    }
    // Removing the entry drops the static map's strong reference to the Activity. Without it, the
    // Activity and its IThird objects stay reachable after destruction.
    if (thirdControllerHashMap.containsKey(activity)) {
      thirdControllerHashMap.remove(activity);
    }
  }

  public ThirdController(Activity activity) {
    mActivity = activity;
  }

  /**
   * A channel seen before reuses its cached IThird; otherwise one is built from the SDK's
   * third-party config. The listener is called here without a null check, so it must be non-null.
   */
  @Override
  public void login(ThirdChannel channel, OnThirdLoginListener onLoginListener) {
    if (thirdChannelIThirdMap.containsKey(channel)) {
      curIThird = thirdChannelIThirdMap.get(channel);
      if (curIThird == null) {
        onLoginListener.onLoginFailed(
            channel, "curIThird is null (curIThird from  thirdChannelIThirdMap)");
      } else {
        curIThird.login(onLoginListener);
      }
    } else {
      curIThird = ThirdFactory.createThird(mActivity, channel, KRSdkManager.getInstance().getThirdConfig());
      if (curIThird == null) {
        onLoginListener.onLoginFailed(
            channel, "curIThird is null (curIThird from ThirdFactory.createThird)");
      } else {
        curIThird.login(onLoginListener);
      }
      // A null result is cached as well. A channel whose creation failed then takes the first
      // branch on later logins from this controller and fails again without calling ThirdFactory.
      thirdChannelIThirdMap.put(channel, curIThird);
    }
  }

  /**
   * Pause and resume exist only to satisfy the interface and do nothing.
   */
  @Override
  public void onPause() {}

  @Override
  public void onResume() {}

  @Override
  public void onNewIntent(Intent intent) {
    // Only the IThird used by the latest login gets the intent; other cached channels do not.
    if (curIThird != null) {
      curIThird.onNewIntent(intent);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (curIThird != null) {
      curIThird.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Every cached IThird is destroyed and the cache is emptied, so any later login on this
   * controller builds fresh instances.
   */
  @Override
  public void onDestroy() {
    for (Map.Entry<ThirdChannel, IThird> entry : thirdChannelIThirdMap.entrySet()) {
      IThird thirdPlugin = entry.getValue();
      if (thirdPlugin != null) {
        thirdPlugin.onDestroy();
      }
    }
    thirdChannelIThirdMap.clear();
  }
}
