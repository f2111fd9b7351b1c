package app.ui.callbacks;

import android.util.Log;

import com.tellera.canadajobs.SearchActivity;

import ads.AdLoadError;
import interstitial.FullScreenAd;
import interstitial.InterstitialAdCallback;

public final class SearchInterstitialAdCallback extends InterstitialAdCallback {
    public final SearchActivity activity;

    public SearchInterstitialAdCallback(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object o) {
        // The loaded object must be a FullScreenAd; any other type throws ClassCastException.
        FullScreenAd interstitialAd = (FullScreenAd) o;
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(AdLoadError adError) {
        Log.d(activity.logTag, "onAdFailedToLoad: " + adError.toString());
        // Cleared so SearchResultRunnable opens job details directly rather than showing a stale
        // ad.
        activity.interstitialAd = null;
    }
}
