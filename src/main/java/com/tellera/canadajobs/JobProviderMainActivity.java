package com.tellera.canadajobs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.callbacks.LogoutClickListener3;
import app.ui.callbacks.ProfileImageHandler;

import base.BaseActivity;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import utils.AppConstants;
import utils.NetworkUtil;

/**
 * Job provider home: avatar and name from the profile, a Profile button and Logout.
 */
public class JobProviderMainActivity extends BaseActivity {

    public MyApplication myApplication;
    public ShapedImageView avatar;
    public TextView nameText;
    public Button profileButton;
    public Button logoutButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_provider_main);
        myApplication = MyApplication.getInstance();

        avatar = findViewById(R.id.image_avatar);
        nameText = findViewById(R.id.text_name);
        profileButton = findViewById(R.id.button_profile);
        logoutButton = findViewById(R.id.button_logout);
        nameText.setText(myApplication.getUserName());

        if (NetworkUtil.isConnected(this)) {
            load(AppConstants.profileApiUrl + myApplication.getSessionUserId(), null, new ProfileImageHandler(this, avatar));
        } else {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }

        profileButton.setOnClickListener(v -> startActivity(new Intent(this, ProfileActivity.class)));
        logoutButton.setOnClickListener(v -> confirmLogout(new LogoutClickListener3(this)));
    }
}
