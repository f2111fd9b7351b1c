// Stand-in for Google Mobile Ads' start-up singleton: starting only runs the initialization listeners.
package z3;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import c5.bu;

public class r2_2 {
    private static r2_2 instance;
    public final Object a = new Object();
    public final List<x3.b_2> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public final Settings f = new Settings();
    public final Object g = new Object();

    public static synchronized r2_2 c() {
        if (instance == null) instance = new r2_2();
        return instance;
    }

    public void a(Context context) {
    }

    public void b() {
        List<x3.b_2> listeners;
        synchronized (a) {
            listeners = new ArrayList<>(b);
            b.clear();
        }
        for (x3.b_2 l : listeners) l.a();
    }

    /**
     * Unlike the SDK start, nothing is initialized: flags are set, then the stored callback or b
     * runs the queued listeners.
     */
    public void e(Context context) {
        synchronized (a) {
            d = true;
            c = false;
        }
        Runnable done = f.callback;
        if (done != null) done.run(); else b();
    }

    public static class Settings {
        Runnable callback;

        public void m3(q2_2 callback) {
            this.callback = callback;
        }

        public void d3(bu adapterCreator) {
        }
    }
}
