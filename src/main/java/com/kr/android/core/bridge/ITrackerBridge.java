/*
 * Supplies the ad number that CoreBridge.getAdNumber returns once this is registered.
 */
package com.kr.android.core.bridge;

public interface ITrackerBridge {

    String onGetAdNumber();

}
