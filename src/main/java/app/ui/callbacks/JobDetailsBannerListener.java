/*
 * Drives the job details screen's bannerContainer from the superclass callbacks: b logs the
 * error's b field under the activity's logTag and hides the container, d shows it, and D records
 * an ad click for this screen with type BANNER.
 */
package app.ui.callbacks;

import android.util.Log;
import android.view.View;

import com.tellera.canadajobs.JobDetailsActivity;

import utils.AppUtils;

public final class JobDetailsBannerListener extends r3.c_2 {
    public final JobDetailsActivity jobDetailsActivity;

    public JobDetailsBannerListener(JobDetailsActivity activity) {
        this.jobDetailsActivity = activity;
    }

    @Override
    public void b(r3.j_2 adError) {
        Log.d(this.jobDetailsActivity.logTag, "onAdFailedToLoad: " + adError.b);
        // GONE rather than INVISIBLE, so the empty slot takes no layout space.
        this.jobDetailsActivity.bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void d() {
        this.jobDetailsActivity.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void D() {
        AppUtils.trackAdClick(this.jobDetailsActivity.getApplicationContext(), "JD_ADMOB_BANNER", "BANNER");
    }
}
