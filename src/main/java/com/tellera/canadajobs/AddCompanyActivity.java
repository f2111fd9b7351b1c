/*
 * Form screen where a job provider creates a company. onCreate starts two GET requests, one for
 * categories and one for the stored country's cities, whose handlers fill the parallel name and
 * entry lists behind the two spinners. submitCompany reads the selected spinner positions, maps
 * them to ids through those lists and posts the form fields together with the session user id.
 * setLoading swaps the progress bar and the form while a list is loading.
 */
package com.tellera.canadajobs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import app.ui.callbacks.AddCompanyFinishCallback;
import app.ui.callbacks.AddCompanyProgressCallback;
import app.ui.callbacks.AddCompanyResponseHandler;
import app.ui.callbacks.AddCompanyStartCallback;
import app.ui.callbacks.CategoryResponseHandler;
import app.ui.callbacks.CityResponseHandler;

import base.BaseActivity;

import java.util.ArrayList;

import models.CategoryEntry;
import models.CityEntry;

import network.HttpRequest;

import utils.AppConstants;
import utils.NetworkUtil;
import utils.PrefsStore;

/**
 * Company form for a job provider: loads categories and cities, then posts the new company.
 */
public class AddCompanyActivity extends BaseActivity {

    public MyApplication application;
    public ProgressDialog progressDialog;
    /**
     * Display names kept parallel to categories, so spinner position i indexes categories.get(i)
     * in submitCompany.
     */
    public ArrayList<String> categoryNames = new ArrayList<>();
    public ArrayList<CategoryEntry> categories = new ArrayList<>();
    public Spinner categorySpinner;
    /**
     * Parallel to cities in the same way, for the city spinner.
     */
    public ArrayList<String> cityNames = new ArrayList<>();
    public ArrayList<CityEntry> cities = new ArrayList<>();
    public Spinner citySpinner;
    public EditText nameField, emailField, descriptionField;
    public ProgressBar progressBar;
    public View formLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_company);
        setupActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Add Company");
        application = MyApplication.getInstance();
        progressDialog = new ProgressDialog(this);

        nameField = findViewById(R.id.edt_name);
        emailField = findViewById(R.id.edt_email);
        descriptionField = findViewById(R.id.edt_description);
        categorySpinner = findViewById(R.id.spinner_category);
        citySpinner = findViewById(R.id.spinner_city);
        progressBar = findViewById(R.id.progressBar);
        formLayout = findViewById(R.id.form_layout);

        if (NetworkUtil.isConnected(this)) {
            // Both requests start at once and may finish in either order. Only the city URL
            // depends on stored state, namely the country id saved under isCountryId.
            load(AppConstants.categoriesUrl, new AddCompanyStartCallback(this), new CategoryResponseHandler(this));
            load(AppConstants.citiesUrl + PrefsStore.getInt("isCountryId"), new AddCompanyFinishCallback(this), new CityResponseHandler(this));
        } else {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }

        // The button is wired even when offline, because submitCompany checks the connection again
        // itself.
        findViewById(R.id.btn_submit).setOnClickListener(v -> submitCompany());
    }

    /**
     * Shows the progress bar in place of the form while a list loads.
     */
    public static void setLoading(AddCompanyActivity activity, boolean loading) {
        // Exactly one of the bar and the form is visible at any time.
        activity.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        activity.formLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    public final void submitCompany() {
        int category = categorySpinner.getSelectedItemPosition();
        int city = citySpinner.getSelectedItemPosition();
        // getSelectedItemPosition returns -1 when a spinner has no selection, for example when its
        // list never loaded, and the lists are not indexed in that case.
        if (category < 0 || city < 0) {
            Toast.makeText(this, "Please select category and city", Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtil.isConnected(this)) {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_LONG).show();
        } else {
            HttpRequest request = HttpRequest.create(AppConstants.addCompanyUrl);
            request.method = "POST";
            // 120000 ms is two minutes, the same timeout BaseActivity.load uses.
            request.timeout = 120000;
            request.addParam("user_id", application.getSessionUserId());
            request.addParam("outl_name", nameField.getText().toString());
            request.addParam("outl_email", emailField.getText().toString());
            request.addParam("outl_description", descriptionField.getText().toString());
            // Ids are taken from the entry lists at the selected positions, so those lists must
            // stay in step with their spinners.
            request.addIntParam("outl_cate_id", categories.get(category).id);
            request.addIntParam("outl_city_id", cities.get(city).cityId);
            request.progressListener = new AddCompanyProgressCallback(this);
            request.responseListener = new AddCompanyResponseHandler(this);
            request.execute();
        }
    }
}
