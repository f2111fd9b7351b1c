/*
 * Logs ad clicks to Firebase Analytics and spaces out interstitials by time: stopAdTimer stores
 * the current time in the application, and canShowAd checks whether intervalTimeSeconds have
 * passed since then.
 */
package utils;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tellera.canadajobs.MyApplication;

import helpers.BundleFactory;

/** Ad click tracking, the interstitial interval timer and time helpers. */
public class AppUtils {

    public static void trackAdClick(Context context, String tag, String type) {
        FirebaseAnalytics.getInstance(context).logEvent(tag, BundleFactory.create("ad_type", type));
    }

    public static boolean canShowAd() {
        // The 1000L keeps the product long; for example, 30 seconds needs 30000 ms since
        // stopAdTimer.
        return currentTime() - MyApplication.getInstance().getLastTime() >= AppConstants.intervalTimeSeconds * 1000L;
    }

    public static void stopAdTimer() {
        MyApplication.getInstance().setLastTime(currentTime());
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long timeDifference(long a, long b) {
        return Math.abs(a - b) / 60000L;
    }
}
