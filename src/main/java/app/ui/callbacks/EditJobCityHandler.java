/*
 * Turns the city-list reply into spinner entries on EditJobActivity. Each city's name is appended
 * to cityNames and the full entry to cities, and then the entry whose id matches the activity's
 * cityId is selected.
 */
package app.ui.callbacks;

import android.widget.ArrayAdapter;

import com.tellera.canadajobs.EditJobActivity;

import models.CityEntry;
import response.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the city spinner and selects the job's cityId. It does nothing unless status is "ok".
 */
public final class EditJobCityHandler extends JsonResponseCallback {
    public final EditJobActivity editJobActivity;

    public EditJobCityHandler(EditJobActivity activity) {
        this.editJobActivity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        // Here JOBS_APP is an object holding status and data, and a missing key throws
        // JSONException.
        JSONObject root = json.getJSONObject("JOBS_APP");
        if (root.getString("status").equals("ok")) {
            JSONArray data = root.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                CityEntry cityEntry = new CityEntry();
                cityEntry.cityId = item.getInt("city_id");
                cityEntry.countryName = item.getString("coun_name");
                cityEntry.cityName = item.getString("city_name");
                // Names and entries are appended in the same order, so spinner position i
                // corresponds to cities.get(i).
                this.editJobActivity.cityNames.add(cityEntry.cityName);
                this.editJobActivity.cities.add(cityEntry);
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this.editJobActivity, android.R.layout.simple_spinner_dropdown_item, this.editJobActivity.cityNames);
            this.editJobActivity.citySpinner.setAdapter(arrayAdapter);
            // The loop does not stop at the first match, so with duplicate ids the last one ends
            // up selected. With no match, the spinner keeps its first item.
            for (int i2 = 0; i2 < this.editJobActivity.cities.size(); i2++) {
                if (this.editJobActivity.cities.get(i2).cityId == this.editJobActivity.cityId) {
                    this.editJobActivity.citySpinner.setSelection(i2);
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
