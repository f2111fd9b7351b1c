// Stand-in for a feature flag value holder (orphan kept compiling).
package flags;

public class FeatureFlagValues {
    private final Object value;

    public FeatureFlagValues(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
