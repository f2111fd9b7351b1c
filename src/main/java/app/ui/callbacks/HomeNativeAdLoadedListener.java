/*
 * Decides what HomeActivity does with a newly delivered native ad, based on the activity's
 * lifecycle and two flags in AppConstants. The ad is shown, only kept, or passed to a().
 */
package app.ui.callbacks;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.tellera.canadajobs.HomeActivity;
import com.tellera.canadajobs.R;

import templates.TemplateStyle;
import utils.AppConstants;

public final class HomeNativeAdLoadedListener implements g4.b_2.c_2 {
    public final HomeActivity activity;

    public HomeNativeAdLoadedListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public void c(g4.b_2 ad) {
        // A destroyed, finishing or reconfiguring activity never keeps the ad: it goes straight to
        // ad.a() and no view is touched.
        if (this.activity.isDestroyed() || this.activity.isFinishing() || this.activity.isChangingConfigurations()) {
            ad.a();
        } else if (AppConstants.homeNativeAds.equals("1")) {
            this.activity.exitAd = ad;
            this.activity.nativeAdPlaceholder.setVisibility(View.GONE);
            this.activity.nativeAdTemplate.setVisibility(View.VISIBLE);
            ColorDrawable colorDrawable = new ColorDrawable(this.activity.getResources().getColor(R.color.colorPrimary));
            TemplateStyle styles = new TemplateStyle();
            styles.mainBackgroundColor = colorDrawable;
            this.activity.nativeAdTemplate.setStyles(styles);
            this.activity.nativeAdTemplate.setNativeAd(ad);
        } else if (AppConstants.alertNativeAds.equals("1")) {
            this.activity.exitAd = ad;
        } else {
            ad.a();
        }
    }
}
