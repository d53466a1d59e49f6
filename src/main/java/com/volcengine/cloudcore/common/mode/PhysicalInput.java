package com.volcengine.cloudcore.common.mode;

import android.view.InputDevice;

/**
 * A physical input device such as a mouse, keyboard or game pad, bound to an Android InputDevice.
 */
public interface PhysicalInput {
    /**
     * Get the device id of input
     *
     * @return value of id
     */
    int getDeviceId();


    /**
     * Get the name of physical input
     */
    String getName();

    /**
     * Get the type of physical input, see {@link DeviceType}
     */
    DeviceType getDeviceType();

    /**
     * Get the source info of physical, see {@link InputDevice}
     */
    InputDevice getSource();

    /**
     * Set the source info of input device
     *
     * @param source input device
     */
    void setSource(InputDevice source);

    /**
     * Make the device enable or not.
     *
     * @param enable true or false
     */
    void setEnable(boolean enable);

    /**
     * Get the value of enable
     */
    boolean isEnable();
}
