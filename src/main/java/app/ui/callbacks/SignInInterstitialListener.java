/*
 * Both j and l call SignInActivity.openNextScreen, so the same next screen opens whichever of the
 * two runs. i only passes a fixed tag pair to AppUtils.trackAdClick, with the activity as the
 * context.
 */
package app.ui.callbacks;

import com.tellera.canadajobs.SignInActivity;

import utils.AppUtils;

public final class SignInInterstitialListener extends i5.p0_2 {
    public final SignInActivity activity;

    public SignInInterstitialListener(SignInActivity signInActivity) {
        this.activity = signInActivity;
    }

    public void i() {
        AppUtils.trackAdClick(this.activity, "ADMOB_SIGNIN_INTERSTITIAL", "INTERSTITIAL");
    }

    public void j() {
        this.activity.openNextScreen();
    }

    public void l(r3.a_2 adError) {
        this.activity.openNextScreen();
    }
}
