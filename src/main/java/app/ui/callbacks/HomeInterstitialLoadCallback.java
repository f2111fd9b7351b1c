/*
 * Keeps HomeActivity.interstitialAd in step with the latest load result: n stores the delivered
 * object there, and k logs the error and sets it to null.
 */
package app.ui.callbacks;

import android.util.Log;

import com.tellera.canadajobs.HomeActivity;

public final class HomeInterstitialLoadCallback extends c4.b_2 {
    public final HomeActivity activity;

    public HomeInterstitialLoadCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public void k(r3.j_2 adError) {
        Log.d(this.activity.logTag, "onAdFailedToLoad: " + adError);
        this.activity.interstitialAd = null;
    }

    public void n(Object loadedAd) {
        // The cast throws ClassCastException if n receives an object of any other type.
        this.activity.interstitialAd = (c4.a_2) loadedAd;
    }
}
