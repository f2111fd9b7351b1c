/*
 * Lists the cities of the country stored under isCountryId and opens SearchActivity for the tapped
 * city. A single GET request fills the parallel cityIds and cityNames lists and then sets the list
 * adapter, so row positions index both lists. A banner is added below the list only when
 * AppConstants.bannerAdsEnabled is "1"; otherwise its container is hidden.
 */
package com.tellera.canadajobs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.ui.callbacks.CityBannerAdListener;

import base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import r3.AdView;

import response.JsonResponseCallback;

import utils.AppConstants;
import utils.NetworkUtil;
import utils.PrefsStore;

/**
 * Lists the stored country's cities; a city opens its job search.
 */
public class CityActivity extends BaseActivity {

    public final String logTag = "CityActivity";

    public ListView cityList;
    /**
     * Ids and names are appended together, so index i in either list refers to list row i. Ids
     * stay strings because they are read with getString and passed on as string extras.
     */
    public ArrayList<String> cityIds = new ArrayList<>();
    public ArrayList<String> cityNames = new ArrayList<>();
    public AdView bannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        cityList = findViewById(R.id.list_city);
        FrameLayout adContainer = findViewById(R.id.adView);

        cityList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("city_id", cityIds.get(position));
            intent.putExtra("city_name", cityNames.get(position));
            // The literal text "null" is passed as search_query, not a null reference.
            intent.putExtra("search_query", "null");
            startActivity(intent);
        });

        if (NetworkUtil.isConnected(this)) {
            // A null progress listener is passed because this screen shows no progress indicator.
            load(AppConstants.citiesUrl + PrefsStore.getInt("isCountryId"), null, new JsonResponseCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(JSONObject json) throws JSONException {
                    JSONObject root = json.getJSONObject("JOBS_APP");
                    if (root.getString("status").equals("ok")) {
                        JSONArray data = root.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            cityIds.add(data.getJSONObject(i).getString("city_id"));
                            cityNames.add(data.getJSONObject(i).getString("city_name"));
                        }
                        // The adapter is set only after every city has been appended, so tapping a
                        // row can never reach past the end of cityIds.
                        cityList.setAdapter(new ArrayAdapter<>(CityActivity.this, R.layout.textview_layout, cityNames));
                    } else {
                        // optString yields an empty string when there is no message, so logging
                        // never throws here.
                        Log.e(logTag, root.optString("message"));
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }

        // The flag is compared as the string "1"; any other value hides the container.
        if (AppConstants.bannerAdsEnabled.equals("1")) {
            bannerAdView = loadBanner(adContainer);
            bannerAdView.setAdListener(new CityBannerAdListener(this));
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // bannerAdView is set only when banners are enabled, hence the null check before a() is
        // called.
        if (bannerAdView != null) {
            bannerAdView.a();
        }
        super.onDestroy();
    }
}
