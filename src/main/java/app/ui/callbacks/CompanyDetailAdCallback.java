/*
 * Keeps CompanyDetail.interstitialAd in step with the superclass callbacks: k logs the error and
 * sets the field to null, and n casts the object it receives to c4.a_2 and stores it there.
 */
package app.ui.callbacks;

import android.util.Log;

import com.tellera.canadajobs.CompanyDetail;

public final class CompanyDetailAdCallback extends c4.b_2 {
    public final CompanyDetail companyDetail;

    public CompanyDetailAdCallback(CompanyDetail activity) {
        this.companyDetail = activity;
    }

    @Override
    public void k(r3.j_2 adError) {
        Log.d("CompanyDetail", "onAdFailedToLoad: " + adError);
        this.companyDetail.interstitialAd = null;
    }

    @Override
    public void n(Object obj) {
        c4.a_2 interstitialAd = (c4.a_2) obj;
        CompanyDetail activity = this.companyDetail;
        activity.interstitialAd = interstitialAd;
    }
}
