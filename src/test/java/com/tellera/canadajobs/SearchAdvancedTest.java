/*
 * Checks the advanced search form: the city spinner loaded for the stored country id, the error
 * for an empty query, the extras passed to the results screen, and the toast shown when no cities
 * arrived. open turns search native ads off and stores the country id before the activity reads
 * it.
 */
package com.tellera.canadajobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import utils.AppConstants;
import utils.PrefsStore;

public class SearchAdvancedTest extends ServerTest {
    private SearchAdvancedActivity open(int countryId) {
        AppConstants.searchNativeAds = "0";
        PrefsStore.putInt("isCountryId", countryId);
        return Robolectric.buildActivity(SearchAdvancedActivity.class).setup().get();
    }

    @Test
    public void citiesOfStoredCountryFillSpinnerAndSearchNeedsQuery() {
        SearchAdvancedActivity a = open(1);
        waitFor(() -> a.citySpinner.getAdapter() != null);
        // Four entries for country 1. Item 1 is Vancouver, which must be sent as city id "2"
        // below.
        assertEquals(4, a.citySpinner.getAdapter().getCount());
        assertEquals("Vancouver", a.citySpinner.getAdapter().getItem(1));
        a.searchButton.performClick(); // empty query is refused on the field
        assertEquals("Please write the query!", a.searchQueryInput.getError().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.searchQueryInput.setText("nurse");
        a.citySpinner.setSelection(1);
        a.searchButton.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("nurse", i.getStringExtra("search_query"));
        assertEquals("2", i.getStringExtra("city_id"));
    }

    @Test
    public void withoutCitiesSearchOnlyToastsLoading() {
        SearchAdvancedActivity a = open(99); // a country without cities: the list never loads
        a.searchQueryInput.setText("nurse");
        int[] steps = {0};
        // Waits a fixed 40 rounds, about 4 s of looper time, because there is no state to wait on.
        waitFor(() -> ++steps[0] > 40); // lets the "No city found" reply arrive
        a.searchButton.performClick();
        // Without a city list, the button only shows a toast and starts nothing.
        assertEquals("Loading...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
