/*
 * For SearchAdvancedActivity, b logs the error's b field under the activity's log tag, and D
 * passes a fixed tag pair to AppUtils.trackAdClick using the application context.
 */
package app.ui.callbacks;

import android.util.Log;

import com.tellera.canadajobs.SearchAdvancedActivity;

import utils.AppUtils;

public final class SearchNativeAdListener extends r3.c_2 {
    public final SearchAdvancedActivity activity;

    public SearchNativeAdListener(SearchAdvancedActivity searchAdvancedActivity) {
        this.activity = searchAdvancedActivity;
    }

    public void b(r3.j_2 adError) {
        Log.d(this.activity.logTag, "Error Laod Native Ad: " + adError.b);
    }

    public void D() {
        AppUtils.trackAdClick(this.activity.getApplicationContext(), "ADMOB_SEARCH_NATIVE", "NATIVE");
    }
}
