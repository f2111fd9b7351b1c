/*
 * Fills the add-company city spinner from a server response. On an "ok" status, each data entry
 * becomes a CityEntry holding its id, country name and city name, and the city name is also added
 * to a parallel names list. That list then backs a new spinner adapter. Any other status changes
 * nothing.
 */
package app.ui.callbacks;

import android.widget.ArrayAdapter;

import com.tellera.canadajobs.AddCompanyActivity;
import com.tellera.canadajobs.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import response.JsonResponseCallback;
import models.CityEntry;

public final class CityResponseHandler extends JsonResponseCallback {
    public final AddCompanyActivity activity;

    public CityResponseHandler(final AddCompanyActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(final JSONObject json) throws JSONException {
        final JSONObject jobj=json.getJSONObject("JOBS_APP");
        if (jobj.getString("status").equals("ok")) {

            JSONArray jsonarray = jobj.getJSONArray("data");
            // Results are appended to the activity's lists without clearing, so a repeated
            // response duplicates the cities.
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                final CityEntry item = new CityEntry();
                item.cityId = jsonobject.getInt("city_id");
                // The results of this read and of the coun_code and city_code reads are discarded,
                // but each still throws JSONException if its key is missing or has the wrong type.
                jsonobject.getInt("city_coun_id");
                item.countryName = jsonobject.getString("coun_name");
                jsonobject.getString("coun_code");
                item.cityName = jsonobject.getString("city_name");
                jsonobject.getString("city_code");
                // cityNames and cities stay aligned by index, so the spinner's selected position
                // picks the matching CityEntry.
                this.activity.cityNames.add(jsonobject.getString("city_name"));
                this.activity.cities.add(item);
            }
            // The adapter wraps the activity's cityNames list, so the spinner shows every name
            // collected so far.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.activity, R.layout.textview_layout, this.activity.cityNames);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark);
            this.activity.citySpinner.setAdapter(adapter);
        }

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
