/*
 * Banner ad listener for the search screen. It records a tracking event when an ad loads, hides
 * the ad layout when loading fails and shows the layout again when an ad opens.
 */
package app.ui.callbacks;

import android.util.Log;
import android.view.View;

import com.tellera.canadajobs.SearchActivity;

import ads.AdLoadError;
import ads.BannerListener;
import utils.AppUtils;

public final class SearchBannerAdListener extends BannerListener {
    public final SearchActivity activity;

    public SearchBannerAdListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override public void onAdLoaded() {
        // The labels identify this as the search-screen banner, separate from the user-list
        // banner.
        AppUtils.trackAdClick(activity.getApplicationContext(), "JS_ADMOB_BANNER", "BANNER");
    }


    @Override
    public void onAdFailedToLoad(AdLoadError adError) {
        Log.d(activity.LOG_TAG, "onAdFailedToLoad: " + adError.message);
        // Hiding the layout removes the empty space a failed ad would leave.
        activity.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
        // An ad that opens after an earlier failure becomes visible again.
        activity.adLayout.setVisibility(View.VISIBLE);
    }

}
