/*
 * Opens the job form for an existing job and leaves the filling of it to two callbacks. onCreate
 * looks up every form view into public fields and shows the created-at line. When a connection is
 * found, it requests the job detail URL with the job_id extra appended. EditJobLoadingListener and
 * EditJobResponseHandler each receive this activity, so its public fields and lists are the state
 * they can reach. Without a connection only a toast appears and the form stays empty.
 */
package com.tellera.canadajobs;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.callbacks.EditJobLoadingListener;
import app.ui.callbacks.EditJobResponseHandler;

import base.BaseActivity;

import java.util.ArrayList;

import models.CategoryEntry;
import models.CityEntry;
import models.SearchFilter;

import utils.AppConstants;
import utils.NetworkUtil;

/**
 * Shows one job (extra job_id) in the job form, with its category, city, type and shift selected.
 */
public class EditJobActivity extends BaseActivity {

    /**
     * Public and static, so these labels and their order are one table shared by any code that
     * reads or fills the type and shift spinners.
     */
    public static String[] typeOptions = {"Full Time", "Part Time", "Contract"};
    public static String[] shiftOptions = {"Day", "Night", "Evening"};

    /**
     * The job, its ids and its labels are never assigned in this class; they are left for the
     * callbacks that receive this activity.
     */
    public SearchFilter job;
    public int cityId, categoryId;
    public String jobType, jobShift;
    public EditText experienceField, titleField, designationField, descriptionField, salaryField,
            vacancyField, qualificationField, skillsField;
    public TextView createdAtField;
    public Spinner typeSpinner, shiftSpinner;
    /**
     * Each name list sits beside its entry list; both start empty here and only grow through code
     * outside this method.
     */
    public ArrayList<String> categoryNames = new ArrayList<>();
    public ArrayList<CategoryEntry> categories = new ArrayList<>();
    public Spinner categorySpinner;
    public ArrayList<String> cityNames = new ArrayList<>();
    public ArrayList<CityEntry> cities = new ArrayList<>();
    public Spinner citySpinner;
    /**
     * Only looked up here; nothing in this class switches between the loading and content views.
     */
    public View loadingView, contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_form);
        setupActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Edit Job");

        titleField = findViewById(R.id.edt_title);
        designationField = findViewById(R.id.edt_designation);
        vacancyField = findViewById(R.id.edt_vacancy);
        descriptionField = findViewById(R.id.edt_description);
        skillsField = findViewById(R.id.edt_skills);
        qualificationField = findViewById(R.id.edt_qualification);
        salaryField = findViewById(R.id.edt_salary);
        experienceField = findViewById(R.id.edt_experience);
        createdAtField = findViewById(R.id.txt_created_at);
        typeSpinner = findViewById(R.id.spinner_type);
        shiftSpinner = findViewById(R.id.spinner_shift);
        categorySpinner = findViewById(R.id.spinner_category);
        citySpinner = findViewById(R.id.spinner_city);
        loadingView = findViewById(R.id.loading_view);
        contentView = findViewById(R.id.content_view);
        // Made visible explicitly, since only an existing job has a creation time to show.
        createdAtField.setVisibility(View.VISIBLE);
        // Nothing sends an edited job, so the form has no submit here.
        findViewById(R.id.btn_submit).setVisibility(View.GONE);

        if (NetworkUtil.isConnected(this)) {
            // The URL is the detail endpoint with the raw extra appended, e.g. the endpoint
            // followed by "42" for job 42.
            load(AppConstants.jobDetailUrl + getIntent().getStringExtra("job_id"), new EditJobLoadingListener(this), new EditJobResponseHandler(this));
        } else {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }
    }
}
