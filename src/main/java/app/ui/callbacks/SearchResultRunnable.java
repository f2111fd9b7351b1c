/*
 * Opens a chosen search result, showing the loaded interstitial ad first when there is one. The ad
 * timer is stopped before either branch runs. With no ad, the job details open at once. With an
 * ad, the progress dialog is closed, and a SearchInterstitialListener carrying the same result is
 * passed to the ad before it is shown.
 */
package app.ui.callbacks;

import com.tellera.canadajobs.SearchActivity;

import models.SearchFilter;
import utils.AppConstants;
import utils.AppUtils;

public final class SearchResultRunnable implements Runnable {
    public final SearchActivity activity;
    public final SearchFilter result;

    public SearchResultRunnable(final SearchActivity activity, final SearchFilter result) {
        this.activity = activity;
        this.result = result;
    }

    @Override public void run() {
        AppUtils.stopAdTimer();
        // Stays null until SearchInterstitialAdCallback has loaded an ad, and returns to null
        // after a load fails.
        if(activity.interstitialAd != null) {
            activity.progressDialog.dismiss();
            activity.interstitialAd.c(new SearchInterstitialListener(activity, result));
            // After showing, the click count is reset to 1 when it equals adCountLimit. For
            // example, with a limit of "5", a count of 5 becomes 1 and a count of 3 stays 3. A
            // non-numeric limit throws NumberFormatException.
            activity.interstitialAd.show(activity);
            // restart the counter once it reaches the configured interval
            AppConstants.interstitialClickCount = AppConstants.interstitialClickCount ==Integer.parseInt(AppConstants.adCountLimit) ? 1 : AppConstants.interstitialClickCount;
        } else {
            activity.openJobDetails(result);
        }
    }
}
