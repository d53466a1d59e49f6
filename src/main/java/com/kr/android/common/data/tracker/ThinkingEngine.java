/*
 * Wraps one ThinkingAnalyticsSDK instance behind a lazily created, process-wide singleton. init
 * must succeed first. It builds the config from the app id and host, sets the super properties and
 * turns on install, start and end auto-tracking. It then identifies the device id, calibrates time
 * if a value is given, and marks the engine inited. Until then every other method does nothing or
 * returns an empty string, because each one checks the SDK reference before using it.
 */
package com.kr.android.common.data.tracker;

import android.content.Context;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.TDFirstEvent;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.common.route.KRLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ThinkingEngine {
  private ThinkingAnalyticsSDK mThinkingAnalyticsSDK;
  private boolean inited;

  public boolean isInited() {
    return inited;
  }

  /**
   * The field is volatile so that, with the double-checked locking below, other threads only ever
   * see a fully constructed instance.
   */
  private static volatile ThinkingEngine INSTANCE = null;
  /**
   * An event key whose non-empty value turns a track call into a first-event record tied to that
   * id.
   */
  private static final String KEY_FIRST_CHECK_ID = "#first_check_id";

  public static ThinkingEngine getInstance() {
    if (INSTANCE == null) {
      synchronized (ThinkingEngine.class) {
        if (INSTANCE == null) {
          INSTANCE = new ThinkingEngine();
        }
      }
    }
    return INSTANCE;
  }

  private ThinkingEngine() {
  }

  /**
   * Returns null and leaves all state unchanged when the host or app id is empty, so callers must
   * check the result. inited then stays false.
   */
  public ThinkingEngine init(
      Context cxt,
      String ssDid,
      String teAppId,
      String teHost,
      boolean teDebug,
      long timeCalibrated,
      JSONObject publicEvent) {

    if (TextUtils.isEmpty(teHost)) {
      KRLogger.getInstance().openLog("teHost is empty!");
      return null;
    }
    if (TextUtils.isEmpty(teAppId)) {
      KRLogger.getInstance().openLog("teAppId is empty!");
      return null;
    }

    TDConfig tdConfig = TDConfig.getInstance(cxt, teAppId, teHost);
    tdConfig.setMutiprocess(true);
    ThinkingAnalyticsSDK.enableTrackLog(teDebug);
    mThinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(tdConfig);

    mThinkingAnalyticsSDK.setSuperProperties(publicEvent);

    List<ThinkingAnalyticsSDK.AutoTrackEventType> eventTypeList = new ArrayList<>();
    eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
    eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
    eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
    mThinkingAnalyticsSDK.enableAutoTrack(eventTypeList);

    mThinkingAnalyticsSDK.identify(ssDid);
    // A value of 0 or less skips time calibration.
    if (timeCalibrated > 0) {
      ThinkingAnalyticsSDK.calibrateTime(timeCalibrated);
    }

    inited = true;

    return this;
  }

  public void login(String accountId) {
    if (mThinkingAnalyticsSDK != null) {
      mThinkingAnalyticsSDK.login(accountId);
    }
  }

  public void logout() {
    if (mThinkingAnalyticsSDK != null) {
      mThinkingAnalyticsSDK.logout();
    }
  }

  public void track(final String evtName, final JSONObject evt) {
    if (mThinkingAnalyticsSDK == null) {
      return;
    }
    // Example: {"#first_check_id":"abc","x":1} loses the key from the caller's own object and is
    // sent as a TDFirstEvent with body {"x":1} and check id "abc". An empty id falls through to a
    // plain track with the key still present.
    if (evt != null && evt.has(KEY_FIRST_CHECK_ID)) {
      String firstCheckId = evt.optString(KEY_FIRST_CHECK_ID);
      if (!TextUtils.isEmpty(firstCheckId)) {
        evt.remove(KEY_FIRST_CHECK_ID);
        TDFirstEvent event = new TDFirstEvent(evtName, evt);
        event.setFirstCheckId(firstCheckId);
        mThinkingAnalyticsSDK.track(event);
        return;
      }
    }
    mThinkingAnalyticsSDK.track(evtName, evt);
  }

  /**
   * Reads the device id back from the SDK rather than returning the ssDid passed to init.
   */
  public String getSsDid() {
    if (mThinkingAnalyticsSDK == null) {
      return "";
    }
    return mThinkingAnalyticsSDK.getDeviceId();
  }

  public void setSuperProperties(JSONObject evt) {
    if (mThinkingAnalyticsSDK != null) {
      mThinkingAnalyticsSDK.setSuperProperties(evt);
    }
  }

  public String getDistinctId() {
    if (mThinkingAnalyticsSDK == null) {
      return "";
    }
    return mThinkingAnalyticsSDK.getDistinctId();
  }
}
