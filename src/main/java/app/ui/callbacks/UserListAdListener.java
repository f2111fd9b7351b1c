/*
 * Banner ad listener for the user-list screen. It records a tracking event when an ad loads, hides
 * the ad layout when loading fails and shows the layout when an ad opens.
 */
package app.ui.callbacks;

import android.util.Log;
import android.view.View;

import com.tellera.canadajobs.UserListActivity;

import ads.AdLoadError;
import ads.BannerListener;
import utils.AppUtils;

public final class UserListAdListener extends BannerListener {
    public final UserListActivity activity;

    public UserListAdListener(final UserListActivity activity) {
        this.activity = activity;
    }

    @Override public void onAdLoaded() {
        // The labels identify this as the user-list banner, separate from the search-screen
        // banner.
        AppUtils.trackAdClick(activity.getApplicationContext(), "UL_ADMOB_BANNER", "BANNER");
    }

    @Override
    public void onAdFailedToLoad(AdLoadError adError) {
        Log.d("UserListActivity", "onAdFailedToLoad: " + adError.message);
        // Hiding the layout removes the empty space left by a failed banner.
        activity.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
        // Makes the layout visible again if it was hidden by an earlier failure.
        activity.adLayout.setVisibility(View.VISIBLE);
    }

}
