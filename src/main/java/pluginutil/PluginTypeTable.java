package pluginutil;

/**
 * The plugin patch types as numbers 1..n (names and file prefixes in
 * pluginupdate.PluginTypeResolver) and the applier each one is applied with.
 */
public final class PluginTypeTable {
    /** Applied by plugin.patch.HPatchApplier (native diff of the whole file). */
    public static final int APPLIER_HPATCH = 1;
    /** Applied by plugin.patch.StreamPatchApplier (the same diff read as a stream). */
    public static final int APPLIER_STREAM = 2;
    /** Applied by plugin.patch.DelegatingPatchApplier (the applier ApplierProvider gives). */
    public static final int APPLIER_DELEGATE = 3;

    private PluginTypeTable() {
    }

    /** The types 1..count. */
    public static int[] typesFor(int count) {
        // A count of 3 gives {1, 2, 3}. A count of 0 gives an empty array, and a negative count
        // throws NegativeArraySizeException.
        int[] types = new int[count];
        for (int i = 0; i < count; i++) {
            types[i] = i + 1;
        }
        return types;
    }

    public static int applierTypeOf(int type) {
        switch (type) {
            case 1:
                return APPLIER_HPATCH;
            case 2:
                return APPLIER_STREAM;
            // Every type other than 1 or 2, including 0 and negatives, goes to the delegating
            // applier.
            default:
                return APPLIER_DELEGATE;
        }
    }
}
