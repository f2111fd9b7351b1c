/*
 * Loads one job into the edit-job screen and starts the requests that fill its pickers. On an "ok"
 * status each data entry is copied into a new SearchFilter on the activity, along with cityId and
 * categoryId, and the text fields are written. It then starts the categories request, handled by
 * EditJobCategoryHandler, and the cities request for the stored country, handled by
 * EditJobCityHandler. Last, it binds the fixed type and shift options and selects the ones
 * matching the job's values, ignoring case.
 */
package app.ui.callbacks;

import android.text.Html;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.tellera.canadajobs.EditJobActivity;

import models.SearchFilter;
import network.HttpRequest;
import response.JsonResponseCallback;
import utils.AppConstants;
import utils.PrefsStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EditJobResponseHandler extends JsonResponseCallback {
    public final EditJobActivity editJobActivity;

    public EditJobResponseHandler(EditJobActivity activity) {
        this.editJobActivity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        JSONObject root = json.getJSONObject("JOBS_APP");
        // A non-"ok" status leaves the form untouched and starts no follow-up request.
        if (root.getString("status").equals("ok")) {
            JSONArray data = root.getJSONArray("data");
            Log.e("EditJobActivity", "DATA: " + data);
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                // A new SearchFilter is made per entry, so with several entries only the last
                // remains; with an empty array, job keeps whatever it held before.
                this.editJobActivity.job = new SearchFilter();
                this.editJobActivity.job.jobId = item.getString("job_id");
                this.editJobActivity.job.jobOutlineId = item.getString("job_outline_id");
                this.editJobActivity.job.title = item.getString("job_title");
                this.editJobActivity.job.createdAt = item.getString("job_created_at");
                this.editJobActivity.job.designation = item.getString("job_designation");
                this.editJobActivity.job.vacancy = item.getString("job_vacancy");
                this.editJobActivity.job.description = item.getString("job_description");
                this.editJobActivity.job.skills = item.getString("job_skills");
                this.editJobActivity.job.qualification = item.getString("job_qualification");
                this.editJobActivity.job.salary = item.getString("job_salary");
                this.editJobActivity.job.experience = item.getString("job_experience");
                this.editJobActivity.job.type = item.getString("job_type");
                this.editJobActivity.job.shift = item.getString("job_shift");
                this.editJobActivity.cityId = item.getInt("job_city_id");
                // EditJobCategoryHandler reads categoryId to preselect its spinner, so it must be
                // set before that request starts below.
                this.editJobActivity.categoryId = item.getInt("job_cate_id");
            }
            EditJobActivity activity = this.editJobActivity;
            SearchFilter job = activity.job;
            // Copied out for the spinner matching at the end of this method.
            activity.jobType = job.type;
            activity.jobShift = job.shift;
            activity.experienceField.setText(job.experience);
            activity.titleField.setText(activity.job.title);
            activity.designationField.setText(activity.job.designation);
            // The description is rendered from HTML markup through Html.fromHtml rather than set
            // as plain text.
            activity.descriptionField.setText(Html.fromHtml(activity.job.description));
            activity.salaryField.setText(activity.job.salary);
            activity.vacancyField.setText(activity.job.vacancy);
            activity.qualificationField.setText(activity.job.qualification);
            activity.skillsField.setText(activity.job.skills);
            activity.createdAtField.setText(activity.job.createdAt);

            // Both requests start only after the job fields are set, which the category match
            // depends on.
            HttpRequest categoriesRequest = HttpRequest.create(AppConstants.categoriesUrl);
            categoriesRequest.method = "GET";
            categoriesRequest.timeout = 120000;
            categoriesRequest.progressListener = new EditJobLoadingListener(activity);
            categoriesRequest.responseListener = new EditJobCategoryHandler(activity);
            categoriesRequest.execute();

            // The country id stored under isCountryId is appended directly, so id 3 requests
            // citiesUrl followed by "3".
            HttpRequest citiesRequest = HttpRequest.create(AppConstants.citiesUrl + PrefsStore.getInt("isCountryId"));
            citiesRequest.method = "GET";
            citiesRequest.timeout = 120000;
            citiesRequest.progressListener = new EditJobVisibilityListener(activity);
            citiesRequest.responseListener = new EditJobCityHandler(activity);
            citiesRequest.execute();

            ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, EditJobActivity.typeOptions);
            activity.typeSpinner.setAdapter(arrayAdapter);
            // Selects the first option whose text equals jobType ignoring case, then stops; no
            // match leaves the first option.
            for (int i2 = 0; i2 < activity.typeSpinner.getCount(); i2++) {
                if (activity.typeSpinner.getItemAtPosition(i2).toString().equalsIgnoreCase(activity.jobType)) {
                    activity.typeSpinner.setSelection(i2);
                    break;
                }
            }
            ArrayAdapter arrayAdapter2 = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, EditJobActivity.shiftOptions);
            activity.shiftSpinner.setAdapter(arrayAdapter2);
            for (int i3 = 0; i3 < activity.shiftSpinner.getCount(); i3++) {
                if (activity.shiftSpinner.getItemAtPosition(i3).toString().equalsIgnoreCase(activity.jobShift)) {
                    activity.shiftSpinner.setSelection(i3);
                    // A return is enough here because the shift match is the method's last step.
                    return;
                }
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
