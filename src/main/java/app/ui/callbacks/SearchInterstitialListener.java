/*
 * Pairs a SearchActivity with the SearchFilter given at construction, so whichever of j or l runs,
 * openJobDetails receives that same filter object. i only passes a fixed tag pair to
 * AppUtils.trackAdClick.
 */
package app.ui.callbacks;

import com.tellera.canadajobs.SearchActivity;

import models.SearchFilter;
import utils.AppUtils;

public final class SearchInterstitialListener extends i5.p0_2 {
    public final SearchActivity activity;
    public final SearchFilter filter;

    public SearchInterstitialListener(SearchActivity activity, SearchFilter filter) {
        super();
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public void i() {
        AppUtils.trackAdClick(this.activity, "Search_ADMOB_INTERSTITIAL", "INTERSTITIAL");
    }

    @Override
    public void j() {
        this.activity.openJobDetails(this.filter);
    }

    @Override
    public void l(r3.a_2 adError) {
        this.activity.openJobDetails(this.filter);
    }
}
