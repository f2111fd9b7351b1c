// Stand-in for Firebase's executor registry: c supplies one shared scheduled executor.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

public final class ExecutorsRegistrar {
    private static ScheduledExecutorService executor;
    public static final Supplier<ScheduledExecutorService> c = () -> {
        synchronized (ExecutorsRegistrar.class) {
            if (executor == null) executor = Executors.newSingleThreadScheduledExecutor();
            return executor;
        }
    };
}
