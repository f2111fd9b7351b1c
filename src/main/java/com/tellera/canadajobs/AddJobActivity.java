/*
 * Form screen where a job provider posts a job for the company held in AppConstants.outlineId.
 * Categories and the stored country's cities are loaded by two GET requests whose handlers fill
 * parallel name and entry lists behind two spinners. The type and shift spinners instead use fixed
 * option arrays shared with EditJobActivity. submitJob maps the selected positions to ids,
 * collects every text field and posts them with the session user id. showProgress swaps the
 * loading view and the form.
 */
package com.tellera.canadajobs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.ui.callbacks.AddJobCategoriesCallback;
import app.ui.callbacks.AddJobCitiesCallback;
import app.ui.callbacks.AddJobProgressListener;
import app.ui.callbacks.AddJobRequestListener;
import app.ui.callbacks.AddJobResponseCallback;
import app.ui.callbacks.AddJobSubmitListener;

import base.BaseActivity;

import java.util.ArrayList;

import models.CategoryEntry;
import models.CityEntry;

import network.HttpRequest;

import utils.AppConstants;
import utils.NetworkUtil;
import utils.PrefsStore;

/**
 * Job form for the provider's company (AppConstants.outlineId): loads categories and cities, then
 * posts the new job.
 */
public class AddJobActivity extends BaseActivity {

    public ProgressDialog progressDialog;
    /**
     * Names kept parallel to categories, so spinner position i indexes categories.get(i) when the
     * job is submitted.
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
    /**
     * Filled from static arrays, not from the server, so they have options before any request
     * completes.
     */
    public Spinner typeSpinner, shiftSpinner;
    public EditText titleField, designationField, vacancyField, descriptionField, skillsField,
            qualificationField, salaryField, experienceField;
    public View loadingView, contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_form);
        setupActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Add Job");
        progressDialog = new ProgressDialog(this);

        titleField = findViewById(R.id.edt_title);
        designationField = findViewById(R.id.edt_designation);
        vacancyField = findViewById(R.id.edt_vacancy);
        descriptionField = findViewById(R.id.edt_description);
        skillsField = findViewById(R.id.edt_skills);
        qualificationField = findViewById(R.id.edt_qualification);
        salaryField = findViewById(R.id.edt_salary);
        experienceField = findViewById(R.id.edt_experience);
        typeSpinner = findViewById(R.id.spinner_type);
        shiftSpinner = findViewById(R.id.spinner_shift);
        categorySpinner = findViewById(R.id.spinner_category);
        citySpinner = findViewById(R.id.spinner_city);
        loadingView = findViewById(R.id.loading_view);
        contentView = findViewById(R.id.content_view);

        // EditJobActivity.typeOptions and shiftOptions are shared, so both job forms offer the
        // same choices.
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this, R.layout.textview_layout, EditJobActivity.typeOptions);
        typeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark);
        typeSpinner.setAdapter(typeAdapter);
        ArrayAdapter<String> shiftAdapter = new ArrayAdapter<>(this, R.layout.textview_layout, EditJobActivity.shiftOptions);
        shiftAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_dark);
        shiftSpinner.setAdapter(shiftAdapter);

        if (NetworkUtil.isConnected(this)) {
            load(AppConstants.categoriesUrl, new AddJobRequestListener(this), new AddJobCategoriesCallback(this));
            // The city URL appends the country id stored under isCountryId. Both requests run at
            // the same time and may complete in either order.
            load(AppConstants.citiesUrl + PrefsStore.getInt("isCountryId"), new AddJobSubmitListener(this), new AddJobCitiesCallback(this));
        } else {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }

        // The button is wired even when offline; submitJob checks the connection again itself.
        findViewById(R.id.btn_submit).setOnClickListener(v -> submitJob());
    }

    /**
     * Shows the loading view in place of the form while a list loads.
     */
    public static void showProgress(AddJobActivity activity, boolean show) {
        // Exactly one of the loading view and the form is visible at any time.
        activity.loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        activity.contentView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public final void submitJob() {
        int category = categorySpinner.getSelectedItemPosition();
        int city = citySpinner.getSelectedItemPosition();
        // A position of -1 means no selection, for example when a list failed to load, so the
        // lists are not indexed in that case.
        if (category < 0 || city < 0) {
            Toast.makeText(this, "Please select category and city", Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtil.isConnected(this)) {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_LONG).show();
        } else {
            HttpRequest request = HttpRequest.create(AppConstants.addJobUrl);
            request.method = "POST";
            request.timeout = 120000;
            request.addParam("user_id", MyApplication.getInstance().getSessionUserId());
            // The job is attached to the company held in the static outlineId, which
            // ProviderLogoutListener resets to 0 on logout.
            request.addIntParam("job_outline_id", AppConstants.outlineId);
            request.addParam("job_title", titleField.getText().toString());
            request.addParam("job_designation", designationField.getText().toString());
            request.addParam("job_vacancy", vacancyField.getText().toString());
            request.addParam("job_description", descriptionField.getText().toString());
            request.addParam("job_skills", skillsField.getText().toString());
            request.addParam("job_qualification", qualificationField.getText().toString());
            request.addParam("job_salary", salaryField.getText().toString());
            request.addParam("job_experience", experienceField.getText().toString());
            // Type and shift are sent as the option text, not as a position or id.
            request.addParam("job_type", typeSpinner.getSelectedItem().toString());
            request.addParam("job_shift", shiftSpinner.getSelectedItem().toString());
            // Category and city are sent as ids looked up at the selected positions in the
            // parallel entry lists.
            request.addIntParam("job_cate_id", categories.get(category).id);
            request.addIntParam("job_city_id", cities.get(city).cityId);
            request.progressListener = new AddJobProgressListener(this);
            request.responseListener = new AddJobResponseCallback(this);
            request.execute();
        }
    }
}
