/*
 * Checks how the home screen routes guests, seekers and providers. It covers the search and
 * latest-jobs buttons, the sign-in/sign-out text, the rate dialog on back, the native-ad callback
 * and the notification-permission request. home sets the application's login and provider flags,
 * writes a matching session, turns both native-ad settings on and grants the notification
 * permission before building the activity, so each test starts from a known global state.
 * latestJobs adds the skipLoginAds setting on top and returns the class name of the screen that
 * was opened.
 */
package com.tellera.canadajobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.ui.callbacks.HomeNativeAdLoadedListener;
import utils.AppConstants;

public class HomeTest extends ServerTest {
    /**
     * Application singleton shared by all helpers. Each home call overwrites every session field
     * the screen reads.
     */
    MyApplication app = MyApplication.getInstance();

    HomeActivity home(boolean loggedIn, boolean provider) {
        app.setLoggedIn(loggedIn);
        app.setJobProvider(provider);
        // A logged-out user gets an empty id, name and email, so the screen sees a guest with no
        // leftover session. The last three values are the same either way.
        app.saveUserSession(loggedIn ? "7" : "", loggedIn ? "Sam" : "", loggedIn ? "sam@example.com" : "", "0", "0", "");
        AppConstants.homeNativeAds = "1";
        AppConstants.alertNativeAds = "1";
        // Granting the permission up front stops the activity from asking for it. Otherwise that
        // request would be the intent nextStarted returns.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    String latestJobs(boolean loggedIn, boolean provider, String skipLoginAds) {
        AppConstants.skipLoginAds = skipLoginAds;
        HomeActivity home = home(loggedIn, provider);
        home.latestJobsButton.performClick();
        // The progress dialog must show only when skipLoginAds is "1". The guest call below passes
        // "1" and expects it showing; the signed-in calls pass "0" and expect it hidden.
        assertEquals(skipLoginAds.equals("1"), HomeActivity.progressDialog.isShowing());
        Intent next = nextStarted(home);
        assertTrue(home.isFinishing());
        // CLEAR_TOP is expected only for signed-in users: set for the seeker and provider calls,
        // clear for the guest call.
        assertEquals(loggedIn, (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        return next.getComponent().getClassName();
    }

    @Test
    public void searchAndLatestJobsOpenTheRightScreens() {
        HomeActivity home = home(false, false);
        home.searchJobsButton.performClick();
        assertEquals(SearchAdvancedActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Search leaves home running, unlike latest jobs, which finishes it.
        assertFalse(home.isFinishing());
        // guest after the no-fill interstitial step, then seeker and provider directly
        assertEquals(MainActivity.class.getName(), latestJobs(false, false, "1"));
        assertEquals(MainActivity.class.getName(), latestJobs(true, false, "0"));
        assertEquals(JobProviderMainActivity.class.getName(), latestJobs(true, true, "0"));
    }

    @Test
    public void signInTextOpensSignInOrLogsOut() {
        HomeActivity guest = home(false, false);
        assertEquals("Sign In", guest.signInText.getText().toString());
        guest.signInText.performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted(guest).getComponent().getClassName());
        // A second activity with a provider session; signing out must reset both the login and
        // provider flags.
        HomeActivity user = home(true, true);
        assertEquals("Sign Out", user.signInText.getText().toString());
        user.signInText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(user);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(user.isFinishing());
        assertFalse(app.isLoggedIn());
        assertFalse(app.isJobProvider());
        // Sign-out leaves the email and user id as empty strings, not null.
        assertEquals("", app.getEmail());
        assertEquals("", app.getSessionUserId());
    }

    @Test
    public void backShowsRateDialog() {
        HomeActivity home = home(false, false);
        // Back is pressed only once the main layout is visible, i.e. after the screen has finished
        // loading.
        waitFor(() -> home.homeMainLayout.getVisibility() == View.VISIBLE);
        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(View.GONE, rate.findViewById(R.id.native_ad_template).getVisibility());
        rate.findViewById(R.id.dialogRate).performClick();
        Intent store = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        // Rate opens the store page but keeps home open; only the close button finishes it.
        assertFalse(home.isFinishing());
        rate.findViewById(R.id.dialogClose).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void nativeAdLoadedWithBothNativeSettingsOffIsDestroyed() {
        HomeActivity home = home(false, false);
        // Both settings are switched off after the activity is built, so the listener sees them
        // off when it runs.
        AppConstants.homeNativeAds = "0";
        AppConstants.alertNativeAds = "0";
        boolean[] destroyed = {false};
        // Calls the listener's c method directly with an object whose a override records that it
        // was called. The test expects a to run and exitAd to stay null.
        new HomeNativeAdLoadedListener(home).c(new g4.b_2() {
            @Override
            public void a() {
                destroyed[0] = true;
            }
        });
        assertTrue(destroyed[0]);
        assertNull(home.exitAd);
    }

    @Test
    public void deniedNotificationPermissionOffersSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With the permission denied, the activity starts an intent for result. That same intent
        // also appears as a plain started activity, which the next assertion checks.
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ask, shadowOf(home).getNextStartedActivity());
        // Returning a cancel for that request is what makes the screen offer the settings dialog.
        shadowOf(home).receiveResult(ask, android.app.Activity.RESULT_CANCELED, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = nextStarted(home);
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(home.getPackageName(), settings.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE));
    }
}
