// Stand-in for Google Mobile Ads' interstitial ad: never fills.
package c4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdLoadError;
import r3.AdRequest;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Unlike the real load, which requests an ad, this stub always reports error 3, "No
        // fill.", on the main looper.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new AdLoadError(3, "No fill.")));
    }

    public abstract void c(i5.p0_2 callback);

    public abstract void show(Activity activity);
}
