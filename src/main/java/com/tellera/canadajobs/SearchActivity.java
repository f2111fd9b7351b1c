/*
 * Shows a paged list of jobs matching a search text, city, category or company passed in the
 * launching intent. onCreate reads the extras, picks the title, sets up the list and an optional
 * banner ad, then calls loadJobs for page 1, or shows a no-internet message instead. loadJobs
 * waits a second, builds the search URL and runs JobSearchTask, whose onPostExecute parses the
 * JSON, appends the jobs to the adapter and stores totalRecords. The adapter's load-more listener
 * compares totalRecords with the item count to decide whether to ask for another page, and a swipe
 * refresh empties the adapter and starts again from page 1. Job clicks feed a shared click counter
 * that decides between loading an interstitial ad and calling openJobDetails directly.
 */
package com.tellera.canadajobs;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import base.BaseActivity;

import app.ui.callbacks.SearchRefreshRunnable;
import app.ui.callbacks.SearchResultRunnable;
import app.ui.callbacks.SearchBannerAdListener;
import app.ui.callbacks.SearchInterstitialAdCallback;

import c4.InterstitialAd;

import r3.AdRequest;
import r3.AdSize;
import r3.AdView;

import adapters.JobsAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import models.SearchFilter;

import utils.ItemSpacingDecoration;
import utils.AppConstants;
import utils.AppUtils;
import utils.NetworkUtil;

public class SearchActivity extends BaseActivity {

    public final String LOG_TAG = "SearchActivity";

    public JobsAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    public LinearLayout notFoundLayout;

    /**
     * Initial backing list handed to JobsAdapter; later pages reach the adapter through insertData
     * rather than through this field.
     */
    public ArrayList<SearchFilter> jobList = new ArrayList<>();
    /**
     * Zero serves several roles here: page numbers start at DEFAULT_VALUE + 1, a non-ok response
     * resets totalRecords to it, onLoadMore treats it as "no page", and the no-internet branch
     * passes it to setTextAppearance.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Total count reported by the last "ok" response; load-more only requests another page while
     * this is larger than the adapter's item count, so 0 stops paging.
     */
    public int totalRecords = 0;
    /**
     * Page 1; loadJobs treats this page as a fresh load that shows the swipe spinner, while higher
     * pages use the adapter's loading state.
     */
    public int startPage = DEFAULT_VALUE + 1;

    public TextView noItemText;

    /**
     * Read from the intent extras and may be null when an extra is absent; they are concatenated
     * into the request URL unchanged, so a null id is sent as the text "null".
     */
    public String cityId, categoryId, companyId, searchQuery;
    public String cityName, categoryName, companyName;

    public FrameLayout adContainer;
    public LinearLayout adLayout;
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;

    public AdView bannerAd;

    /**
     * Rebuilt on every response, so it only ever holds the page just parsed.
     */
    public ArrayList<SearchFilter> searchResults;

    public FirebaseAnalytics analytics;

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_item);

        analytics = FirebaseAnalytics.getInstance(this);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        noItemText = findViewById(R.id.txt_no_found_item);
        progressDialog = new ProgressDialog(this);
        notFoundLayout = findViewById(R.id.lyt_not_found);

        ProgressBar progressBar = findViewById(R.id.progressBar);
        refreshLayout = findViewById(R.id.swipe_refresh_layout_home);
        refreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorGreen, R.color.colorBlue, R.color.colorRed);
        recyclerView = findViewById(R.id.vertical_courses_list);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration(this);
        recyclerView.addItemDecoration(itemDecoration);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            cityId = b.getString("city_id");
            cityName = b.getString("city_name");
            categoryId = b.getString("cate_id");
            categoryName = b.getString("cate_name");
            companyId = b.getString("company_id");
            companyName = b.getString("company_name");
            searchQuery = b.getString("search_query");
        }

        // Title order: the city name wins only when search_query is the literal text "null";
        // otherwise category, then company, then the query itself. Example: city_id "12" with
        // search_query "nurse" and no category or company gives the title "nurse".
        if (cityId != null && !cityId.isEmpty() && !cityId.equals("null") && searchQuery.equals("null")) {
            setTitle(cityName);
        } else if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals("null")) {
            setTitle(categoryName);
        } else if (companyId != null && !companyId.isEmpty() && !companyId.equals("null")) {
            setTitle(companyName);
        } else
            setTitle(searchQuery);

        adLayout = findViewById(R.id.ad_layout);
        adContainer = findViewById(R.id.adView);
        // The adapter is created before the click and load-more listeners below are assigned to
        // its public fields.
        adapter = new JobsAdapter(this, recyclerView, jobList);

        recyclerView.setAdapter(adapter);

/* Ads section start
 ******************************************************************************************************************/
        if (AppConstants.bannerAdsEnabled.equals("1")) {
            // The banner is built only when bannerAdsEnabled is "1"; any other value hides the
            // whole ad row.
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(getResources().getString(R.string.admob_banner_id));
            adContainer.addView(bannerAd);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder);

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts the screen width to density-independent pixels, e.g. 1080 px at density 3.0
            // gives 360.
            int adWidth = (int) (widthPixels / density);

            AdSize adSize = AdSize.a(this, adWidth);
            bannerAd.setAdSize(adSize);
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new SearchBannerAdListener(this));
        } else {
            adLayout.setVisibility(View.GONE);
        }

        adapter.onItemClickListener = new JobsAdapter.OnJobClickListener() {
            @Override
            public void onJobClick(View view, SearchFilter j) {
                // The counter is static in AppConstants, so it survives across instances of this
                // activity; an ad is attempted only on the click where it equals adsClick exactly.
                AppConstants.interstitialClickCount += 1;
                // adsClick must hold an integer string, or Integer.parseInt throws
                // NumberFormatException on the click.
                if (AppConstants.interstitialAdsEnabled.equals("1") && AppConstants.interstitialClickCount == Integer.parseInt(AppConstants.adsClick)) {
                    // When AppUtils.canShowAd is false, or the count doesn't match, the job
                    // details open at once with no ad.
                    if (AppUtils.canShowAd()) {
                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest adRequest = new AdRequest(builder);
                        InterstitialAd.load(SearchActivity.this,
                                getResources().getString(R.string.admob_interstitial_id),
                                adRequest,
                                new SearchInterstitialAdCallback(SearchActivity.this)
                        );

                        // The dialog can't be cancelled by the user; onStop dismisses it, and the
                        // runnable posted six seconds later carries the clicked job.
                        progressDialog.setTitle("Please wait");
                        progressDialog.setMessage("Ad Loading.....");
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        final Handler handler = new Handler();
                        handler.postDelayed(new SearchResultRunnable(SearchActivity.this, j), 6000);
                    } else {
                        openJobDetails(j);
                    }
                } else {
                    openJobDetails(j);
                }
                // Resetting to 1 rather than 0 shortens later cycles. Example with adsClick "3"
                // and adCountLimit "5": ads are tried on clicks 3, 7, 11, because click 5 resets
                // the count to 1 and click 7 brings it back to 3.
                if(AppConstants.interstitialClickCount == Integer.parseInt(AppConstants.adCountLimit)){
                    AppConstants.interstitialClickCount=1;
                }
            }
        };
/* Ads section ends
 ******************************************************************************************************************/

        adapter.onLoadMoreListener = new JobsAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int current_page) {
                // The paging decision is deferred to a later pass on the UI thread through
                // recyclerView.post rather than run inside the adapter's callback.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {

                        // Example: totalRecords 45, 20 items shown, current_page 2 gives
                        // loadJobs(3); once the item count reaches totalRecords, or the page is 0,
                        // setLoaded ends the loading state without a request.
                        if (totalRecords > adapter.getItemCount() && current_page != DEFAULT_VALUE)
                            loadJobs(current_page + 1);
                        else
                            adapter.setLoaded();
                    }
                });
            }
        };

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new list replaces the adapter's items so the old results vanish before page 1
                // is fetched again.
                adapter.items = new ArrayList<>();
                adapter.notifyDataSetChanged();
                loadJobs(startPage);
            }
        });

        // Offline at start: the HTML message is shown, the list and refresh layout are hidden, and
        // no request is sent.
        if (!NetworkUtil.isConnected(SearchActivity.this)) {
            Log.e(LOG_TAG, "No internet");

            noItemText.setTextAppearance(DEFAULT_VALUE);
            String noInternetText = "<b style='font-size: 19px; text-align: center;'>No Internet Connection!</b><br>"
                    + "<p style='font-size:12px';text-align: center;>Please Check your connection and try again.</p>";
            noItemText.setText(Html.fromHtml(noInternetText, Html.FROM_HTML_MODE_COMPACT));
            notFoundLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            loadJobs(startPage);
        }
    }

    /**
     * Runs the HTTP fetch off the UI thread; strings[0] is the complete URL built in loadJobs.
     */
    @SuppressLint("StaticFieldLeak")
    public final class JobSearchTask extends AsyncTask<String, Void, String> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            refreshLayout.post(new SearchRefreshRunnable(SearchActivity.this));
        }

        @Override
        public final String doInBackground(String... strings) {
            return NetworkUtil.getJson(strings[0]);
        }

        @Override
        public final void onPostExecute(String jsonStr) {
            super.onPostExecute(jsonStr);
            // The spinner is stopped before parsing, so it stops for error responses too.
            refreshLayout.setRefreshing(false);
            searchResults = new ArrayList<SearchFilter>();
            if (jsonStr != null && jsonStr.length() != 0) {

                try {
                    // Expects a root object "JOBS_APP" holding status, total_records and a data
                    // array; a missing key throws JSONException, which is caught below, and jobs
                    // fully read before the failure are still inserted.
                    JSONObject jSonObject = new JSONObject(jsonStr).getJSONObject("JOBS_APP");
                    Log.e(LOG_TAG, "Main array: JOBS_APP");

                    if (jSonObject.getString("status").equals("ok")) {

                        totalRecords = jSonObject.getInt("total_records");
                        JSONArray jsonArray = jSonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);

                            SearchFilter job = new SearchFilter();

                            job.jobId = obj.getString("job_id");
                            job.jobOutlineId = obj.getString("job_outline_id");
                            job.title = obj.getString("job_title");
                            job.companyName = obj.getString("outl_name");
                            job.createdAt = obj.getString("job_created_at");
                            job.designation = obj.getString("job_designation");
                            job.cityName = obj.getString("city_name");
                            job.companyEmail = obj.getString("outl_email");
                            job.userSource = obj.getString("user_source");
                            searchResults.add(job);
                        }
                    } else {
                        // A non-ok status sets totalRecords to zero, which stops further paging,
                        // and insertData then receives an empty list.
                        totalRecords = DEFAULT_VALUE;
                        Log.e(LOG_TAG, jSonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.insertData(searchResults);
                // The empty state depends on the adapter's total count, so an empty later page
                // leaves the earlier results visible.
                if (adapter.getItemCount() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    notFoundLayout.setVisibility(View.VISIBLE);
                } else {
                    notFoundLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // A null or empty response shows the not-found layout without changing the refresh
                // layout's visibility.
                notFoundLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The same bundle is logged as the analytics event's parameters and sent as the intent extras;
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing JobDetailsActivity in the
     * task and reuses it.
     */
    public final void openJobDetails(SearchFilter j) {
        Log.e(LOG_TAG, "JOB ID: " + j.jobId);
        Intent n = new Intent(SearchActivity.this, JobDetailsActivity.class);
        Bundle b = new Bundle();
        b.putString("job_id", j.jobId);
        b.putString("sdetail", "Job Detail by Search");

        analytics.logEvent("job_detail_screen_event", b);

        n.putExtras(b);
        n.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(n);
    }

    public final void loadJobs(final int current_page) {

        // Page 1 shows the swipe spinner; any later page instead puts the adapter into its loading
        // state.
        if (current_page == DEFAULT_VALUE + 1) {
            refreshLayout.post(new SearchRefreshRunnable(this));
        } else {
            adapter.setLoading();
        }

        // using handler to delay the request by a second
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Spaces become hyphens and the result is URL-encoded, e.g. "senior dev ops"
                // becomes "senior-dev-ops" and the URL ends
                // "senior-dev-ops&city_id=12&cate_id=null&outl_id=null&page=1"; a null query is
                // appended as "null".
                String formattedSearchItem = searchQuery;
                String urlFiler = AppConstants.jobSearchUrl + "";
                if (searchQuery != null && !searchQuery.isEmpty())
                    formattedSearchItem = Uri.encode(searchQuery.replace(' ', '-'));
                // Connectivity is checked again because the request runs a second after the call;
                // when offline only a toast is shown.
                if (NetworkUtil.isConnected(SearchActivity.this)) {
                    new JobSearchTask().execute(urlFiler + formattedSearchItem + "&city_id=" + cityId + "&cate_id=" + categoryId + "&outl_id=" + companyId + "&page=" + current_page);
                } else {
                    Toast.makeText(SearchActivity.this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
                }
            }
        }, 1000);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Closes the ad loading dialog whenever the activity leaves the screen, so it is not left
        // showing after a stop.
        progressDialog.dismiss();
    }

    @Override
    public final void onDestroy() {
        // bannerAd is non-null only when banner ads were enabled in onCreate, so a() is called
        // only then.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        if (bannerAd != null) {
            bannerAd.a();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
