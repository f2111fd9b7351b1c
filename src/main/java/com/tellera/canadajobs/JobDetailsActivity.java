/*
 * Displays a single job fetched from the detail endpoint and starts the apply screen for it.
 * onCreate reads job_id once into jobId, which both the detail request and the Apply intent use. A
 * banner is loaded only when AppConstants.bannerAdsEnabled is "1". The Apply button is wired
 * before the connectivity check. The detail callback shows the progress bar on start and hides it
 * on finish, and it writes the first data item into the text views through show. onDestroy calls
 * into the banner, when one was created, before the superclass teardown.
 */
package com.tellera.canadajobs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.callbacks.JobDetailsBannerListener;

import base.BaseActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import helpers.BundleFactory;

import org.json.JSONException;
import org.json.JSONObject;

import response.JsonResponseCallback;

import utils.AppConstants;
import utils.NetworkUtil;

/**
 * Shows one job (extra job_id) with an optional banner; Apply opens SendEmail for it.
 */
public class JobDetailsActivity extends BaseActivity {

    public final String logTag = "JobDetailsActivity";

    public String jobId;
    public FrameLayout bannerContainer;
    public r3.AdView bannerAd;
    public View progressBar;
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_details);
        setupActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Job Detail");
        analytics = FirebaseAnalytics.getInstance(this);
        jobId = getIntent().getStringExtra("job_id");
        bannerContainer = findViewById(R.id.banner_container);
        progressBar = findViewById(R.id.progressBar);

        // Any value other than "1" hides the banner area instead.
        if (AppConstants.bannerAdsEnabled.equals("1")) {
            bannerAd = loadBanner(bannerContainer);
            bannerAd.setAdListener(new JobDetailsBannerListener(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        // Wired before the connectivity check, so Apply still opens SendEmail when the detail
        // never loads.
        findViewById(R.id.btn_apply).setOnClickListener(v -> {
            Intent intent = new Intent(this, SendEmail.class);
            intent.putExtra("job_id", jobId);
            // Logged on every tap, before SendEmail starts.
            analytics.logEvent("apply_job_screen_event", BundleFactory.create("apply", "Apply Job"));
            startActivity(intent);
        });

        if (!NetworkUtil.isConnected(this)) {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
            return;
        }
        load(AppConstants.jobDetailUrl + jobId, null, new JsonResponseCallback() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                JSONObject root = json.getJSONObject("JOBS_APP");
                // A non-ok status shows the server message; optString gives an empty string when
                // message is absent, so the toast can then be blank.
                if (!root.getString("status").equals("ok")) {
                    Toast.makeText(JobDetailsActivity.this, root.optString("message"), Toast.LENGTH_LONG).show();
                    return;
                }
                JSONObject item = root.getJSONArray("data").getJSONObject(0);
                show(R.id.txt_title, item.getString("job_title"));
                show(R.id.txt_company, item.getString("outl_name"));
                // Labels are prefixed in code, e.g. a city_name of Toronto shows as "City:
                // Toronto".
                show(R.id.txt_city, "City: " + item.getString("city_name"));
                show(R.id.txt_type, "Type: " + item.getString("job_type"));
                show(R.id.txt_shift, "Shift: " + item.getString("job_shift"));
                show(R.id.txt_salary, "Salary: " + item.getString("job_salary"));
                show(R.id.txt_experience, "Experience: " + item.getString("job_experience"));
                // The description is parsed as HTML and shown as styled text, not as raw markup.
                show(R.id.txt_description, Html.fromHtml(item.getString("job_description")));
            }

            @Override
            public void onFinish() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each id must name a TextView in activity_job_details; any other view type fails the cast.
     */
    public final void show(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onDestroy() {
        // bannerAd stays null when banners were off at creation, hence the check.
        if (bannerAd != null) {
            bannerAd.a();
        }
        super.onDestroy();
    }
}
