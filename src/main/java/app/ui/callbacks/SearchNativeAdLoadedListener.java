/*
 * Places a delivered native ad into SearchAdvancedActivity's nativeAdView, styled with
 * colorPrimary. If the activity is destroyed, finishing or changing configuration, the ad goes to
 * ad.a() instead and nothing is stored.
 */
package app.ui.callbacks;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.tellera.canadajobs.R;
import com.tellera.canadajobs.SearchAdvancedActivity;

import templates.TemplateStyle;

public final class SearchNativeAdLoadedListener implements g4.b_2.c_2 {
    public final SearchAdvancedActivity activity;

    public SearchNativeAdLoadedListener(SearchAdvancedActivity searchAdvancedActivity) {
        this.activity = searchAdvancedActivity;
    }

    public void c(g4.b_2 ad) {
        if (this.activity.isDestroyed() || this.activity.isFinishing() || this.activity.isChangingConfigurations()) {
            ad.a();
            return;
        }
        // The ad is stored in nativeAd before it is displayed, so the activity keeps a reference
        // to the ad it is showing.
        this.activity.nativeAd = ad;
        // The placeholder and the ad view swap only when an ad actually arrives, so the
        // placeholder stays up until then.
        this.activity.nativeAdPlaceholder.setVisibility(View.GONE);
        this.activity.nativeAdView.setVisibility(View.VISIBLE);
        ColorDrawable colorDrawable = new ColorDrawable(this.activity.getResources().getColor(R.color.colorPrimary));
        TemplateStyle styles = new TemplateStyle();
        styles.mainBackgroundColor = colorDrawable;
        this.activity.nativeAdView.setStyles(styles);
        this.activity.nativeAdView.setNativeAd(ad);
    }
}
