package com.tellera.canadajobs;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.callbacks.UserListAdListener;

import base.BaseActivity;

import r3.AdRequest;
import r3.AdSize;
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
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(getString(R.string.admob_banner_id));
            ((FrameLayout) findViewById(R.id.adView)).addView(bannerAd);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            bannerAd.setAdSize(AdSize.a(this, (int) (metrics.widthPixels / metrics.density)));
            bannerAd.setAdListener(new UserListAdListener(this));
            bannerAd.loadAd(new AdRequest(new AdRequest.Builder()));
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.a();
        }
        super.onDestroy();
    }
}
