/*
 * Lets the user type a search text and pick a city, then opens SearchActivity with both. onCreate
 * can request a native ad through a loader wired to SearchNativeAdListener and
 * SearchNativeAdLoadedListener, and it fetches the city list for the stored country id with an
 * asynchronous GET handled by SearchCitiesCallback. The search button does nothing but show
 * "Loading..." until citiesLoaded is 1, then reads the city at the spinner's selected position
 * from cities, so cities has to line up index for index with the spinner entries. Back always
 * opens HomeActivity.
 */
package com.tellera.canadajobs;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import c5.bu;
import c5.cx;
import c5.h30;

import com.library.nativeAd.TemplateView;

import base.BaseActivity;

import app.ui.callbacks.SearchCitiesCallback;
import app.ui.callbacks.SearchNativeAdListener;
import app.ui.callbacks.SearchNativeAdLoadedListener;

import g4.b_2;

import java.util.ArrayList;

import r3.AdLoader;
import r3.AdRequest;

import models.CityEntry;

import utils.AppConstants;
import utils.NetworkUtil;
import utils.PrefsStore;

import z3.a3_2;
import z3.d0_2;
import z3.g0_2;
import z3.j_2;
import z3.n_2;
import z3.o3_2;
import z3.p_2;
import z3.z2_2;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class SearchAdvancedActivity extends BaseActivity {

    public EditText searchQueryInput;
    public AppCompatSpinner citySpinner;
    public Button searchButton;

    /**
     * cities is indexed by the spinner's selected position when the search button is pressed.
     */
    public ArrayList<CityEntry> cities;
    public ArrayList<String> cityNames;

    public LinearLayout nativeAdPlaceholder;
    public TemplateView nativeAdView;
    /**
     * When set, onDestroy calls its a() method.
     */
    public b_2 nativeAd;

    /**
     * Stays 0 until set to 1; while it is 0, the search button only shows a "Loading..." toast.
     */
    public int citiesLoaded = 0;
    public final String logTag = "SearchAdvancedActivity";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // This flag is needed for the status bar colour set on the next line to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        setContentView(R.layout.activity_search_advanced);

        citySpinner = findViewById(R.id.spCity);
        searchQueryInput = findViewById(R.id.search_query);
        searchButton = findViewById(R.id.searchBTN);
        nativeAdPlaceholder = findViewById(R.id.native_placeholder);
        TextView nativeAdLoading = findViewById(R.id.txt_native_loading);
        nativeAdView = findViewById(R.id.native_ad_template);

        cities = new ArrayList<>();
        cityNames = new ArrayList<>();
        // The native ad is requested only when searchNativeAds is "1".
        if (AppConstants.searchNativeAds.equals("1")) {
            // build the native ad loader with its listeners, falling back to an empty loader on failure
            String nativeAdUnitId = getString(R.string.admob_native_id);
            n_2 clientApi = p_2.f.b;
            bu adapterCreator = new bu();
            g0_2 loaderBuilder = (g0_2) new j_2(clientApi, this, nativeAdUnitId, adapterCreator).d(this, false);
            SearchNativeAdListener adListener = new SearchNativeAdListener(SearchAdvancedActivity.this);
            // The two listener registrations are tried separately, so a failure in one is reported
            // and the other is still attempted.
            try {
                loaderBuilder.K2(new o3_2(adListener));
            } catch (RemoteException e) {
                h30.h("Failed to set AdListener.", e);
            }
            SearchNativeAdLoadedListener adLoadedListener = new SearchNativeAdLoadedListener(SearchAdvancedActivity.this);
            try {
                loaderBuilder.b2(new cx(adLoadedListener));
            } catch (RemoteException e) {
                h30.h("Failed to add google native ad listener", e);
            }
            AdLoader adLoader;
            try {
                d0_2 loader = loaderBuilder.c();
                adLoader = new AdLoader(this, loader);
            } catch (RemoteException e) {
                h30.e("Failed to build AdLoader.", e);
                adLoader = new AdLoader(this, new z2_2(new a3_2()));
            }

            adLoader.loadAd(new AdRequest(new AdRequest.Builder()));
        }
        if (NetworkUtil.isConnected(this)) {
            // send the GET request for the city list through the async client
            String citiesUrl = AppConstants.citiesUrl + PrefsStore.getInt("isCountryId");
            AsyncHttpClient client = new AsyncHttpClient();
            AsyncHttpResponseHandler responseHandler = new SearchCitiesCallback(this);
            client.get(citiesUrl, responseHandler);
        } else
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (citiesLoaded == 1) {
                    String cityId = String.valueOf(cities.get(citySpinner.getSelectedItemPosition()).cityId);
                    // The search proceeds when the query is non-empty or the city id is an empty
                    // string; an empty query with a city id such as "12" marks the input with an
                    // error instead.
                    if (searchQueryInput.getText().toString().length() != 0 || cityId.equals("")) {
                        String query = searchQueryInput.getText().toString();

                        Intent nSearch = new Intent(SearchAdvancedActivity.this, SearchActivity.class);
                        // Only search_query and city_id are sent, so SearchActivity sees no
                        // category or company ids.
                        nSearch.putExtra("search_query", query);
                        nSearch.putExtra("city_id", cityId);

                        startActivity(nSearch);
                    } else {
                        searchQueryInput.setError("Please write the query!");
                        Toast.makeText(SearchAdvancedActivity.this, "Search query/something missing!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SearchAdvancedActivity.this, "Loading...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (nativeAd != null) {
            nativeAd.a();
        }
    }

    @Override
    public final void onBackPressed() {
        Intent i = new Intent(SearchAdvancedActivity.this, HomeActivity.class);
        startActivity(i);
    }
}
