// Stand-in for a config value supplier (orphan kept compiling).
package config;

public interface ValueSupplier {
    Object get();
}
