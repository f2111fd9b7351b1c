/*
 * Fills the add-company category spinner from a server response. On an "ok" status, each data
 * entry becomes a CategoryEntry, and its name is added to a parallel list. That name list then
 * backs a new spinner adapter.
 */
package app.ui.callbacks;

import android.widget.ArrayAdapter;

import com.tellera.canadajobs.AddCompanyActivity;
import com.tellera.canadajobs.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import response.JsonResponseCallback;
import models.CategoryEntry;

public final class CategoryResponseHandler extends JsonResponseCallback {
    public final AddCompanyActivity activity;

    public CategoryResponseHandler(final AddCompanyActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(final JSONObject json) throws JSONException {
        final JSONObject jobj=json.getJSONObject("JOBS_APP");
        // Any other status leaves the lists and the spinner untouched, with no message shown.
        if (jobj.getString("status").equals("ok")) {

            JSONArray jsonarray = jobj.getJSONArray("data");
            // Entries are appended without clearing, so handling a second response duplicates
            // every category.
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                final CategoryEntry item = new CategoryEntry();
                item.id = jsonobject.getInt("cate_id");
                item.name = jsonobject.getString("cate_name");
                // Both lists grow together, so spinner position i matches categories.get(i); for
                // example, the third name shown belongs to the third CategoryEntry.
                this.activity.categoryNames.add(jsonobject.getString("cate_name"));
                this.activity.categories.add(item);
            }
            // The adapter is rebuilt over the whole names list each time, so the spinner shows
            // every name added so far.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.textview_layout, this.activity.categoryNames);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark);
            this.activity.categorySpinner.setAdapter(adapter);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
