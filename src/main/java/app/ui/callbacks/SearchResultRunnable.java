package app.ui.callbacks;

import com.tellera.canadajobs.SearchActivity;

import globals.AppData;
import globals.AppUtils;
import models.SearchFilter;

public final class SearchResultRunnable implements Runnable {
    public final SearchActivity activity;
    public final SearchFilter result;

    public SearchResultRunnable(final SearchActivity activity, final SearchFilter result) {
        this.activity = activity;
        this.result = result;
    }

    @Override public void run() {
        AppUtils.onInterstitialRequested();
        // With no loaded interstitial, job details open directly; otherwise the ad is shown in
        // their place.
        if(activity.interstitialAd != null) {
            activity.progressDialog.dismiss();
            // A counter equal to the parsed interval, e.g. 5 with "5", resets to 1; a non-numeric
            // interval throws.
            activity.interstitialAd.show(activity);
            // restart the counter once it reaches the configured interval
            AppData.interstitialCounter = AppData.interstitialCounter ==Integer.parseInt(AppData.interstitialInterval) ? 1 : AppData.interstitialCounter;
        } else {
            activity.openJobDetails(result);
        }
    }
}
