/*
 * Fills AddJobActivity's category spinner from a server reply. Only when JOBS_APP.status is ok,
 * onSuccess adds one CategoryEntry and one display name for each data entry to the activity's two
 * lists, then binds a new adapter over the names; onStart and onFinish do nothing.
 */
package app.ui.callbacks;

import android.widget.ArrayAdapter;

import com.tellera.canadajobs.AddJobActivity;
import com.tellera.canadajobs.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import models.CategoryEntry;

public final class AddJobCategoriesCallback extends response.JsonResponseCallback {
    public final AddJobActivity activity;

    public AddJobCategoriesCallback(AddJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        JSONObject object2 = response.getJSONObject("JOBS_APP");
        // Any other status leaves the lists and spinner unchanged, and a missing key makes
        // org.json throw JSONException out of onSuccess.
        if (object2.getString("status").equals("ok")) {
            JSONArray jsonArray = object2.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                final CategoryEntry category = new CategoryEntry();
                category.id = jsonobject.getInt("cate_id");
                category.name = jsonobject.getString("cate_name");
                // Names and entries are appended in the same order, so spinner position i matches
                // categories.get(i); nothing clears either list first, so a repeated reply appends
                // its entries again.
                activity.categoryNames.add(jsonobject.getString("cate_name"));
                activity.categories.add(category);
            }
            final ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(activity, R.layout.textview_layout, activity.categoryNames);
            categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark);
            activity.categorySpinner.setAdapter(categoryAdapter);
        }
    }

    @Override
    public void onFinish() {

    }
}
