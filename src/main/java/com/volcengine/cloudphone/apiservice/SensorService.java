package com.volcengine.cloudphone.apiservice;

/**
 * Switches the remote device's sensors and vibrator on or off and reports their state.
 */
public interface SensorService {

    /**
     * Register this before calling any sensor setter, since each setter reports its outcome only
     * through this listener.
     */
    void setSensorsStateListener(SensorsStateListener listener);

    /**
     * set accelerometer sensor state, must called after setSensorsStateListener
     *
     * @param startService boolean state
     */
    void setAccelerometerSensorState(boolean startService);

    /**
     * get accelerometer sensor state
     */
    void getAccelerometerSensorState();

    /**
     * set gyro sensor state, must called after setSensorsStateListener
     *
     * @param startService boolean state
     */
    void setGyroSensorState(boolean startService);

    /**
     * get gyro sensor state
     */
    void getGyroSensorState();

    /**
     * set magnetic sensor state, must called after setSensorsStateListener
     *
     * @param startService boolean state
     */
    void setMagneticSensorState(boolean startService);

    /**
     * get magnetic sensor state
     */
    void getMagneticSensorState();

    /**
     * set gravity sensor state, must called after setSensorsStateListener
     *
     * @param startService boolean state
     */
    void setGravitySensorState(boolean startService);

    /**
     * get gravity sensor state
     */
    void getGravitySensorState();

    /**
     * set orientation sensor state, must called after setSensorsStateListener
     *
     * @param startService boolean state
     */
    void setOrientationSensorState(boolean startService);

    /**
     * get orientation sensor state
     */
    void getOrientationSensorState();

    /**
     * 设置震动
     */
    void setVibratorState(boolean startService);


    /**
     * get vibrator state
     */
    boolean getVibratorState();

    /**
     * Results arrive asynchronously; commandId ties each callback to the command that caused it.
     */
    interface SensorsStateListener {
        /**
         * when sensors state change will callback
         *
         * @param command    the command
         * @param commandId  the command id
         * @param state      sensor state
         * @param statusCode status code
         * @param message    message
         */
        void onSensorsStateChanged(String command, int commandId, boolean state, int statusCode, String message);

        /**
         * use this callback to get current state
         *
         * @param commandId command id
         * @param state     sensor state
         * @param code      status code
         * @param errMsg    msg
         */
        void onGetSensorsState(int commandId, boolean state, int code, String errMsg);
    }
}
