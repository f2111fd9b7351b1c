// Stand-in for Google Mobile Ads' flag registry (L8: the background-start flag).
package c5;

import android.content.Context;

public final class ik {
    public static final Object L8 = "L8";

    public static void a(Context context) {
    }
}
