/*
 * Runs the app's home screen. onCreate sets the sign-in label from the login state, starts a
 * native ad request when either the home or the exit ad flag is "1", routes the three tappable
 * views to onClick, and on API 33 and up asks once for the notification permission. onClick
 * handles search, latest jobs and sign-in or sign-out. The latest-jobs path may request an
 * interstitial, hold the screen behind the shared progress dialog for six seconds, then either
 * show interstitialAd or go on to openNextScreen. onBackPressed hands exitAd to RateDialog, and
 * onDestroy clears interstitialAd and calls a() on exitAd.
 */
package com.tellera.canadajobs;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import c5.bu;
import c5.cx;
import c5.h30;

import app.ui.callbacks.DelayedShowRunnable;
import app.ui.callbacks.HomeInterstitialListener;
import app.ui.callbacks.HomeInterstitialLoadCallback;
import app.ui.callbacks.HomeNativeAdListener;
import app.ui.callbacks.HomeNativeAdLoadedListener;
import app.ui.callbacks.HomeLogoutListener;
import app.ui.callbacks.NoOpClickListener;
import app.ui.callbacks.NotificationPermissionCallback;
import app.ui.callbacks.RateDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.library.nativeAd.TemplateView;

import helpers.BundleFactory;

import java.util.Objects;

import utils.AdsInitializer;
import utils.AppConstants;
import utils.AppUtils;
import utils.NetworkUtil;
import utils.PrefsStore;

import z3.a3_2;
import z3.j_2;
import z3.n_2;
import z3.o3_2;
import z3.p_2;
import z3.z2_2;

/**
 * The activity is its own click listener, so one onClick serves every view and tells them apart by
 * id.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    public final String logTag = "HomeActivity";

    public FirebaseAnalytics analytics;
    public c4.a_2 interstitialAd;
    public MyApplication app;
    public Button searchJobsButton, latestJobsButton;
    public TextView signInText;
    public LinearLayout homeMainLayout, nativeAdPlaceholder;
    public TemplateView nativeAdTemplate;
    /**
     * Static, so every HomeActivity instance shares it; each onCreate replaces it with a dialog
     * bound to the newest activity, and the delayed runnable in onClick dismisses whichever dialog
     * the field holds when it fires.
     */
    public static ProgressDialog progressDialog;
    /**
     * Holds the single permission that onCreate checks and requests; index 0 is read there.
     */
    public String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
    public g4.b_2 exitAd;
    /**
     * Registered during field initialization, before onCreate, because activity-result launchers
     * must be registered before the activity reaches the STARTED state.
     */
    public ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new NotificationPermissionCallback(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        AdsInitializer.initialize(this);
        analytics = FirebaseAnalytics.getInstance(this);
        app = MyApplication.getInstance();

        setupActionBar();
        progressDialog = new ProgressDialog(this);

        signInText = (TextView) findViewById(R.id.txt_signin);
        searchJobsButton = (Button) findViewById(R.id.btn_search_jobs);
        latestJobsButton = (Button) findViewById(R.id.btn_latest_jobs);
        nativeAdTemplate = findViewById(R.id.native_ad_template);
        homeMainLayout = findViewById(R.id.home_main_layout);
        nativeAdPlaceholder = findViewById(R.id.native_placeholder);
        TextView txtNativeLoading = findViewById(R.id.txt_native_loading);

        // Sign in button
        String signInSignOut = app.isLoggedIn() ? getResources().getString(R.string.home_btn_signout)
                : getResources().getString(R.string.home_btn_signin);

        // The <u> tags make Html.fromHtml render the label underlined, so the TextView looks like
        // a link.
        signInText.setText(Html.fromHtml("<u>" + signInSignOut + "</u>"));

        // The ad switches match only the exact string "1"; any other value leaves that ad off.
        boolean isHomeAdEnabled = AppConstants.homeNativeAds.equals("1");
        boolean isExitAdEnabled = AppConstants.alertNativeAds.equals("1");

        // Check if either Home or Exit Ad is enabled
        if (isHomeAdEnabled || isExitAdEnabled) {

            // There are three outcomes. With the home ad on, revealing homeMainLayout is left to
            // DelayedShowRunnable. With only the exit ad on, the layout appears at once but the
            // same ad load below still runs. With neither on, no load starts.
            if (isHomeAdEnabled) {
                // runOnUiThread runs the action immediately when called on the main thread, as
                // onCreate is, so it runs before the rest of onCreate.
                runOnUiThread(new DelayedShowRunnable(HomeActivity.this));
            } else {
                // If Home Ad is not enabled, show the layout directly
                homeMainLayout.setVisibility(View.VISIBLE);
            }

            // Native Ad loading logic
            String adUnitId = getString(R.string.admob_native_id);
            n_2 clientFactory = p_2.f.b;
            bu adapterCreator = new bu();
            // Throws a NullPointerException here if the static factory is null, before it reaches
            // the builder.
            Objects.requireNonNull(clientFactory);
            z3.g0_2 adLoaderBuilder = (z3.g0_2) new j_2(clientFactory, this, adUnitId, adapterCreator)
                    .d(this, false);

            HomeNativeAdListener nativeAdListener = new HomeNativeAdListener(this);
            // Each listener is attached in its own try, so a RemoteException while attaching one
            // is only logged and the other is still attempted.
            try {
                adLoaderBuilder.K2(new o3_2(nativeAdListener));
            } catch (RemoteException e) {
                h30.h("Failed to set AdListener.", e);
            }

            HomeNativeAdLoadedListener nativeAdLoadedListener = new HomeNativeAdLoadedListener(this);
            try {
                adLoaderBuilder.b2(new cx(nativeAdLoadedListener));
            } catch (RemoteException e) {
                h30.h("Failed to add google native ad listener", e);
            }

            r3.d_2 adLoader;
            // If building throws, the loader wraps a fresh empty instance instead, so adLoader.a
            // below can still be called without a null check.
            try {
                adLoader = new r3.d_2(this, adLoaderBuilder.c());
            } catch (RemoteException e) {
                h30.e("Failed to build AdLoader.", e);
                // Fall back to an empty loader
                a3_2 emptyLoader = new a3_2();
                adLoader = new r3.d_2(this, new z2_2(emptyLoader));
            }

            // The request uses default builder settings; nothing else is added.
            r3.e_2.a_2 requestBuilder = new r3.e_2.a_2();
            r3.e_2 adRequest = new r3.e_2(requestBuilder);

            // Load the native ad
            adLoader.a(adRequest);

        } else {
            // If neither Home nor Exit Ad is enabled, just show the main layout
            homeMainLayout.setVisibility(View.VISIBLE);
        }

        searchJobsButton.setOnClickListener(this);
        latestJobsButton.setOnClickListener(this);
        signInText.setOnClickListener(this);

        // SDK_INT > 32 means API 33 (Android 13) and later, the first level where
        // POST_NOTIFICATIONS is a runtime permission.
        if (Build.VERSION.SDK_INT > 32) {
            // The flag is read straight from this preferences file but written through
            // PrefsStore.putBoolean. Both must refer to the same file and this exact key spelling,
            // or the check repeats on every launch.
            if (!MyApplication.getInstance()
                    .getSharedPreferences("com.tellera.canadajobs_EsattoApp", Context.MODE_PRIVATE)
                    .getBoolean("isPerimissionPostNotification", false)) {

                // If the permission is already granted, only the flag is recorded so later
                // launches skip the check; no request is launched.
                if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    PrefsStore.putBoolean("isPerimissionPostNotification", true);
                } else {

                    // Both rationale branches only log. The request below is launched either way,
                    // and its result goes to NotificationPermissionCallback.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        Log.e(logTag, "inside else first time don't allow");
                    } else {
                        Log.e(logTag, "inside else 2nd time don't allow");
                        Log.e(logTag, "if you don't want such deeply you can simply write else ");
                    }
                    permissionLauncher.launch(permissions[0]);

                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search_jobs: {
                Intent searchJob = new Intent(HomeActivity.this, SearchAdvancedActivity.class);
                Bundle searchBundle = BundleFactory.create("search_jobs", "Jobs Search");
                analytics.logEvent("search_jobs_screen_event", searchBundle);
                startActivity(searchJob);
                break;
            }

            case R.id.btn_latest_jobs: {
                Log.e(logTag, "CO_ADS_LOGIN: " + AppConstants.skipLoginAds);
                // An ad is tried only when the flag is "1" and the device is connected; otherwise
                // the user moves on at once with no ad.
                if (AppConstants.skipLoginAds.equals("1") && NetworkUtil.isConnected(this)) {
                    Log.e(logTag, "Interstitial Ads load Request is Starting....");
                    // Create the AdRequest
                    r3.e_2.a_2 requestBuilder = new r3.e_2.a_2();
                    r3.e_2 adRequest = new r3.e_2(requestBuilder);

                    // Load the ad
                    c4.a_2.b(HomeActivity.this, getResources().getString(R.string.admob_interstitial_id),
                            adRequest, new HomeInterstitialLoadCallback(HomeActivity.this));

                    progressDialog.setTitle("Please wait");
                    progressDialog.setMessage("Ad Loading.....");
                    // The dialog cannot be dismissed with back, so it stays until the runnable
                    // below dismisses it.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    progressDialog.show();

                    // new Handler() binds to the main looper because onClick runs on the UI
                    // thread. After a fixed 6000 ms the runnable shows interstitialAd if it is
                    // non-null by then, and otherwise moves on, so an ad that arrives later is not
                    // shown from here.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.stopAdTimer();
                            if (interstitialAd != null) {
                                // Progress Bar Dialog Dismiss
                                progressDialog.dismiss();
                                interstitialAd.c(new HomeInterstitialListener(HomeActivity.this));
                                interstitialAd.e(HomeActivity.this);
                                // The counter is reset to 1 only when it equals the limit exactly.
                                // For example, with adCountLimit "3" a count of 3 becomes 1, while
                                // 2 stays 2. adCountLimit must parse as an int, or parseInt throws
                                // NumberFormatException.
                                AppConstants.interstitialClickCount = (AppConstants.interstitialClickCount == Integer
                                        .parseInt(AppConstants.adCountLimit) ? 1 : AppConstants.interstitialClickCount);
                            } else {
                                progressDialog.dismiss();
                                // With no ad by the deadline the user is still sent on, so the tap
                                // always leads somewhere.
                                openNextScreen();
                            }
                        }
                    }, 6000L);
                } else {
                    openNextScreen();
                }

                break;
            }

            case R.id.txt_signin: {
                // Logged-out users go to SignInActivity. Logged-in users get a confirmation
                // dialog: OK runs HomeLogoutListener and Cancel does nothing.
                if (!app.isLoggedIn()) {
                    Intent signInIntent = new Intent(getApplicationContext(), SignInActivity.class);
                    Bundle signInBundle = BundleFactory.create("sign_in", "Sign In Screen");
                    analytics.logEvent("sign_in_screen_event", signInBundle);
                    startActivity(signInIntent);
                } else {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HomeActivity.this);
                    builder.setTitle(getString(R.string.menu_logout));
                    builder.setMessage(getString(R.string.logout_msg));
                    builder.setPositiveButton(android.R.string.ok, new HomeLogoutListener(HomeActivity.this));
                    builder.setNegativeButton(android.R.string.cancel, new NoOpClickListener());
                    builder.show();
                }
                break;
            }
        }
    }

    /**
     * Picks the next screen from login state and role. Logged-in job providers go to
     * JobProviderMainActivity; other logged-in users and guests go to MainActivity. Each branch
     * logs one analytics event, plays the slide transition and finishes this activity, so back
     * does not return home.
     */
    public final void openNextScreen() {
        if (app.isLoggedIn()) {
            Intent intent;

            if (app.isJobProvider()) {
                intent = new Intent(getApplicationContext(), JobProviderMainActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), MainActivity.class);
            }
            Bundle searchBundle = BundleFactory.create("provider", "Job Provider Home");
            analytics.logEvent("job_provider_screen_event", searchBundle);
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of the target
            // in the task; only the logged-in branch sets it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            // Slide left animation
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        } else {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            Bundle searchBundle = BundleFactory.create("latest", "Latest Jobs");
            analytics.logEvent("latest_jobs_screen_event", searchBundle);
            startActivity(intent);

            // Slide left animation
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // The exit ad is passed only when the alert ad flag is "1"; otherwise RateDialog gets
        // null. super.onBackPressed is not called, so whether the activity closes is up to
        // RateDialog.
        new RateDialog(this, AppConstants.alertNativeAds.equals("1") ? exitAd : null).show();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {

        if (interstitialAd != null)
            interstitialAd = null;

        if (exitAd != null) {
            exitAd.a();
        }

        super.onDestroy();
    }
}
