/*
 * Fills the edit-job category spinner from a categories reply and preselects the job's current
 * category. Each data entry adds its name to categoryNames and a CategoryEntry to categories. Then
 * categoryNames is bound to categorySpinner and categories is searched for categoryId.
 * EditJobResponseHandler sets categoryId before it starts this request, so the match has a value
 * to compare.
 */
package app.ui.callbacks;

import android.widget.ArrayAdapter;

import com.tellera.canadajobs.EditJobActivity;

import models.CategoryEntry;
import response.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EditJobCategoryHandler extends JsonResponseCallback {
    public final EditJobActivity editJobActivity;

    public EditJobCategoryHandler(EditJobActivity activity) {
        this.editJobActivity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        JSONObject root = json.getJSONObject("JOBS_APP");
        // Any status other than "ok" leaves the lists and the spinner unchanged.
        if (root.getString("status").equals("ok")) {
            JSONArray data = root.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                CategoryEntry categoryEntry = new CategoryEntry();
                categoryEntry.id = item.getInt("cate_id");
                categoryEntry.name = item.getString("cate_name");
                categoryEntry.image = item.getString("cate_image");
                // Both lists are appended to, not cleared, so spinner position i matches
                // categories.get(i) only while the two lists stay in step.
                this.editJobActivity.categoryNames.add(item.getString("cate_name"));
                this.editJobActivity.categories.add(categoryEntry);
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(this.editJobActivity, android.R.layout.simple_spinner_dropdown_item, this.editJobActivity.categoryNames);
            this.editJobActivity.categorySpinner.setAdapter(arrayAdapter);
            // There is no break, so if several entries share the id the last one is selected; with
            // no match the spinner stays on its first item.
            for (int i2 = 0; i2 < this.editJobActivity.categories.size(); i2++) {
                if (this.editJobActivity.categories.get(i2).id == this.editJobActivity.categoryId) {
                    this.editJobActivity.categorySpinner.setSelection(i2);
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
