// Stand-in for Google Mobile Ads' ad listener wrapper: posts no fill to the wrapped listener.
package z3;

import android.os.Handler;
import android.os.Looper;

import r3.c_2;
import r3.j_2;

public class o3_2 {
    private final c_2 listener;

    public o3_2(c_2 listener) {
        this.listener = listener;
    }

    public void noFill() {
        new Handler(Looper.getMainLooper()).post(() -> listener.b(new j_2(3, "No fill.")));
    }
}
