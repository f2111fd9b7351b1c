/*
 * Loads city options for SearchAdvancedActivity from a raw HTTP reply. onSuccess decodes the body
 * and parses JOBS_APP. When the status is ok, it adds a CityEntry and a name for each data entry
 * to the activity's two lists, rebinds citySpinner, and sets citiesLoaded to 1 if any city is
 * present. Parse errors and request failures set citiesLoaded to 0.
 */
package app.ui.callbacks;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.tellera.canadajobs.R;
import com.tellera.canadajobs.SearchAdvancedActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import models.CityEntry;

public final class SearchCitiesCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
    public final SearchAdvancedActivity activity;

    public SearchCitiesCallback(SearchAdvancedActivity searchAdvancedActivity) {
        this.activity = searchAdvancedActivity;
    }

    public void onStart() {
    }

    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
        // The bytes are decoded with the platform's default charset.
        String body = new String(responseBody);
        // An empty body shows a No Records toast and leaves the lists, spinner and citiesLoaded
        // untouched.
        if (body.length() == 0) {
            Toast.makeText(this.activity, "No Records", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            JSONObject reply = json.getJSONObject("JOBS_APP");
            if (reply.getString("status").equals("ok")) {
                JSONArray data = reply.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonobject = data.getJSONObject(i);
                    CityEntry city = new CityEntry();
                    city.cityId = jsonobject.getInt("city_id");
                    // read only so that a malformed entry fails the response
                    jsonobject.getInt("city_coun_id");
                    city.countryName = jsonobject.getString("coun_name");
                    jsonobject.getString("coun_code");
                    city.cityName = jsonobject.getString("city_name");
                    jsonobject.getString("city_code");
                    // The two lists grow in the same order, so spinner position i matches
                    // cities.get(i); neither is cleared first, so a repeated reply adds its cities
                    // again.
                    this.activity.cityNames.add(jsonobject.getString("city_name"));
                    this.activity.cities.add(city);
                }
                ArrayAdapter spinnerAdapter = new ArrayAdapter(this.activity, R.layout.textview_layout, this.activity.cityNames);
                spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark);
                this.activity.citySpinner.setAdapter(spinnerAdapter);
                // The check runs after the append, so it also counts cities from earlier replies.
                // An ok reply with empty data and no earlier cities leaves citiesLoaded as it was;
                // it is not set to 0.
                if (!this.activity.cities.isEmpty()) {
                    this.activity.citiesLoaded = 1;
                }
            }
        } catch (JSONException e) {
            android.util.Log.e(activity.logTag, "ERROR: CATCH EXCEPTION: " + e.getMessage());
            activity.citiesLoaded = 0;
        }
    }

    /**
     * Any transport error or failing HTTP status ends here and marks the cities as not loaded,
     * without touching the lists or spinner.
     */
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] bytes, Throwable throwable) {
        android.util.Log.e(activity.logTag, "ERROR: onFailure: statusCode " + statusCode + "\n Header: " + headers
                + "\n responseBody: " + bytes + "\n error:" + throwable.getMessage());
        activity.citiesLoaded = 0;
    }
}
