// Stand-in for Google Mobile Ads' background executors.
package c5;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class x20 {
    public static final Executor a = Executors.newCachedThreadPool();
    public static final Executor b = a;
}
