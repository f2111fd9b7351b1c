package com.tellera.canadajobs;

/**
 * Initialization listener passed to the ads setup; it does nothing.
 */
public final class NoOpInitListener implements x3.b_2 {

    @Override
    public void a() {
        // No-op. Do nothing.
    }
}
