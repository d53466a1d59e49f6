/*
 * Factory whose createApplier returns a new AhDiffApplier on each call, with no state shared
 * between them.
 */
package plugin.patch;

import diff.DiffApplier;
import diff.DiffApplierFactory;

/**
 * 生产AhDiffApplier合并器的工厂
 */
public final class AhDiffApplierFactory extends DiffApplierFactory {
    @Override
    public DiffApplier createApplier() {
        return new AhDiffApplier();
    }
}
