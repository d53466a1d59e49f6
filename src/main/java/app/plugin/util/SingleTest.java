/*
 * Holds a constant default code of 0 and builds a plugin log tag named SingleTest when the class
 * loads.
 */
package app.plugin.util;

import com.obrevo.utils.WLCGTAGUtils;

public final class SingleTest {
    public static final int defaultCode = 0;

    static {
        WLCGTAGUtils.INSTANCE.buildPluginLogTAG("SingleTest");
    }

    public SingleTest() {
    }
}
