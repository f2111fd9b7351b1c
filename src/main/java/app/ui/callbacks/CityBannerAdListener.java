/*
 * For CityActivity, b logs the error's b field under the activity's log tag and hides
 * bannerAdView, d shows it, and D passes a fixed tag pair to AppUtils.trackAdClick.
 */
package app.ui.callbacks;

import android.util.Log;
import android.view.View;

import com.tellera.canadajobs.CityActivity;

import utils.AppUtils;

public final class CityBannerAdListener extends r3.c_2 {
    public final CityActivity activity;

    public CityBannerAdListener(CityActivity cityActivity) {
        this.activity = cityActivity;
    }

    public void b(r3.j_2 adError) {
        Log.d(this.activity.logTag, "onAdFailedToLoad: " + adError.b);
        // GONE frees the banner's layout space, which INVISIBLE would keep.
        this.activity.bannerAdView.setVisibility(View.GONE);
    }

    public void d() {
        this.activity.bannerAdView.setVisibility(View.VISIBLE);
    }

    public void D() {
        AppUtils.trackAdClick(this.activity.getApplicationContext(), "CY_ADMOB_BANNER", "BANNER");
    }
}
