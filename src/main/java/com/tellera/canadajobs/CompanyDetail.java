/*
 * Shows one company's details, fetched by the company_id extra, and opens its job list in
 * SearchActivity from the Jobs button. The detail request fills the text views through show, and
 * the total_jobs value it returns replaces the count taken from the extra. When companyAds is "1"
 * and the device is online, the Jobs button first starts an interstitial request, shows a blocking
 * progress dialog and checks after six seconds whether interstitialAd has been set. openNextScreen
 * is the single exit to the job list.
 */
package com.tellera.canadajobs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.callbacks.CompanyBannerAdListener;
import app.ui.callbacks.CompanyDetailAdCallback;
import app.ui.callbacks.CompanyDetailInterstitialListener;

import base.BaseActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import helpers.BundleFactory;

import org.json.JSONException;
import org.json.JSONObject;

import response.JsonResponseCallback;

import utils.AppConstants;
import utils.AppUtils;
import utils.NetworkUtil;

/**
 * Shows one company (extras company_id, company_total_jobs); Jobs opens its job list, after an
 * optional interstitial.
 */
public class CompanyDetail extends BaseActivity {

    /**
     * companyName is set only when the detail response succeeds; if Jobs is tapped before that,
     * openNextScreen passes null.
     */
    public String companyId, companyName;
    public FrameLayout bannerContainer;
    public r3.AdView bannerAd;
    /**
     * Read once, six seconds after the Jobs button is tapped, and cleared in onDestroy.
     */
    public c4.a_2 interstitialAd;
    public ProgressDialog progressDialog;
    public View progressBar;
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        setupActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Company");
        analytics = FirebaseAnalytics.getInstance(this);
        progressDialog = new ProgressDialog(this);
        companyId = getIntent().getStringExtra("company_id");
        String totalJobs = getIntent().getStringExtra("company_total_jobs");
        if (totalJobs != null && !totalJobs.isEmpty()) {
            // Shown immediately from the extra, then overwritten by total_jobs once the detail
            // response arrives.
            show(R.id.txt_total_jobs, "Jobs: " + totalJobs);
        }
        bannerContainer = findViewById(R.id.banner_container);
        progressBar = findViewById(R.id.progressBar);

        if (AppConstants.bannerAdsEnabled.equals("1")) {
            bannerAd = loadBanner(bannerContainer);
            bannerAd.setAdListener(new CompanyBannerAdListener(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        findViewById(R.id.btn_jobs).setOnClickListener(v -> {
            // The interstitial step of HomeActivity's latest-jobs button.
            if (AppConstants.companyAds.equals("1") && NetworkUtil.isConnected(this)) {
                c4.a_2.b(this, getString(R.string.admob_interstitial_id), new r3.e_2(new r3.e_2.a_2()),
                        new CompanyDetailAdCallback(this));
                progressDialog.setTitle("Please wait");
                progressDialog.setMessage("Ad Loading.....");
                progressDialog.setCancelable(false);
                // The dialog is not cancelable, so the user waits out the full delay.
                progressDialog.show();
                // Handler() with no argument uses the current thread's looper, which is the main
                // thread here. 6000L means six seconds.
                new Handler().postDelayed(() -> {
                    AppUtils.stopAdTimer();
                    if (interstitialAd != null) {
                        progressDialog.dismiss();
                        // The dialog is dismissed before c and e are called on the ad. On the
                        // fallback path, openNextScreen dismisses it instead.
                        interstitialAd.c(new CompanyDetailInterstitialListener(this));
                        interstitialAd.e(this);
                    } else {
                        openNextScreen();
                    }
                }, 6000L);
            } else {
                openNextScreen();
            }
        });

        // Returning here skips the detail request, but the Jobs button is already wired and still
        // opens the job list.
        if (!NetworkUtil.isConnected(this)) {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
            return;
        }
        // The company id is appended directly to the URL, and there is no progress listener
        // because onStart and onFinish toggle progressBar themselves.
        load(AppConstants.companyDetailUrl + companyId, null, new JsonResponseCallback() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                JSONObject root = json.getJSONObject("JOBS_APP");
                if (!root.getString("status").equals("ok")) {
                    Toast.makeText(CompanyDetail.this, root.optString("message"), Toast.LENGTH_LONG).show();
                    return;
                }
                // Only the first element of data is used.
                JSONObject item = root.getJSONArray("data").getJSONObject(0);
                companyName = item.getString("outl_name");
                show(R.id.txt_name, companyName);
                show(R.id.txt_email, item.getString("outl_email"));
                show(R.id.txt_description, item.getString("outl_description"));
                show(R.id.txt_city, "City: " + item.getString("city_name"));
                show(R.id.txt_category, "Category: " + item.getString("cate_name"));
                show(R.id.txt_total_jobs, "Jobs: " + item.getString("total_jobs"));
            }

            @Override
            public void onFinish() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The cast means id must refer to a TextView; any other view type throws ClassCastException.
     */
    public final void show(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * Opens the company's job list.
     */
    public final void openNextScreen() {
        // Called on every path into the job list, including those where the dialog was never
        // shown.
        progressDialog.dismiss();
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("company_id", companyId);
        intent.putExtra("company_name", companyName);
        // The event is logged on each visit to the job list, before the activity starts.
        analytics.logEvent("company_jobs_screen_event", BundleFactory.create("company_jobs", "Company Jobs"));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Drops the ad reference so the destroyed activity no longer holds it.
        interstitialAd = null;
        if (bannerAd != null) {
            bannerAd.a();
        }
        super.onDestroy();
    }
}
