/*
 * Holds sensor-type tables that are built once, when the class is first initialized, by static
 * blocks that run in textual order after each collection field is created. DEFAULT_SUPPORT_SENSOR
 * lists the types switched on by default, and the two maps translate sensor types in each
 * direction. Both maps receive the same entries, every key mapped to itself, with extra keys added
 * only on newer Android API levels.
 */
package com.obrevo.solid.entity.constant;

import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WLCGSensorConstant {
    //app层用于注销所有传感器的值
    public static final int UNREGISTER_ALL_SENSOR = -1024;

    //默认激活的传感器
    public static final List<Integer> DEFAULT_SUPPORT_SENSOR = new ArrayList<>();

    static {
        // ArrayList keeps the insertion order 6, 8, 1, 4, 16, 2, 14. All seven values lie in 1 to
        // 21, so each has an entry in both maps below on every API level. UNREGISTER_ALL_SENSOR is
        // -1024, so it matches none of these values or any map key.
        DEFAULT_SUPPORT_SENSOR.add(6);
        DEFAULT_SUPPORT_SENSOR.add(8);
        DEFAULT_SUPPORT_SENSOR.add(1);
        DEFAULT_SUPPORT_SENSOR.add(4);
        DEFAULT_SUPPORT_SENSOR.add(16);
        DEFAULT_SUPPORT_SENSOR.add(2);
        DEFAULT_SUPPORT_SENSOR.add(14);
    }


    /**
     * Keys 1 to 21 are always present. Keys missing here, such as 22 to 27 or 32 and 33, make get
     * return null, and unboxing that null into an int throws NullPointerException.
     */
    public static final HashMap<Integer, Integer> wlSensorTypeConvert2SensorTypeMap = new HashMap<>();

    static {
        wlSensorTypeConvert2SensorTypeMap.put(1, 1);
        wlSensorTypeConvert2SensorTypeMap.put(2, 2);
        wlSensorTypeConvert2SensorTypeMap.put(3, 3);
        wlSensorTypeConvert2SensorTypeMap.put(4, 4);
        wlSensorTypeConvert2SensorTypeMap.put(5, 5);
        wlSensorTypeConvert2SensorTypeMap.put(6, 6);
        wlSensorTypeConvert2SensorTypeMap.put(7, 7);
        wlSensorTypeConvert2SensorTypeMap.put(8, 8);
        wlSensorTypeConvert2SensorTypeMap.put(9, 9);
        wlSensorTypeConvert2SensorTypeMap.put(10, 10);
        wlSensorTypeConvert2SensorTypeMap.put(11, 11);
        wlSensorTypeConvert2SensorTypeMap.put(12, 12);
        wlSensorTypeConvert2SensorTypeMap.put(13, 13);
        wlSensorTypeConvert2SensorTypeMap.put(14, 14);
        wlSensorTypeConvert2SensorTypeMap.put(15, 15);
        wlSensorTypeConvert2SensorTypeMap.put(16, 16);
        wlSensorTypeConvert2SensorTypeMap.put(17, 17);
        wlSensorTypeConvert2SensorTypeMap.put(18, 18);
        wlSensorTypeConvert2SensorTypeMap.put(19, 19);
        wlSensorTypeConvert2SensorTypeMap.put(20, 20);
        wlSensorTypeConvert2SensorTypeMap.put(21, 21);
        //高版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // These are added only from API 24 (VERSION_CODES.N) upward, so on older devices 28 to
            // 31 have no entry.
            wlSensorTypeConvert2SensorTypeMap.put(28, 28);
            wlSensorTypeConvert2SensorTypeMap.put(29, 29);
            wlSensorTypeConvert2SensorTypeMap.put(30, 30);
            wlSensorTypeConvert2SensorTypeMap.put(31, 31);
        }
        // The level is written as the literal 26, and keys 34 and 35 exist only from that level.
        if (Build.VERSION.SDK_INT >= 26) {
            wlSensorTypeConvert2SensorTypeMap.put(34, 34);
            wlSensorTypeConvert2SensorTypeMap.put(35, 35);
        }
        // Key 36 exists only from API 30. On that level the map holds 28 entries, which is 21 + 4
        // + 2 + 1.
        if (Build.VERSION.SDK_INT >= 30) {
            wlSensorTypeConvert2SensorTypeMap.put(36, 36);
        }
    }


    /**
     * This map is filled with the same keys and values, under the same API checks, as the map
     * above, so converting a number either way returns it unchanged. A new entry has to be added
     * to both blocks to keep them in step.
     */
    public static final HashMap<Integer, Integer> sensorTypeConvert2WLSensorTypeMap = new HashMap<>();

    static {
        sensorTypeConvert2WLSensorTypeMap.put(1, 1);
        sensorTypeConvert2WLSensorTypeMap.put(2, 2);
        sensorTypeConvert2WLSensorTypeMap.put(3, 3);
        sensorTypeConvert2WLSensorTypeMap.put(4, 4);
        sensorTypeConvert2WLSensorTypeMap.put(5, 5);
        sensorTypeConvert2WLSensorTypeMap.put(6, 6);
        sensorTypeConvert2WLSensorTypeMap.put(7, 7);
        sensorTypeConvert2WLSensorTypeMap.put(8, 8);
        sensorTypeConvert2WLSensorTypeMap.put(9, 9);
        sensorTypeConvert2WLSensorTypeMap.put(10, 10);
        sensorTypeConvert2WLSensorTypeMap.put(11, 11);
        sensorTypeConvert2WLSensorTypeMap.put(12, 12);
        sensorTypeConvert2WLSensorTypeMap.put(13, 13);
        sensorTypeConvert2WLSensorTypeMap.put(14, 14);
        sensorTypeConvert2WLSensorTypeMap.put(15, 15);
        sensorTypeConvert2WLSensorTypeMap.put(16, 16);
        sensorTypeConvert2WLSensorTypeMap.put(17, 17);
        sensorTypeConvert2WLSensorTypeMap.put(18, 18);
        sensorTypeConvert2WLSensorTypeMap.put(19, 19);
        sensorTypeConvert2WLSensorTypeMap.put(20, 20);
        sensorTypeConvert2WLSensorTypeMap.put(21, 21);
        //高版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sensorTypeConvert2WLSensorTypeMap.put(28, 28);
            sensorTypeConvert2WLSensorTypeMap.put(29, 29);
            sensorTypeConvert2WLSensorTypeMap.put(30, 30);
            sensorTypeConvert2WLSensorTypeMap.put(31, 31);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            sensorTypeConvert2WLSensorTypeMap.put(34, 34);
            sensorTypeConvert2WLSensorTypeMap.put(35, 35);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            // As with the other map, on an API level below 24 this map holds only keys 1 to 21.
            sensorTypeConvert2WLSensorTypeMap.put(36, 36);
        }
    }
}
