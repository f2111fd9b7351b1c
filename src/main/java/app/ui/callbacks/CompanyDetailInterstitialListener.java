/*
 * Both j and l call CompanyDetail.openNextScreen, so the same next screen opens whichever of the
 * two runs. i only passes a fixed tag pair to AppUtils.trackAdClick, with the activity as the
 * context.
 */
package app.ui.callbacks;

import com.tellera.canadajobs.CompanyDetail;

import utils.AppUtils;

public final class CompanyDetailInterstitialListener extends i5.p0_2 {
    public final CompanyDetail detail;

    public CompanyDetailInterstitialListener(CompanyDetail companyDetail) {
        this.detail = companyDetail;
    }

    public void i() {
        AppUtils.trackAdClick(this.detail, "CP_ADMOB_INTERSTITIAL", "INTERSTITIAL");
    }

    public void j() {
        this.detail.openNextScreen();
    }

    public void l(r3.a_2 adError) {
        this.detail.openNextScreen();
    }
}
