/*
 * Runs the launch sequence. onCreate reads ANDROID_ID, may start a splash interstitial load,
 * initializes ads and, when online, starts AdvertisingIdTask. That task's onPostExecute registers
 * the device by GET with both ids and hands the reply to DeviceRegistrationHandler. fetchAppConfig
 * copies the server configuration into static AppConstants fields and PrefsStore keys, resets an
 * expired session, then either shows a blocking dialog or posts one of three navigation runnables.
 * openNextScreen compares the server version with "7.3" to choose between the update screen and
 * IntroActivity.
 */
package com.tellera.canadajobs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import base.BaseActivity;

import app.ui.callbacks.SplashDelayRunnable;
import app.ui.callbacks.DeviceRegistrationHandler;
import app.ui.callbacks.HomeNavigation;
import app.ui.callbacks.NavigationRunnable;
import app.ui.callbacks.ExitClickListener;

import c4.InterstitialAd;
import c4.InterstitialAdLoadCallback;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import r3.AdRequest;
import ads.AdLoadError;

import helpers.BundleFactory;

import utils.AppConstants;
import utils.AppUtils;
import utils.NetworkUtil;
import utils.PrefsStore;

import utils.AdsInitializer;

import response.JsonResponseCallback;

import network.HttpRequest;

public class SplashActivity extends BaseActivity {

    public final String logTag = "SplashActivity";

    public MyApplication application;

    /**
     * This is compared with the stored lastSessionTime, whose read defaults to 0, to detect that
     * no session time was ever saved.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set only by the load callback on success, and cleared on load failure and in onDestroy, so
     * it stays null until an ad has arrived.
     */
    public InterstitialAd interstitialAd;

    public FirebaseAnalytics analytics;

    /**
     * As an inner class, the task holds a reference to this activity so it can reach
     * getApplicationContext and pass SplashActivity.this to DeviceRegistrationHandler. The
     * annotation silences the lint warning about that reference.
     */
    @SuppressLint("StaticFieldLeak")
    public final class AdvertisingIdTask extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String... parameters) {
            // getAdvertisingIdInfo blocks and must not run on the main thread, which is why it
            // sits in doInBackground. The result stays null when ad tracking is limited or the
            // call throws.
            String advertisingId = null;
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                if (!adInfo.isLimitAdTrackingEnabled()) {
                    advertisingId = adInfo.getId();
                } else {
                    Log.d(logTag, "sorry not found GUID");
                }
            } catch (IOException | q4.f_2 | q4.e_2 exception) {
                exception.printStackTrace();
            }
            return advertisingId;
        }

        @Override
        public final void onPostExecute(String advertisingId) {
            // Turns null into an empty string so the query gets "devi_advertising_id=" with no
            // value; plain concatenation of null would insert the text "null".
            if (advertisingId == null) {
                advertisingId = "";
            }
            AppConstants.advertisingId = advertisingId;
            Log.d(logTag, "ADVERTISING_ID: " + AppConstants.advertisingId + " ANDROID_ID: " + AppConstants.androidId);
            // AppConstants.androidId is set in onCreate before this task is started, so both ids
            // are available here.
            HttpRequest request = HttpRequest.create(AppConstants.deviceRegisterUrl + "&devi_advertising_id="
                    + AppConstants.advertisingId + "&devi_android_id=" + AppConstants.androidId);
            request.method = "GET";
            request.timeout = 120000;
            request.responseListener = new DeviceRegistrationHandler(SplashActivity.this);
            request.execute();
        }
    }

    /**
     * Returns true when the "isSplashInterstitialAds" preference is non-zero and a load was
     * started, and false when it is zero. True only means the request went out, since the ad
     * arrives later through the callback.
     */
    public final boolean loadInterstitialAd() {
        if (PrefsStore.getInt("isSplashInterstitialAds") != 0) {
            Log.e(logTag, "Interstitial Ads load Request is Starting....");

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder);
            String adUnitId = getResources().getString(R.string.admob_interstitial_id);

            // The load is asynchronous, so interstitialAd changes only when one of these callbacks
            // runs.
            InterstitialAd.load(SplashActivity.this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(Object object) {
                    InterstitialAd ad = (InterstitialAd) object;
                    interstitialAd = ad;
                }

                @Override
                public void onAdFailedToLoad(AdLoadError error) {
                    Log.d(logTag, "onAdFailedToLoad: " + error);
                    interstitialAd = null;
                }
            });

            return true;
        }
        return false;
    }

    /**
     * Worked cases: an appVersion of "7.3" or null goes to IntroActivity. "8.0" parses to 8.0,
     * which is greater than 7.3, so UpdateYourApp opens with "8.0" as version_name. "7.2" is not
     * greater, so it also goes to IntroActivity.
     */
    public final void openNextScreen() {
        if (!"7.3".equals(AppConstants.appVersion)) {
            if (AppConstants.appVersion != null && Float.parseFloat(AppConstants.appVersion) > Float.parseFloat("7.3")) {
                Intent intent = new Intent(getApplicationContext(), UpdateYourApp.class);
                Bundle bundle = new Bundle();
                bundle.putString("version_name", AppConstants.appVersion);
                bundle.putString("update", "Update App");
                analytics.logEvent("update_screen_event", bundle);
                // The same bundle serves as both the analytics parameters and the intent extras,
                // and UpdateYourApp reads version_name from these extras.
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // finish removes the splash from the back stack, so Back from the next screen does
                // not return here.
                finish();
                return;
            }
        }
        Intent intent = new Intent(getApplicationContext(), IntroActivity.class);
        Bundle bundle = BundleFactory.create("home", "App Home");
        analytics.logEvent("home_screen_event", bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    /**
     * Expects JOBS_APP.status to be "ok" and uses only the first element of JOBS_APP.data; any
     * other status does nothing, so no navigation follows. Each getString, getInt or getLong
     * throws JSONException on a missing key, which ends onSuccess before the session check and
     * navigation.
     */
    public final void fetchAppConfig() {
        String url = AppConstants.appConfigUrl + "&devi_id=" + AppConstants.deviceId;
        HttpRequest request = HttpRequest.create(url);
        request.method = "GET";
        request.timeout = 120000;
        request.responseListener = new JsonResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                JSONObject appObject = jsonObject.getJSONObject("JOBS_APP");
                String status = appObject.getString("status");
                if (status.equals("ok")) {
                    JSONArray dataArray = appObject.getJSONArray("data");
                    JSONObject dataObject = dataArray.getJSONObject(0);

                    AppConstants.appVersion = dataObject.getString("app_version");
                    AppConstants.adClickLimit = dataObject.getInt("app_limit_on_adclick");
                    AppConstants.allowedMinutes = dataObject.getInt("app_allow_minute");
                    AppConstants.maxSessionTime = dataObject.getLong("app_max_session_time");
                    AppConstants.devicePermissionCheck = dataObject.getInt("app_device_permission_check");
                    AppConstants.intervalTimeSeconds = dataObject.getInt("app_interval_time_seconds");
                    AppConstants.jobApplyByServer = dataObject.getInt("app_job_apply_by_server");

                    PrefsStore.putInt("isCountryId", dataObject.getInt("coun_id"));
                    PrefsStore.putString("isCountryName", dataObject.getString("coun_name"));
                    PrefsStore.putString("isOneSignalAppId", dataObject.getString("app_onesignal_app_id"));
                    PrefsStore.putString("isOneSignalApiKey", dataObject.getString("app_onesignal_api_key"));

                    AppConstants.adsServices = dataObject.getString("app_ads_services");
                    AppConstants.interstitialAdsEnabled = dataObject.getString("app_ads_interstitial");
                    AppConstants.splashScreenAds = dataObject.getString("app_splash_screen");
                    AppConstants.alertNativeAds = dataObject.getString("app_ads_alert_native");
                    AppConstants.homeNativeAds = dataObject.getString("app_ads_native_home");
                    AppConstants.appOpenAds = dataObject.getString("app_ads_open");
                    AppConstants.searchNativeAds = dataObject.getString("app_ads_native_search");
                    AppConstants.listNativeAds = dataObject.getString("app_ads_native_list");
                    AppConstants.skipLoginAds = dataObject.getString("app_ads_skip_login");
                    AppConstants.allListAds = dataObject.getString("app_ads_all_list");
                    AppConstants.companyAds = dataObject.getString("app_ads_company");
                    AppConstants.bannerAdsEnabled = dataObject.getString("app_ads_banner");
                    AppConstants.adCountLimit = dataObject.getString("app_ad_count_limit");
                    AppConstants.adsClick = dataObject.getString("app_ads_click");

                    // app_splash_screen and app_ads_open are read again as ints into preferences.
                    // The splash value written here is overwritten at the end of this method.
                    PrefsStore.putInt("isSplashInterstitialAds", dataObject.getInt("app_splash_screen"));
                    PrefsStore.putInt("isAppOpenAds", dataObject.getInt("app_ads_open"));
                    Log.e(logTag, "APP OPEN ADS: " + AppConstants.appOpenAds);

                    // deviceStatus changes only when the reply includes devi_id; otherwise it
                    // keeps whatever static value it already had.
                    if (dataObject.has("devi_id")) {
                        dataObject.getString("devi_location");
                        AppConstants.deviceStatus = dataObject.getInt("devi_status");
                    }

                    // Without app_ads_initialize, the preference defaults to 1 and ads are
                    // initialized, unless AppConstants.adsInitialized is already true.
                    if (dataObject.has("app_ads_initialize")) {
                        PrefsStore.putInt("isAdsInitialize", dataObject.getInt("app_ads_initialize"));
                    } else {
                        PrefsStore.putInt("isAdsInitialize", 1);
                        if (!AppConstants.adsInitialized) {
                            application.initAds();
                        }
                    }

                    // On a first run lastSessionTime is 0, so the current time is compared with
                    // itself, the difference is about zero, and no reset happens. Otherwise, with
                    // a maxSessionTime of 30 and a difference of 45 in the same unit, the session
                    // would be cleared.
                    long currentTime = AppUtils.currentTime();
                    long lastSessionTime = application.getSharedPreferences(application.prefsName, Context.MODE_PRIVATE).getLong("lastSessionTime", 0);
                    long diff = AppUtils.timeDifference(currentTime, (lastSessionTime == DEFAULT_VALUE ? AppUtils.currentTime() : lastSessionTime));

                    if (diff >= AppConstants.maxSessionTime) {
                        Log.d(logTag, "Session Reset");
                        application.setLoggedIn(false);
                        application.setJobProvider(false);
                        // The reset clears the login and provider flags, the six session strings
                        // and the saved time, so the next check starts again from the first-run
                        // case.
                        application.saveUserSession("", "", "", "", "", "");
                        application.setLastSessionTime(0);
                    }

                    // A device is blocked only when the server reports status 0 and the permission
                    // check is on. The dialog offers only the force-close button, and no
                    // navigation is posted.
                    if (AppConstants.deviceStatus == 0 && AppConstants.devicePermissionCheck > 0) {
                        Log.e(logTag, "DEVICE NOT VERIFIED");
                        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setMessage("Your device has been permanently blocked due to baseless activity, you have no permission to use this app.");

                        builder.setPositiveButton("Force Close", new ExitClickListener(SplashActivity.this));
                        builder.show();
                    } else {
                        Log.d(logTag, "isSplashInterstitialAds: " + PrefsStore.getInt("isSplashInterstitialAds"));
                        Log.d(logTag, "ADS SERVICES: " + AppConstants.adsServices + " FULL SCREEN ADS: " + AppConstants.splashScreenAds + " APP OPEN ADS: " + AppConstants.appOpenAds);

                        // Priority order: a splash-ads flag of "1" wins over an app-open flag of
                        // "1", and any other values go straight to HomeNavigation. runOnUiThread
                        // runs the runnable at once when already on the UI thread, or posts it
                        // there from another thread.
                        if (AppConstants.splashScreenAds.equals("1")) {
                            runOnUiThread(new SplashDelayRunnable(SplashActivity.this));
                        } else if (AppConstants.appOpenAds.equals("1")) {
                            runOnUiThread(new NavigationRunnable(SplashActivity.this, 1));
                        } else {
                            runOnUiThread(new HomeNavigation(SplashActivity.this));
                        }
                    }

                    // This runs even after the block dialog. If onCreate's load did not start and
                    // splash ads are not "0", the preference becomes 1 and a load starts now. If
                    // onCreate already started one, the preference becomes 0, so the next onCreate
                    // skips its load and this branch starts it instead.
                    if (!AppConstants.splashInterstitialRequested && !AppConstants.splashScreenAds.equals("0")) {
                        PrefsStore.remove("isSplashInterstitialAds");
                        PrefsStore.putInt("isSplashInterstitialAds", 1);
                        loadInterstitialAd();
                    } else {
                        PrefsStore.remove("isSplashInterstitialAds");
                        PrefsStore.putInt("isSplashInterstitialAds", 0);
                    }
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }
        };
        request.execute();
    }

    @SuppressLint("HardwareIds")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, and here it also precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_splash);
        // setStatusBarColor takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
        // the flag is added first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        application = MyApplication.getInstance();

        // Stored so fetchAppConfig can tell whether a splash interstitial load already started
        // during this launch.
        AppConstants.splashInterstitialRequested = loadInterstitialAd();
        AdsInitializer.initialize(getBaseContext());
        AppConstants.androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        if (NetworkUtil.isConnected(this)) {
            // When offline, only a toast appears, and the device registration that follows the
            // task is never sent.
            new AdvertisingIdTask().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Network not available!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDestroy() {
        // Dropping the reference lets the loaded ad be released along with the activity.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
