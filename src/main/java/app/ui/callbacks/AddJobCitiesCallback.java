/*
 * Fills AddJobActivity's city spinner from a server reply. Only when JOBS_APP.status is ok,
 * onSuccess adds one CityEntry and one city name for each data entry to the activity's two lists,
 * then binds a new adapter over the names to citySpinner.
 */
package app.ui.callbacks;

import android.widget.ArrayAdapter;

import com.tellera.canadajobs.AddJobActivity;
import com.tellera.canadajobs.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import models.CityEntry;

public final class AddJobCitiesCallback extends response.JsonResponseCallback {
    public final AddJobActivity activity;

    public AddJobCitiesCallback(AddJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        JSONObject object2 = response.getJSONObject("JOBS_APP");
        if (object2.getString("status").equals("ok")) {
            JSONArray jsonArray = object2.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                final CityEntry city = new CityEntry();
                // An entry missing any of the six keys throws JSONException partway through the
                // loop, and the cities added before it stay in both lists.
                city.cityId = jsonobject.getInt("city_id");
                // read only so that a malformed entry fails the response
                jsonobject.getInt("city_coun_id");
                city.countryName = jsonobject.getString("coun_name");
                jsonobject.getString("coun_code");
                city.cityName = jsonobject.getString("city_name");
                jsonobject.getString("city_code");
                // cityNames and cities grow together, so spinner position i matches cities.get(i);
                // the lists are never cleared here, so a repeated reply adds its cities again.
                activity.cityNames.add(jsonobject.getString("city_name"));
                activity.cities.add(city);
            }
            final ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(activity, R.layout.textview_layout, activity.cityNames);
            categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark);
            activity.citySpinner.setAdapter(categoryAdapter);
        }
    }

    @Override
    public void onFinish() {

    }
}
