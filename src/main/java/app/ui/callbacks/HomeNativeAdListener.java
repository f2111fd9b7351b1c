package app.ui.callbacks;

import android.util.Log;

import com.tellera.canadajobs.HomeActivity;

import utils.AppConstants;
import utils.AppUtils;

public final class HomeNativeAdListener extends r3.c_2 {
    public final HomeActivity activity;

    public HomeNativeAdListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public void b(r3.j_2 adError) {
        Log.d(this.activity.logTag, "Error Laod Native Ad: " + adError.b);
    }

    public void D() {
        // The tag follows homeNativeAds at click time. "1" means the home ad; any other value
        // means the exit alert ad.
        AppUtils.trackAdClick(this.activity.getApplicationContext(), AppConstants.homeNativeAds.equals("1") ? "ADMOB_HOME_NATIVE" : "ADMOB_EXIT_ALERT_NATIVE", "NATIVE");
    }
}
