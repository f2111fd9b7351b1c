/*
 * Robolectric tests for adding a company and then a job, for the checks that keep both forms open,
 * and for loading an existing job into the edit form. They assert against the server store's
 * companies and jobs arrays. The new-job test also searches for its unique title to see the job
 * listed.
 */
package com.tellera.canadajobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import utils.AppConstants;
import utils.PrefsStore;

public class CompanyAndJobTest extends ServerTest {
    /**
     * Returns the first object whose value for key reads as the given string, or null; every
     * element must have the key, since a missing one makes getAsString fail on null.
     */
    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void addCompanyThenAddJobShowsTheNewJobInSearch() {
        String id = newSession("2", "Fay Founder");
        PrefsStore.putInt("isCountryId", 1);
        // outlineId is static and may hold a company from an earlier test, so it is reset here and
        // the submit has to set it.
        AppConstants.outlineId = 0;
        AddCompanyActivity c = Robolectric.buildActivity(AddCompanyActivity.class).setup().get();
        // Both spinners must hold their four entries before selecting, or setSelection could point
        // past the end.
        waitFor(() -> c.categorySpinner.getCount() == 4 && c.citySpinner.getCount() == 4);
        c.nameField.setText("Fay Works");
        c.categorySpinner.setSelection(1);
        // Spinner positions map to ids one higher: category position 1 is id 2, and city position
        // 2 is id 3, as asserted below.
        c.citySpinner.setSelection(2);
        c.findViewById(R.id.btn_submit).performClick();
        Intent next = nextStarted(c);
        assertEquals(AddJobActivity.class.getName(), next.getComponent().getClassName());
        JsonObject company = find(server.store.companies, "outl_user_id", id);
        assertEquals("Fay Works", company.get("outl_name").getAsString());
        assertEquals(2, company.get("outl_cate_id").getAsInt());
        assertEquals(3, company.get("outl_city_id").getAsInt());
        // Adding the company also sets AppConstants.outlineId to the new id, which the job form
        // needs in order to submit.
        assertEquals(company.get("outl_id").getAsInt(), AppConstants.outlineId);
        assertEquals("1", MyApplication.getInstance().getUserHasOutline());

        AddJobActivity j = Robolectric.buildActivity(AddJobActivity.class, next).setup().get();
        waitFor(() -> j.categorySpinner.getCount() == 4 && j.citySpinner.getCount() == 4);
        // nanoTime keeps the title unique, so the search below matches exactly this job.
        String title = "Wrangler" + System.nanoTime();
        j.titleField.setText(title);
        // Type position 1 is "Part Time" and shift position 2 is "Evening"; category position 3
        // and city position 1 become ids 4 and 2.
        j.typeSpinner.setSelection(1);
        j.shiftSpinner.setSelection(2);
        j.categorySpinner.setSelection(3);
        j.citySpinner.setSelection(1);
        j.findViewById(R.id.btn_submit).performClick();
        assertEquals(JobProviderMainActivity.class.getName(), nextStarted(j).getComponent().getClassName());
        JsonObject job = find(server.store.jobs, "job_title", title);
        // The job is linked to the company through job_outline_id equal to outl_id.
        assertEquals(company.get("outl_id").getAsString(), job.get("job_outline_id").getAsString());
        assertEquals("Part Time", job.get("job_type").getAsString());
        assertEquals("Evening", job.get("job_shift").getAsString());
        assertEquals(4, job.get("job_cate_id").getAsInt());
        assertEquals(2, job.get("job_city_id").getAsInt());

        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("search_query", title)).setup().get();
        waitFor(() -> s.recyclerView.getChildCount() == 1);
        TextView row = s.recyclerView.getChildAt(0).findViewById(R.id.txt_job_title);
        assertEquals(title, row.getText().toString());
    }

    @Test
    public void blankCompanyNameOrMissingCompanyStaysOnTheForm() {
        newSession("2", "Nil Company");
        PrefsStore.putInt("isCountryId", 1);
        AddCompanyActivity c = Robolectric.buildActivity(AddCompanyActivity.class).setup().get();
        waitFor(() -> c.citySpinner.getCount() == 4);
        // Submitting with no name shows a toast and starts nothing; peekNextStartedActivity checks
        // without removing the intent.
        c.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Please enter the company name".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(c).peekNextStartedActivity());

        // With no company id set, the job form refuses to submit and stores nothing.
        AppConstants.outlineId = 0;
        AddJobActivity j = Robolectric.buildActivity(AddJobActivity.class).setup().get();
        waitFor(() -> j.citySpinner.getCount() == 4);
        j.titleField.setText("Orphan Job");
        j.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Please add your company first".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(j).peekNextStartedActivity());
        assertNull(find(server.store.jobs, "job_title", "Orphan Job"));
    }

    @Test
    public void editJobFillsFormAndSelectsCategoryCityTypeAndShift() {
        PrefsStore.putInt("isCountryId", 1);
        // Job 14's stored values are expected in the text fields and as the selected spinner
        // items.
        EditJobActivity e = Robolectric.buildActivity(EditJobActivity.class, new Intent().putExtra("job_id", "14")).setup().get();
        waitFor(() -> e.categorySpinner.getCount() > 0 && e.citySpinner.getCount() > 0);
        assertEquals("Inside Sales Coordinator", e.titleField.getText().toString());
        assertEquals("$68,000/year", e.salaryField.getText().toString());
        assertEquals("Sales", e.categorySpinner.getSelectedItem());
        assertEquals("Montreal", e.citySpinner.getSelectedItem());
        assertEquals("Contract", e.typeSpinner.getSelectedItem());
        assertEquals("Night", e.shiftSpinner.getSelectedItem());
    }
}
