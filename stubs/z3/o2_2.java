// Stand-in for Google Mobile Ads' background start task: finishes the start.
package z3;

import android.content.Context;

public class o2_2 implements Runnable {
    private final r2_2 mobileAds;
    private final Context context;

    public o2_2(r2_2 mobileAds, Context context) {
        this.mobileAds = mobileAds;
        this.context = context;
    }

    @Override
    public void run() {
        mobileAds.e(context);
    }
}
