package ksl;

/**
 * String joining helper.
 */
public final class uka_2 {
    private uka_2() {
    }

    public static String uka(String first, String second) {
        return first + second;
    }
}
