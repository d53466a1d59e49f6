package applier;

import delta.DeltaApplier;
import plugin.patch.DiffStreamApplier;

/**
 * Provides the delta applier of patches whose type names no applier of its own: the HPatch stream
 * applier.
 */
public final class ApplierProvider {
    private static final ApplierProvider INSTANCE = new ApplierProvider();

    private ApplierProvider() {
    }

    public static ApplierProvider getInstance() {
        return INSTANCE;
    }

    public DeltaApplier getDeltaApplier() {
        // A new applier on every call, so callers never share one instance.
        return new DiffStreamApplier();
    }
}
