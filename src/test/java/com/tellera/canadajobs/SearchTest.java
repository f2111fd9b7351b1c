/*
 * Tests the paged search results. Scrolling loads pages of ten until the server's job count is
 * reached, and pull-to-refresh reloads the first page. Query and city filters narrow the results,
 * an ampersand in a query matches literally, and a query with no hits shows the not-found layout.
 * open turns banner ads off and passes the query and city as extras, using the string "null" for
 * each filter that is not set.
 */
package com.tellera.canadajobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashSet;
import java.util.Map;

import models.SearchFilter;

import org.junit.Test;
import org.robolectric.Robolectric;

import utils.AppConstants;

public class SearchTest extends ServerTest {
    private SearchActivity open(String query, String cityId) {
        AppConstants.bannerAdsEnabled = "0";
        Intent i = new Intent().putExtra("search_query", query).putExtra("city_id", cityId)
                .putExtra("cate_id", "null").putExtra("company_id", "null");
        return Robolectric.buildActivity(SearchActivity.class, i).setup().get();
    }

    /**
     * Counts unique job ids, so a page loaded twice cannot inflate the count.
     */
    private static int distinctJobs(SearchActivity a) {
        HashSet<String> ids = new HashSet<>();
        for (SearchFilter j : a.adapter.items) ids.add(j.jobId);
        return ids.size();
    }

    private static void scrollToEnd(SearchActivity a) {
        // Scrolling to the last item is what triggers the next page request.
        a.recyclerView.scrollToPosition(a.adapter.getItemCount() - 1);
    }

    @Test
    public void pagesLoadOnScrollRefreshReloadsFirstPageAndClickOpensDetails() throws Exception {
        int total = server.store.jobs.size();
        SearchActivity a = open("null", "null");
        waitFor(() -> a.adapter.getItemCount() == 10);
        // With 25 jobs, for example, the loop waits for 20 items and then for min(30, 25) = 25,
        // and no null placeholder may remain.
        for (int n = 20; n < total + 10; n += 10) { // each scroll to the end fetches the next page
            int want = Math.min(n, total);
            scrollToEnd(a);
            waitFor(() -> a.adapter.getItemCount() == want && !a.adapter.items.contains(null));
        }
        assertEquals(total, distinctJobs(a));
        // Waits a fixed 20 rounds, since a request that is never made leaves nothing to wait on.
        scrollToEnd(a); // past total_records nothing more is asked for
        int[] steps = {0};
        waitFor(() -> ++steps[0] > 20);
        assertEquals(total, a.adapter.getItemCount());
        // The refresh listener is a private field, so it is read by reflection and called
        // directly, as a pull gesture would.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.refreshLayout)).onRefresh(); // pull-to-refresh
        waitFor(() -> a.adapter.getItemCount() == 10 && !a.refreshLayout.isRefreshing());
        assertEquals(10, distinctJobs(a));
        // the interstitial step gets no fill, so the details open afterwards
        AppConstants.interstitialAdsEnabled = "1";
        AppConstants.adsClick = "1";
        AppConstants.adCountLimit = "3";
        AppConstants.interstitialClickCount = 0;
        AppConstants.intervalTimeSeconds = 0;
        waitFor(() -> a.recyclerView.findViewHolderForAdapterPosition(0) != null);
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted(a);
        assertEquals(JobDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.adapter.items.get(0).jobId, next.getStringExtra("job_id"));
    }

    @Test
    public void queryAndCityNarrowResultsAndNothingFoundShowsNotFound() {
        SearchActivity a = open("web developer", "1");
        waitFor(() -> a.adapter.getItemCount() > 0);
        for (SearchFilter j : a.adapter.items) {
            assertEquals("Toronto", j.cityName);
            // The job title is the failure message, naming any job that did not match.
            assertTrue(j.title, j.title.contains("Web") && j.title.contains("Developer"));
        }
        assertEquals(View.GONE, a.notFoundLayout.getVisibility());
        for (String title : new String[]{"Glass & Mirror Installer", "Glass Cutter"})
            server.store.handle("add_job", Map.of("job_outline_id", "3", "job_title", title, "job_city_id", "1"), "");
        SearchActivity amp = open("glass & mirror", "1"); // "&" stays part of the words
        waitFor(() -> amp.adapter.getItemCount() > 0);
        assertEquals(1, amp.adapter.getItemCount());
        assertEquals("Glass & Mirror Installer", amp.adapter.items.get(0).title);
        SearchActivity none = open("zzqx nothing", "null");
        waitFor(() -> none.notFoundLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.refreshLayout.getVisibility());
        assertEquals(0, none.adapter.getItemCount());
    }
}
