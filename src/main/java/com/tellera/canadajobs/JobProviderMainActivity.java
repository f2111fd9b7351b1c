/*
 * Home screen for job providers. When online, it loads the profile and passes it with the avatar
 * view to ProfileImageHandler, and it routes three buttons. Add Job picks its target on each tap
 * from AppConstants.outlineId. Sign-in resets that value to 0, and ProfileImageHandler may fill
 * it, so the choice follows whatever has been set by the time of the tap.
 */
package com.tellera.canadajobs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import app.ui.callbacks.ProviderLogoutListener;
import app.ui.callbacks.ProfileImageHandler;

import base.BaseActivity;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import utils.AppConstants;
import utils.NetworkUtil;

/**
 * Job provider home: avatar from the profile, Profile, Add Job (Add Company before the provider has one) and Logout.
 */
public class JobProviderMainActivity extends BaseActivity {

    public MyApplication myApplication;
    public ShapedImageView avatar;
    public Button profileButton;
    public Button addJobButton;
    public Button logoutButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_provider_main);
        myApplication = MyApplication.getInstance();

        avatar = findViewById(R.id.image_avatar);
        profileButton = findViewById(R.id.button_profile);
        addJobButton = findViewById(R.id.button_add_job);
        logoutButton = findViewById(R.id.button_logout);

        if (NetworkUtil.isConnected(this)) {
            load(AppConstants.profileApiUrl + myApplication.getSessionUserId(), null, new ProfileImageHandler(this, avatar));
        } else {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }

        profileButton.setOnClickListener(v -> startActivity(new Intent(this, ProfileActivity.class)));
        addJobButton.setOnClickListener(v -> startActivity(new Intent(this,
                AppConstants.outlineId > 0 ? AddJobActivity.class : AddCompanyActivity.class)));
        logoutButton.setOnClickListener(v -> confirmLogout(new ProviderLogoutListener(this)));
    }
}
