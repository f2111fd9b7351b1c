/*
 * Robolectric tests that turn ad switches on and check that screens still work when no ad loads:
 * banners hide, the app-open ad stays unavailable, the splash moves on, and an interstitial click
 * still opens the job. They change AppConstants statics and the shared server config directly, so
 * each test sets every value it depends on.
 */
package com.tellera.canadajobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import androidx.startup.InitializationProvider;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import utils.AppConstants;

public class AdsTest extends ServerTest {
    /**
     * Builds the activity through setup, then idles the main looper so work posted during creation
     * has run before any assertion.
     */
    static <T extends android.app.Activity> T start(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void noFillBannersHideTheirContainers() {
        AppConstants.bannerAdsEnabled = "1";
        // One intent serves all five screens; search_query is the literal string "null", not a
        // null extra.
        Intent job = new Intent().putExtra("job_id", "1").putExtra("company_id", "1").putExtra("search_query", "null");
        assertEquals(View.GONE, start(SearchActivity.class, job).adLayout.getVisibility());
        assertEquals(View.GONE, start(JobDetailsActivity.class, job).bannerContainer.getVisibility());
        assertEquals(View.GONE, start(CompanyDetail.class, job).bannerContainer.getVisibility());
        assertEquals(View.GONE, start(CityActivity.class, job).bannerAdView.getVisibility());
        assertEquals(View.GONE, start(UserListActivity.class, job).adLayout.getVisibility());
    }

    @Test
    public void foregroundAsksForAppOpenAdThatNeverFills() {
        // Registers the androidx startup provider so its initializers run before the activity
        // reaches the foreground, as they would in a real process.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.tellera.canadajobs.androidx-startup");
        ActivityController<UserListActivity> c = Robolectric.buildActivity(UserListActivity.class);
        try {
            c.setup();
            // Success is judged from the log line the app-open code writes under its tag when
            // loading fails.
            waitFor(() -> ShadowLog.getLogsForTag("APP_OPEN_AD_TAG").stream().anyMatch(l -> l.msg.startsWith("onAdFailedToLoad")));
            assertFalse(MyApplication.getInstance().appOpenAdManager.isAdAvailable());
        } finally {
            // Back to the background, so the process lifecycle (one per JVM) is CREATED for the next test.
            c.pause().stop().destroy();
            // Advancing the clock by a second lets delayed main-looper posts from the teardown run
            // now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void splashWithOnlyAppOpenAdFallsThroughToIntro() {
        JsonObject c = server.store.config;
        // The original values are saved so that finally can put them back for later tests that use
        // the same server store.
        String splash = c.get("app_splash_screen").getAsString(), open = c.get("app_ads_open").getAsString();
        try {
            c.addProperty("app_splash_screen", "0");
            c.addProperty("app_ads_open", "1");
            SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(IntroActivity.class.getName(), nextStarted(a).getComponent().getClassName());
            assertEquals("0", AppConstants.splashScreenAds);
        } finally {
            c.addProperty("app_splash_screen", splash);
            c.addProperty("app_ads_open", open);
        }
    }

    @Test
    public void searchJobClickAtAdsClickCountRunsNoFillInterstitial() {
        AppConstants.interstitialAdsEnabled = "1";
        AppConstants.adsClick = "2";
        AppConstants.adCountLimit = "5";
        // With adsClick 2, a zero count and no interval, the first row click goes straight to
        // details, and the second click is the one that starts the interstitial path.
        AppConstants.interstitialClickCount = 0;
        AppConstants.intervalTimeSeconds = 0;
        SearchActivity a = start(SearchActivity.class, new Intent().putExtra("cate_id", "1").putExtra("cate_name", "IT").putExtra("search_query", "null"));
        waitFor(() -> a.recyclerView.getChildCount() > 0);
        View row = a.recyclerView.getChildAt(0);
        row.performClick();
        Intent first = shadowOf(a).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), first.getComponent().getClassName());
        assertNotNull(first.getStringExtra("job_id"));
        row.performClick();
        // Nothing starts at once; the progress dialog stays up during the ad attempt until the
        // same job opens.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.progressDialog.isShowing());
        Intent second = nextStarted(a);
        assertEquals(JobDetailsActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(first.getStringExtra("job_id"), second.getStringExtra("job_id"));
    }
}
