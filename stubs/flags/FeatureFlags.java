// Stand-in for feature flags (orphan kept compiling): DEFAULT supplies flag values, off.
package flags;

import config.ValueSupplier;

public class FeatureFlags {
    public static final FeatureFlags DEFAULT = new FeatureFlags(() -> new FeatureFlagValues(Boolean.FALSE));
    public final ValueSupplier supplier;

    public FeatureFlags(ValueSupplier supplier) {
        this.supplier = supplier;
    }
}
