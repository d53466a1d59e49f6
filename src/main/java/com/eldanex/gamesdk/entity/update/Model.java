package com.eldanex.gamesdk.entity.update;

/**
 * The device's model, as an update task may target it.
 */
public class Model {
    public final String value;

    public Model(String value) {
        this.value = value;
    }

    /**
     * An empty target matches every device; otherwise the values must be equal (any case).
     */
    public boolean matches(String target) {
        // Case is ignored: the target "PIXEL" matches the value "pixel"; a null target matches any
        // value.
        return target == null || target.isEmpty() || target.equalsIgnoreCase(value);
    }
}
