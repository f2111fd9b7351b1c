/*
 * Both j and l call HomeActivity.openNextScreen, so the same next screen opens whichever of the
 * two runs. i only passes a fixed tag pair to AppUtils.trackAdClick, with the activity as the
 * context.
 */
package app.ui.callbacks;

import com.tellera.canadajobs.HomeActivity;

import utils.AppUtils;

public final class HomeInterstitialListener extends i5.p0_2 {
    public final HomeActivity activity;

    public HomeInterstitialListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    public void i() {
        AppUtils.trackAdClick(this.activity, "ADMOB_HOME_INTERSTITIAL", "INTERSTITIAL");
    }

    public void j() {
        this.activity.openNextScreen();
    }

    public void l(r3.a_2 adError) {
        this.activity.openNextScreen();
    }
}
