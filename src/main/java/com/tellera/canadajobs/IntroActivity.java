/*
 * Shows a three-page onboarding pager. Each page is a layout inflated into one container, and the
 * Next/Finish and Previous buttons move currentSlide. Finishing stores isFirstTime=true through
 * PrefsStore and opens HomeActivity; on later launches onCreate reads that flag and calls
 * openHomeScreen at once.
 */
package com.tellera.canadajobs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import base.BaseActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import helpers.BundleFactory;

import utils.PrefsStore;

public class IntroActivity extends BaseActivity {

    public FrameLayout slideContainer;
    public Button nextButton, previousButton;
    /**
     * Index into slideLayouts, kept within 0..length-1 by the two button handlers.
     */
    public int currentSlide = 0;
    public int[] slideLayouts = {
            R.layout.activity_intro_slide1,
            R.layout.activity_intro_slide2,
            R.layout.activity_intro_slide3
    };

    public FirebaseAnalytics analytics;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(IntroActivity.this);

        // The flag is read from this named preferences file but written through PrefsStore, so
        // both must refer to the same file and key.
        if (MyApplication.getInstance()
                .getSharedPreferences("com.tellera.canadajobs_EsattoApp", Context.MODE_PRIVATE)
                .getBoolean("isFirstTime", false))
            openHomeScreen();

        setContentView(R.layout.activity_intro_home);

        slideContainer = findViewById(R.id.layout_box);
        nextButton = findViewById(R.id.buttonNext);
        previousButton = findViewById(R.id.buttonPrevious);

        // Show initial slide
        showSlide(currentSlide);

        nextButton.setOnClickListener(view -> {
            // On the last index the button acts as Finish: it records the flag and leaves instead
            // of moving on. With three layouts, index 2 finishes.
            if (currentSlide < slideLayouts.length - 1) {
                currentSlide++;
                showSlide(currentSlide);
            } else {
                PrefsStore.putBoolean("isFirstTime", true);
                openHomeScreen();
            }
        });

        previousButton.setOnClickListener(view -> {
            // Keeps the index from going below 0.
            if (currentSlide > 0) {
                currentSlide--;
                showSlide(currentSlide);
            }
        });
    }

    /**
     * Button state is set from currentSlide, not index, so callers must update currentSlide before
     * calling; every caller passes currentSlide.
     */
    public final void showSlide(int index) {
        // Clearing first keeps exactly one slide in the container, and inflating with attachToRoot
        // true adds the new slide directly.
        slideContainer.removeAllViews(); // Clear any existing views
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(slideLayouts[index], slideContainer, true); // Load slide layout

        // Hide the previous button on the first slide
        previousButton.setVisibility(currentSlide == 0 ? View.GONE : View.VISIBLE);

        // Change next button text to "Finish" on the last slide
        if (currentSlide == slideLayouts.length - 1) {
            nextButton.setText("Finish");
        } else {
            nextButton.setText("Next");
        }
    }

    public final void openHomeScreen() {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        Bundle searchBundle = BundleFactory.create("home", "App Home");
        analytics.logEvent("home_screen_event", searchBundle);
        startActivity(intent);
        // Slide left animation
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Finishing removes the intro from the back stack, so back from the home screen does not
        // return here.
        finish();
    }
}
