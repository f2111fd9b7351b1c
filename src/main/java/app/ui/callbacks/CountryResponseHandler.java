/*
 * Fills the edit-profile country spinner from a server response and then selects the user's
 * current country. On an "ok" status, each entry adds a Country holding only its id, and its name
 * is added to a parallel list. The adapter is built over that name list, and the selection is then
 * set by matching ids against the activity's selectedCountryId.
 */
package app.ui.callbacks;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.tellera.canadajobs.EditProfileActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import response.JsonResponseCallback;
import models.Country;

public final class CountryResponseHandler extends JsonResponseCallback {
    public final EditProfileActivity activity;

    public CountryResponseHandler(final EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(final JSONObject json) throws JSONException {
        final JSONObject jobj=json.getJSONObject("JOBS_APP");
        if (jobj.getString("status").equals("ok")) {

            JSONArray jsonarray = jobj.getJSONArray("data");
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                final Country item = new Country();
                // The id is kept as a string and parsed only when the selection is matched below;
                // the name is not stored on Country.
                item.id = jsonobject.getString("coun_id");
                // These two reads are discarded, but each throws JSONException if its key is
                // absent.
                jsonobject.getString("coun_name");
                jsonobject.getString("coun_code");
                this.activity.countryNames.add(jsonobject.getString("coun_name"));
                this.activity.countries.add(item);
            }
            Log.e("SignUpActivity", "ArrayList: " + this.activity.countryNames);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, this.activity.countryNames);
            // Rows come from the platform's simple dropdown layout rather than the app's own
            // layouts.
            this.activity.countrySpinner.setAdapter(adapter);
            // For example, with ids "3" and "5" and selectedCountryId 5, position 1 is selected.
            // If ids repeat, the last match wins; with no match, the spinner keeps its default
            // position. A non-numeric id throws NumberFormatException.
            for (int j=0; j < this.activity.countries.size(); j++) {
                if (Integer.parseInt(this.activity.countries.get(j).id)==this.activity.selectedCountryId) {
                    this.activity.countrySpinner.setSelection(j);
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
