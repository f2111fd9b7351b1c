/*
 * Shows the user list layout and manages only its banner. When AppConstants.bannerAdsEnabled is
 * "1", a banner is loaded into the adView view with UserListAdListener attached; otherwise the
 * whole ad layout is hidden. onDestroy calls into the banner only when one was created.
 */
package com.tellera.canadajobs;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.callbacks.UserListAdListener;

import base.BaseActivity;

import r3.AdView;

import utils.AppConstants;

/**
 * User list screen: only its banner area.
 */
public class UserListActivity extends BaseActivity {

    public LinearLayout adLayout;
    public AdView bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        adLayout = findViewById(R.id.ad_layout);

        if (AppConstants.bannerAdsEnabled.equals("1")) {
            bannerAd = loadBanner(findViewById(R.id.adView));
            bannerAd.setAdListener(new UserListAdListener(this));
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Null when banners were off at creation.
        if (bannerAd != null) {
            bannerAd.a();
        }
        super.onDestroy();
    }
}
