/*
 * Sets up the whole process and holds its shared state. onCreate runs the OneSignal calls and
 * saves the user id and subscription flag they report, swaps the SERIF typeface for a bundled
 * font, starts the ad SDKs when enabled, and saves the FCM token when it changes. The same object
 * listens to every activity's lifecycle and observes the process lifecycle: onActivityStarted
 * tracks the visible activity, and each process ON_START hands that activity to AppOpenAdManager,
 * which loads, caches and shows one app open ad at a time. Login, provider and session values live
 * in the SharedPreferences file named by prefsName, read and written through small getters and
 * setters reached via getInstance.
 */
package com.tellera.canadajobs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import c5.bu;
import c5.h30;
import c5.ik;
import c5.p21;
import c5.ul;
import c5.x20;

import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.m3_2;

import i5.p0_2;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import o2.j_2;

import r3.e_2;

import u5.d_2;
import u5.i;

import utils.AppConstants;
import utils.AppUtils;
import utils.PrefsStore;

import z3.o2_2;
import z3.p2_2;
import z3.q2_2;
import z3.r2_2;
import z3.r_2;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public final String LOG_TAG = "MyApplication";
    /**
     * Set in the constructor, so it is non-null as soon as Android creates the Application, before
     * onCreate runs; getInstance returns it, and AppOpenAdManager's constructor depends on it.
     */
    public static MyApplication instance;
    /**
     * Name of the private SharedPreferences file that holds the login, provider and session keys
     * below; AppOpenAdManager reads its on/off switch from a different file.
     */
    public String
            prefsName = "jobsapp";
    /**
     * Created near the end of onCreate; onActivityStarted and onMoveToForeGround both dereference
     * it.
     */
    public AppOpenAdManager appOpenAdManager;
    /**
     * The last activity that reached onStart while no app open ad was showing; the ad is shown
     * over this activity.
     */
    public Activity currentActivity;

    public MyApplication() {
        instance = this;
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, after super has attached the base context and before
        // onCreate, so classes in the secondary dex files can be loaded by the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        /*One signal notification*/
        // OneSignal log levels
        m3_2.g = 7;
        m3_2.f = 1;

        m3_2.D(this);
        m3_2.U("YOUR_ONESIGNAL_APP_ID");

        m3_2.X(false);
        // The id and flag are read once at startup; the flag is turned into 1 or 0 because it is
        // stored with putInt.
        String onesignalUserId = m3_2.o().b;
        int onesignalIsisSubscribed = m3_2.o().a ? 1 : 0;

        Log.e("MyApplication", "OneSignal status: " + m3_2.o().a);

        /*Save subscribe status*/
        if (onesignalUserId != null) {
            Log.e("", "Onesignal User Id: " + onesignalUserId + "onesignalIsisSubscribed: " + onesignalIsisSubscribed);
            // If an id was saved earlier with a saved subscription of 0, both keys are removed
            // before being written again; in every case with a non-null id, the two keys end up
            // holding the current values.
            if (!PrefsStore.getString("isOneSignalUserId").equals("") && PrefsStore.getInt("isOneSignalSubscribed") == 0) {
                PrefsStore.remove("isOneSignalUserId");
                PrefsStore.remove("isOneSignalSubscribed");
            }
            PrefsStore.putString("isOneSignalUserId", onesignalUserId);
            PrefsStore.putInt("isOneSignalSubscribed", onesignalIsisSubscribed);
        }

        /* Set app custom font*/
        Context contextTemp = getApplicationContext();
        try {
            Typeface customFont = Typeface.createFromAsset(contextTemp.getAssets(), "fonts/custom.ttf");

            // Replaces the static SERIF field through reflection, so views that ask for the serif
            // family get the bundled font; any failure, such as a missing asset or an inaccessible
            // field, is caught and only logged, and SERIF stays as it was.
            final java.lang.reflect.Field staticField = Typeface.class.getDeclaredField("SERIF");
            staticField.setAccessible(true);
            staticField.set(null, customFont);
        } catch (Exception e) {
            Log.d("font matters : ", "Can not set custom font " + "fonts/custom.ttf" + " instead of " + "SERIF");
        }

        // Records whether initAds got past its isAdsInitialize check; it is also true when initAds
        // returns early because the ads SDK setup had already begun.
        AppConstants.adsInitialized = initAds();
        // Registers this object for every activity's lifecycle, which is how currentActivity is
        // kept current.
        this.registerActivityLifecycleCallbacks(this);

        // Observe the app moving to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();

        FirebaseMessaging firebaseMessaging;
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        firebaseMessaging.e().c(new d_2<String>() {
            @Override
            public void b(i<String> task) {

                // On failure the error from task.j() is logged and nothing is written, so the
                // token saved earlier stays in place.
                if (!task.o()) {
                    Log.w(LOG_TAG, "Fetching FCM registration token failed", task.j());
                    return;
                }

                // Get new FCM registration token

                String token = task.k();

                Log.d(LOG_TAG, "FCM Token: " + token);

                // Writes only when the token differs from the saved one; for example, a saved
                // "abc" and a fetched "abc" leave preferences untouched, while a fetched "xyz"
                // replaces it.
                if (!PrefsStore.getString("isFCMToken").equals(token)) {
                    /*Store Firebase cloud messaging toke*/
                    PrefsStore.putString("isFCMToken", token);
                    Log.d(LOG_TAG, "Refresh FCM Token");
                }
            }
        });
    }

    /**
     * @return the application instance
     */

    public static synchronized MyApplication getInstance() {

        // Returns the object recorded by the constructor; it is null only if called before Android
        // has constructed the Application.
        return instance;
    }

    /**
     * Initializes the ad SDKs when they are enabled in the stored settings.
     *
     * @return whether the ad SDKs were initialized
     */
    public boolean initAds() {
        // Ads are set up only when the stored isAdsInitialize value is non-zero; with 0 nothing is
        // initialized and false is returned.
        if (PrefsStore.getInt("isAdsInitialize") != 0) {
            Log.d("", "ADS INITIALIZED");

            /* AdColony initiate */
            j_2 appOptions = AdColonyMediationAdapter.getAppOptions();
            // The consent key below is built by formatting "%s_consent_string" with "GDPR" and
            // lowercasing it with Locale.ENGLISH, which gives "gdpr_consent_string" whatever the
            // device locale is; its value is "1".
            appOptions.e( "GDPR", true );

            // Optional: Indicate whether the user provides consent (true) or does not provide consent (false) to show personalized advertising.  By default, requesting consent is disabled.
            p21.i( appOptions.b,
                    (String.format("%s_consent_string", "GDPR")).toLowerCase(Locale.ENGLISH),
                    "1" );

            // Keep the screen on while AdColony ads are shown.
            p21.o( appOptions.b,
                    "keep_screen_on",
                    true );

            /* Facebook initiate*/
            AudienceNetworkAds.initialize(this);

            // NoOpInitListener.a does nothing, so no code here reacts when the mobile ads setup
            // finishes.
            x3.b_2 initializationCompleteCallback =
                    new NoOpInitListener();

            // Initialize the Mobile Ads SDK.
            r2_2 mobileAds = r2_2.c();
            // Because mobileAds.c is checked and set under the mobileAds.a lock, only one caller
            // reaches the setup below while c stays true; both early returns still report true to
            // onCreate.
            synchronized (mobileAds.a) {
                // Initialization already running: only queue the listener.
                if (mobileAds.c) {
                    mobileAds.b.add(initializationCompleteCallback);
                    return true;
                }
                if (mobileAds.d) {
                    mobileAds.b();
                    return true;
                }
                mobileAds.c = true;
                mobileAds.b.add(initializationCompleteCallback);
            }
            // The remaining setup runs under a second lock, mobileAds.e; a RemoteException in the
            // try is logged, and the thread choice below runs anyway.
            synchronized (mobileAds.e) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    mobileAds.a(this);
                    mobileAds.f.m3(new q2_2(mobileAds));
                    mobileAds.f.d3(new bu());
                    Objects.requireNonNull(mobileAds.g);
                    Objects.requireNonNull(mobileAds.g);
                } catch (RemoteException e) {
                    h30.h("MobileAdsSettingManager initialization failed", e);
                }
                ik.a(this);
                // The first two branches hand an o2_2 or p2_2 task to x20.a or x20.b, and the last
                // runs mobileAds.e on the calling thread, as the log texts say; each executor
                // branch also needs r_2.d.c.a(ik.L8) to be true.
                if ((Boolean) ul.a.e() && (Boolean) r_2.d.c.a(ik.L8)) {
                    h30.b("Initializing on bg thread");
                    x20.a.execute(new o2_2(mobileAds, this));
                } else if ((Boolean) ul.b.e() && (Boolean) r_2.d.c.a(ik.L8)) {
                    x20.b.execute(new p2_2(mobileAds, this));
                } else {
                    h30.b("Initializing on calling thread");
                    mobileAds.e(this);
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Reads the IsLoggedIn flag, which is false when it was never set.
     */
    public boolean isLoggedIn() {
        SharedPreferences pref = getSharedPreferences(prefsName, 0); // 0 - for private mode
        return pref.getBoolean("IsLoggedIn", false);
    }

    /**
     * apply updates the in-memory preferences at once, so a following isLoggedIn sees the new
     * value, and writes to disk in the background.
     */
    public void setLoggedIn(boolean isLoggedIn) {
        SharedPreferences pref = getSharedPreferences(prefsName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("IsLoggedIn", isLoggedIn);

        // commit changes
        editor.apply();
    }


    /**
     * False until setJobProvider(true) has been stored; ProfileActivity uses this to choose which
     * add button to show.
     */
    public boolean isJobProvider() {
        SharedPreferences pref = getSharedPreferences(prefsName, 0); // 0 - for private mode
        return pref.getBoolean("IsJobProvider", false);
    }

    public void setJobProvider(boolean isProvider) {
        SharedPreferences pref = getSharedPreferences(prefsName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("IsJobProvider", isProvider);

        // commit changes
        editor.apply();
    }

    /**
     * Writes all six session values through one editor, so they are applied together;
     * getSessionUserId, getUserName, getEmail and getUserHasOutline read four of them back, with
     * "" as the default.
     */
    public void saveUserSession(String userId, String name, String email, String has_outline, String has_resume, String resume) {

        SharedPreferences pref = this.getSharedPreferences(prefsName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("user_id", userId);
        editor.putString("user_name", name);
        editor.putString("email", email);
        editor.putString("user_has_outline", has_outline);
        editor.putString("user_has_resume", has_resume);
        editor.putString("user_resume", resume);
        editor.apply();

    }

    /**
     * Overwrites only user_resume and leaves the other session keys as saveUserSession saved them.
     */
    public void setUserResume(String resume) {
        SharedPreferences pref = getSharedPreferences(prefsName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("user_resume", resume);
        editor.apply();
    }

    /**
     * Stores the last session time.
     */
    public void setLastSessionTime(long time) {
        // Uses the key lastSessionTime, which is separate from the lastTime key used by
        // setLastTime and getLastTime.
        SharedPreferences pref = getSharedPreferences(prefsName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("lastSessionTime", time);
        editor.apply();
    }

    public void setLastTime(long time) {
        SharedPreferences pref = getSharedPreferences(prefsName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("lastTime", time);
        editor.apply();
    }

    public long getLastTime() {
        SharedPreferences pref = getSharedPreferences(prefsName, 0); // 0 - for private mode
        // Returns 0 when no time has been stored.
        return pref.getLong("lastTime", 0);
    }

    public String getEmail() {
        SharedPreferences pref = getSharedPreferences(prefsName, 0); // 0 - for private mode
        return pref.getString("email", "");
    }

    /**
     * ProfileActivity compares this with "1" to decide whether the company name is shown and
     * clickable.
     */
    public String getUserHasOutline() {
        SharedPreferences pref = getSharedPreferences(prefsName, 0); // 0 - for private mode
        return pref.getString("user_has_outline", "");
    }

    public String getSessionUserId() {
        SharedPreferences pref = getSharedPreferences(prefsName, 0); // 0 - for private mode
        // Returns "" when no session was saved; ProfileActivity appends this value to the profile
        // API URL.
        return pref.getString("user_id", "");
    }

    public String getUserName() {
        SharedPreferences pref = getSharedPreferences(prefsName, 0); // 0 - for private mode
        return pref.getString("user_name", "");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d(LOG_TAG, "onActivityCreated: ");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(LOG_TAG, "onActivityStarted: ");
        // An activity that starts while isShowingAd is true is not recorded, so currentActivity
        // keeps the activity the ad was shown over.
        if (appOpenAdManager.isShowingAd) {
            return;
        }

        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(LOG_TAG, "onActivityResumed: ");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(LOG_TAG, "onActivityPaused: ");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(LOG_TAG, "onActivityStopped: ");
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.d(LOG_TAG, "onActivitySaveInstanceState: ");
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(LOG_TAG, "onActivityDestroyed: ");
    }

    /**
     * Reached through MyApplication_LifecycleAdapter on each process-wide ON_START, and passes the
     * last recorded activity to the manager.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeGround() {
        // Show the ad (if available) when the app moves to foreground.
        appOpenAdManager.showAdIfAvailable(currentActivity, new AdCompletionCallback() {
            // The callback body is empty, so nothing more happens here once the ad flow ends.
            @Override
            public void onComplete() {
                // Nothing to do once the ad flow ends.
            }
        });
    }

    /**
     * Runs once when a show request ends: right away when no fresh ad exists, or on dismissal or
     * failure to show; it never runs for a request that is dropped because an ad is already
     * showing.
     */
    public interface AdCompletionCallback {
        void onComplete();
    }

    /**
     * Loads and shows the app open ad.
     */

    public static final class AppOpenAdManager {
        private static final String LOG_TAG = "APP_OPEN_AD_TAG";
        public final String adUnitId;
        /**
         * The loaded ad; it is null when none has loaded yet, and again after an ad is dismissed
         * or fails to show.
         */
        public t3.a_2 appOpenAd = null;
        /**
         * True from the start of a load request until its success or failure callback runs; it
         * stops loadAd from starting a second request.
         */
        public boolean isLoadingAd = false;
        /**
         * True from the moment an ad is told to show until it is dismissed or fails to show; read
         * by onActivityStarted and showAdIfAvailable.
         */
        public boolean isShowingAd = false;
        /**
         * Wall-clock milliseconds of the last successful load; 0 until the first load.
         */
        public long loadTime = 0;

        public AppOpenAdManager() {
            // Needs MyApplication.getInstance() to be non-null, which holds because the manager is
            // built inside onCreate.
            adUnitId = getInstance().getString(R.string.admob_app_open_id);
        }

        public boolean isAdAvailable() {
            // An ad counts as available only if it is non-null and was loaded less than 4 hours
            // ago (4 x 3,600,000 = 14,400,000 ms); an ad loaded 5 hours ago gives 18,000,000,
            // fails the check, and lets loadAd fetch a replacement.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3_600_000;
            boolean wasLoadTimeLessThanNHoursAgo = (dateDifference < (numMilliSecondsPerHour * 4));
            return (appOpenAd != null && wasLoadTimeLessThanNHoursAgo);
        }

        public void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }


            // The switch is read from a preferences file other than prefsName; a missing
            // isAppOpenAds key counts as 1 (enabled), and only 0 stops the load.
            SharedPreferences preferences = getInstance().getSharedPreferences("com.tellera.canadajobs_EsattoApp", Context.MODE_PRIVATE);
            int isAppOpenAds = preferences.getInt("isAppOpenAds", 1);
            if (isAppOpenAds == 0) {
                Log.d(LOG_TAG, "skip to loaded app open ads: ");
                return;
            }

            // Set before the request is sent, so another call made while loading returns at the
            // guard above; both callbacks clear it.
            isLoadingAd = true;
            e_2 request = new e_2(new e_2.a_2());

            // The result arrives in one of two callbacks: n stores the ad and stamps loadTime,
            // while k only logs, which leaves appOpenAd unchanged.
            t3.a_2.b(context, adUnitId, request, new t3.a_2.a_3() {
                @Override
                public void n(@NonNull t3.a_2 ad) {
                    appOpenAd = ad;
                    isLoadingAd = false;
                    loadTime = (new Date()).getTime();

                    Log.d(LOG_TAG, "onAdLoaded: ");
                }

                @Override
                public void k(@NonNull r3.j_2 loadAdError) {
                    isLoadingAd = false;
                    Log.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError.b);
                }
            });
        }

        public void showAdIfAvailable(@NonNull final Activity activity, @NonNull final AdCompletionCallback callback) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                Log.d(LOG_TAG, "showAdIfAvailable: the app open ad is already showing...");

                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d(LOG_TAG, "showAdIfAvailable: the app open ad is not yet ready....");

                // The callback runs before the new load is requested, so the caller's flow goes on
                // without an ad; the ad loaded now is only used by a later call.
                callback.onComplete();
                loadAd(activity);
                return;
            }

            appOpenAd.c(new p0_2() {
                @Override
                public void i() {
                    Log.d(LOG_TAG, "onAdClicked: ");
                    AppUtils.trackAdClick(activity, "APP", "APP_OPEN_ADS");
                }

                @Override
                public void j() {
                    // Set the reference to null so isAdAvailable() returns false.
                    Log.d(LOG_TAG, "onAdDismissedFullScreenContent: ");
                    appOpenAd = null;
                    // Clearing the flag lets onActivityStarted record activities again and lets
                    // the next foreground event show an ad; loadAd then starts fetching the
                    // replacement. The failure path below resets the same state.
                    isShowingAd = false;
                    callback.onComplete();
                    loadAd(activity);
                }


                @Override
                public void l(@NonNull r3.a_2 adError) {
                    // Set the reference to null so isAdAvailable() returns false.
                    Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.b);
                    appOpenAd = null;
                    isShowingAd = false;
                    callback.onComplete();
                    loadAd(activity);
                }

                @Override
                public void m() {
                    Log.d(LOG_TAG, "onAdImpression: ");
                }

                @Override
                public void o() {
                    Log.d(LOG_TAG, "onAdShowedFullScreenContent: ");
                }
            });

            // Set before the ad is shown, so an onActivityStarted or foreground event that fires
            // while the ad covers the screen sees an ad in progress.
            isShowingAd = true;
            appOpenAd.d(activity);
        }
    }
}
