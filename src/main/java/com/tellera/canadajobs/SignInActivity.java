/*
 * Signs a user in and moves them on to the home screen for their role. signIn posts the e-mail and
 * password. On an ok status with a positive user_id, it saves the session fields, marks the user
 * logged in, sets the provider role and records the time. It then clears the cached outline
 * values, posts the device link and calls showInterstitial. showInterstitial goes straight to
 * openNextScreen, or, when interstitials are enabled and a connection exists, starts an ad request
 * and holds a dialog for six seconds. After that wait it either hands off to interstitialAd or
 * opens the next screen. Any other reply shows the server message and leaves the user here.
 */
package com.tellera.canadajobs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.callbacks.SignInAdCallback;
import app.ui.callbacks.SignInInterstitialListener;
import app.ui.callbacks.SignInUpdateCallback;

import base.BaseActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import helpers.BundleFactory;

import network.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import response.JsonResponseCallback;

import utils.AppConstants;
import utils.AppUtils;
import utils.NetworkUtil;

/**
 * Sign-in screen: posts e-mail and password, stores the session and opens the home screen for the role.
 */
public class SignInActivity extends BaseActivity {

    public EditText emailField;
    public EditText passwordField;
    public Button signInButton;
    public TextView signUpText;
    public c4.a_2 interstitialAd;
    public ProgressDialog progressDialog;
    public MyApplication application;
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        analytics = FirebaseAnalytics.getInstance(this);
        application = MyApplication.getInstance();
        progressDialog = new ProgressDialog(this);

        emailField = findViewById(R.id.edt_email);
        passwordField = findViewById(R.id.edt_password);
        signInButton = findViewById(R.id.button_sign_in);
        signUpText = findViewById(R.id.text_sign_up);

        signInButton.setOnClickListener(v -> {
            // Logged on every tap, even when signIn then stops for lack of a connection.
            analytics.logEvent("sign_in_button", BundleFactory.create("signin", "Sign In Button"));
            signIn();
        });
        signUpText.setOnClickListener(v -> {
            analytics.logEvent("sign_up_screen_event", BundleFactory.create("signup", "Sign Up Screen"));
            startActivity(new Intent(getApplicationContext(), SignUpActivity.class));
        });
    }

    public void signIn() {
        if (!NetworkUtil.isConnected(this)) {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_LONG).show();
            return;
        }
        HttpRequest request = HttpRequest.create(AppConstants.signInUrl);
        request.method = "POST";
        request.timeout = 120000;
        request.addParam("user_email", emailField.getText().toString());
        request.addParam("user_password", passwordField.getText().toString());
        request.responseListener = new JsonResponseCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                JSONObject root = json.getJSONObject("JOBS_APP");
                // Both checks must pass; an ok status with a user_id of 0 falls through to the
                // message toast like a rejected sign-in.
                if (root.getString("status").equals("ok")) {
                    JSONObject user = root.getJSONArray("data").getJSONObject(0);
                    if (user.getInt("user_id") > 0) {
                        application.saveUserSession(user.getString("user_id"), user.getString("user_name"),
                                user.getString("user_email"), user.getString("user_has_outline"),
                                user.getString("user_has_resume"), user.getString("user_resume"));
                        application.setLoggedIn(true);
                        // Only user_type "2" makes a job provider; any other value, e.g. "1",
                        // makes an ordinary user.
                        application.setJobProvider("2".equals(user.getString("user_type")));
                        application.setLastSessionTime(AppUtils.currentTime());
                        // ProfileImageHandler fills these only while they are unset: a new session starts without them.
                        AppConstants.outlineDescription = "";
                        AppConstants.outlineId = 0;
                        AppConstants.outlineName = "";
                        AppConstants.outlineVerified = 0;
                        // The device update and the next step are started one after the other;
                        // nothing here waits on the device reply.
                        updateUserDevice(user.getInt("user_id"));
                        showInterstitial();
                        // Returning skips the toast below, which is only for rejected sign-ins.
                        return;
                    }
                }
                // optString yields an empty string when message is missing.
                Toast.makeText(SignInActivity.this, root.optString("message"), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
            }
        };
        request.execute();
    }

    /**
     * Links the signed-in user to this device.
     */
    public void updateUserDevice(int userId) {
        HttpRequest request = HttpRequest.create(AppConstants.userDeviceUrl);
        request.method = "POST";
        request.timeout = 120000;
        request.addIntParam("user_id", userId);
        // Sent as an int, taken from AppConstants.deviceId.
        request.addIntParam("devi_id", AppConstants.deviceId);
        request.responseListener = new SignInUpdateCallback();
        request.execute();
    }

    public void showInterstitial() {
        // Both conditions are needed for the ad path; otherwise the user goes straight on.
        if (AppConstants.interstitialAdsEnabled.equals("1") && NetworkUtil.isConnected(this)) {
            // The ad request starts before the dialog; this class never assigns interstitialAd
            // itself, so any value it has after the wait comes from elsewhere.
            c4.a_2.b(this, getString(R.string.admob_interstitial_id), new r3.e_2(new r3.e_2.a_2()),
                    new SignInAdCallback(this));
            progressDialog.setTitle("Please wait");
            progressDialog.setMessage("Ad Loading.....");
            // Not cancelable, so the user cannot dismiss the wait and act on the screen while the
            // timer runs.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Runs once after 6000 ms whether or not an ad arrived; this delay is the only bound
            // on the wait.
            new Handler().postDelayed(() -> {
                AppUtils.stopAdTimer();
                progressDialog.dismiss();
                // Null here means nothing set the field during the wait, so the user is sent on
                // without an ad.
                if (interstitialAd != null) {
                    interstitialAd.c(new SignInInterstitialListener(this));
                    interstitialAd.e(this);
                } else {
                    openNextScreen();
                }
            }, 6000L);
        } else {
            openNextScreen();
        }
    }

    /**
     * Job providers go to JobProviderMainActivity, others to MainActivity; sign-in finishes.
     */
    public final void openNextScreen() {
        Intent intent = new Intent(getApplicationContext(),
                application.isJobProvider() ? JobProviderMainActivity.class : MainActivity.class);
        // CLEAR_TOP removes activities above an existing instance of the target, and finish drops
        // sign-in so Back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
