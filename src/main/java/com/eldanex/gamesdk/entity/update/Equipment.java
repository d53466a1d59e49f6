package com.eldanex.gamesdk.entity.update;

/**
 * The device's equipment, as an update task may target it.
 */
public class Equipment {
    public final String value;

    public Equipment(String value) {
        this.value = value;
    }

    /**
     * An empty target matches every device; otherwise the values must be equal (any case).
     */
    public boolean matches(String target) {
        // A null or empty target matches any value, including null; "X1" matches "x1".
        return target == null || target.isEmpty() || target.equalsIgnoreCase(value);
    }
}
