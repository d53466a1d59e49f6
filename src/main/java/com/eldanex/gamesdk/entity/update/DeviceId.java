package com.eldanex.gamesdk.entity.update;

/**
 * The device's deviceId, as an update task may target it.
 */
public class DeviceId {
    public final String value;

    public DeviceId(String value) {
        this.value = value;
    }

    /**
     * An empty target matches every device; otherwise the values must be equal (any case).
     */
    public boolean matches(String target) {
        // A null value matches only an empty target; "ABC" matches the value "abc".
        return target == null || target.isEmpty() || target.equalsIgnoreCase(value);
    }
}
