/*
 * Interstitial load callback for the search screen. It stores a loaded ad on the activity and
 * clears it on failure. SearchResultRunnable checks that field to choose between showing the ad
 * and opening the job details directly.
 */
package app.ui.callbacks;

import android.util.Log;

import com.tellera.canadajobs.SearchActivity;

import ads.AdLoadError;
import c4.InterstitialAd;
import c4.InterstitialAdLoadCallback;

public final class SearchInterstitialAdCallback extends InterstitialAdLoadCallback {
    public final SearchActivity activity;

    public SearchInterstitialAdCallback(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object o) {
        // The loaded object must be an InterstitialAd; any other type throws ClassCastException.
        InterstitialAd interstitialAd = (InterstitialAd) o;
        // Storing the ad here lets the next search result show it.
        activity.interstitialAd = interstitialAd;
        Log.i(activity.LOG_TAG, "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(AdLoadError adError) {
        Log.d(activity.LOG_TAG, "onAdFailedToLoad: " + adError.toString());
        // Clearing the field sends later results straight to the job details, so a failed ad is
        // never shown.
        activity.interstitialAd = null;
    }
}
