package com.kr.android.core.utils;

/**
 * Creates optional plugin classes by name, so the SDK builds without them.
 */
public final class Reflector {
    private Reflector() {
    }

    /**
     * New instance through the public no-arg constructor; throws when the class is absent.
     */
    public static Object newInstance(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }
}
