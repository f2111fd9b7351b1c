/*
 * Offers the newer version named in the "version_name" extra. Both buttons go through one onClick
 * that switches on the view id: close opens HomeActivity and finishes, while update tries the
 * store app and falls back to the store's web page.
 */
package com.tellera.canadajobs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import base.BaseActivity;

import helpers.BundleFactory;

public class UpdateYourApp extends BaseActivity implements View.OnClickListener {
    public ImageButton closeButton;
    public Button updateButton;
    public TextView versionText;
    public FirebaseAnalytics analytics;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_your_app);

        analytics = FirebaseAnalytics.getInstance(this);
        MyApplication.getInstance();


        closeButton = (ImageButton) findViewById(R.id.btn_close);
        updateButton = (Button) findViewById(R.id.btn_update);
        versionText = (TextView) findViewById(R.id.txt_version);

        // Requires extras carrying version_name, which SplashActivity.openNextScreen supplies;
        // "8.0" displays as "Version 8.0 Available Now".
        String version = getIntent().getExtras().getString("version_name");
        versionText.setText("Version " + version + " Available Now");

        closeButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_close:
                Intent intent=new Intent(UpdateYourApp.this.getApplicationContext(), HomeActivity.class);
                Bundle bundle = BundleFactory.create("home", "Home App by Update");
                analytics.logEvent("home_screen_event", bundle);
                startActivity(intent);
                // finish keeps Back on HomeActivity from returning to this prompt.
                finish();
                break;
            case R.id.btn_update:
                Bundle bundle1 = BundleFactory.create("update", "Go to Google Play");
                analytics.logEvent("update_app", bundle1);
                // getPackageName makes the store listing match the installed app's id.
                String packageName = getPackageName();
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuffer().append("market://details?id=").append(packageName).toString())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuffer().append("https://play.google.com/store/apps/details?id=").append(packageName).toString())));
                }
                break;
        }
    }
}
