/*
 * Drives the CompanyDetail screen's bannerContainer from the superclass callbacks: b logs the
 * error's b field and hides the container, d shows it, and D records an ad click for this screen
 * with type BANNER.
 */
package app.ui.callbacks;

import android.util.Log;
import android.view.View;

import com.tellera.canadajobs.CompanyDetail;

import utils.AppUtils;

public final class CompanyBannerAdListener extends r3.c_2 {
    public final CompanyDetail companyDetail;

    public CompanyBannerAdListener(CompanyDetail activity) {
        this.companyDetail = activity;
    }

    @Override
    public void b(r3.j_2 adError) {
        Log.d("CompanyDetail", "onAdFailedToLoad: " + adError.b);
        // GONE rather than INVISIBLE, so the empty slot takes no layout space.
        this.companyDetail.bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void D() {
        AppUtils.trackAdClick(this.companyDetail.getApplicationContext(), "CD_ADMOB_BANNER", "BANNER");
    }

    @Override
    public void d() {
        this.companyDetail.bannerContainer.setVisibility(View.VISIBLE);
    }
}
