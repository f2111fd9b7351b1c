// Stand-in for Google Mobile Ads' app-open ad: never fills.
package t3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import r3.e_2;
import r3.j_2;

public abstract class a_2 {
    public static void b(Context context, String adUnitId, e_2 request, a_3 callback) {
        // Unlike the SDK, this sends no request; k always gets no fill.
        new Handler(Looper.getMainLooper()).post(() -> callback.k(new j_2(3, "No fill.")));
    }

    public abstract void c(i5.p0_2 callback);

    public abstract void d(Activity activity);

    public abstract static class a_3 {
        public abstract void n(a_2 ad);

        public abstract void k(j_2 error);
    }
}
