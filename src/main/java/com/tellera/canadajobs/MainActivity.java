package com.tellera.canadajobs;

import android.content.Intent;
import android.view.Menu;

/**
 * Latest jobs: the search screen with no filter, plus a Profile option for a signed-in user.
 */
public class MainActivity extends SearchActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (MyApplication.getInstance().isLoggedIn()) {
            menu.add("Profile").setIntent(new Intent(this, ProfileActivity.class));
        }
        return true;
    }
}
