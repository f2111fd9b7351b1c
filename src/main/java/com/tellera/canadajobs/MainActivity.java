package com.tellera.canadajobs;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

/**
 * Latest jobs: the search screen with no filter under its own title, plus a Profile option for a signed-in user.
 */
public class MainActivity extends SearchActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle(R.string.latest_jobs);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (MyApplication.getInstance().isLoggedIn()) {
            menu.add("Profile").setIntent(new Intent(this, ProfileActivity.class));
        }
        return true;
    }
}
