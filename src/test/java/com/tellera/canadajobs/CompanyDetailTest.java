/*
 * Robolectric test of the company detail screen. Its fields come from the server reply for company
 * 1. The jobs button opens a search for that company either at once or, with companyAds on, after
 * a progress dialog while the interstitial fails to fill.
 */
package com.tellera.canadajobs;

import static com.tellera.canadajobs.JobDetailsTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;

import utils.AppConstants;

public class CompanyDetailTest extends ServerTest {
    /**
     * Checks that the intent targets SearchActivity with company id "1" and that company's name.
     */
    static void assertCompanySearch(Intent i) {
        assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("company_id"));
        assertEquals("Maple Tech Solutions", i.getStringExtra("company_name"));
    }

    @Test
    public void showsCompanyAndJobsOpensItsSearchAtOnceOrAfterNoFillAd() {
        CompanyDetail a = Robolectric.buildActivity(CompanyDetail.class,
                new Intent().putExtra("company_id", "1").putExtra("company_total_jobs", "99")).setup().get();
        waitFor(() -> !text(a, R.id.txt_name).isEmpty());
        assertEquals("Maple Tech Solutions", text(a, R.id.txt_name));
        assertEquals("jobs@mapletech.example.com", text(a, R.id.txt_email));
        assertEquals("City: Toronto", text(a, R.id.txt_city));
        assertEquals("Category: IT", text(a, R.id.txt_category));
        // The expected count comes from the store's jobs whose job_outline_id is "1", not from the
        // "99" extra, so the screen's number must follow the server.
        int n = 0;
        for (JsonElement e : server.store.jobs) if (e.getAsJsonObject().get("job_outline_id").getAsString().equals("1")) n++;
        assertEquals("Jobs: " + n, text(a, R.id.txt_total_jobs));
        AppConstants.companyAds = "0";
        a.findViewById(R.id.btn_jobs).performClick();
        assertCompanySearch(shadowOf(a).getNextStartedActivity());
        AppConstants.companyAds = "1";
        a.findViewById(R.id.btn_jobs).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.progressDialog.isShowing());
        assertCompanySearch(nextStarted(a));
        assertFalse(a.progressDialog.isShowing());
    }
}
