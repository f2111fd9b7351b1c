/*
 * Checks the profile screen for providers with and without a company and for seekers, plus the
 * Profile entry in the latest-jobs toolbar menu. open waits until the progress bar is gone, taking
 * that as the sign that the profile reply has been applied. The company case registers a company
 * on the server, saves a session whose fourth value is "1" and sets the global outline id and
 * name. The screen then shows the company card and links to that company's detail screen.
 */
package com.tellera.canadajobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import utils.AppConstants;

public class ProfileTest extends ServerTest {
    static ProfileActivity open() {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // If the bar never hides, waitFor fails once its loop runs out.
        waitFor(() -> a.progressBar.getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void providerWithoutCompanySeesServerProfileAndAddCompany() {
        newSession("2", "Ann Profile");
        ProfileActivity a = open();
        assertEquals("Ann Profile", a.nameView.getText().toString());
        assertEquals(MyApplication.getInstance().getEmail(), a.emailView.getText().toString());
        assertEquals("Canada", a.cityView.getText().toString());
        assertEquals(View.GONE, a.companyCardView.getVisibility());
        // A provider without a company sees neither the card nor the add-profile button, only add
        // company.
        assertEquals(View.GONE, a.addProfileButton.getVisibility());
        assertEquals(View.VISIBLE, a.addCompanyButton.getVisibility());
        a.addCompanyButton.performClick();
        assertEquals(AddCompanyActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void providerWithCompanySeesCardWhoseNameOpensCompanyDetail() {
        String id = newSession("2", "Cy Company");
        // Creates the company through the store directly and takes outl_id from the first data
        // element as a string, for the intent check below.
        String outl = server.store.handle("add_company", Map.of("user_id", id, "outl_name", "Cy Co"), "").getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("outl_id").getAsString();
        MyApplication app = MyApplication.getInstance();
        app.saveUserSession(id, "Cy Company", app.getEmail(), "1", "0", "");
        // The screen reads these globals, so they must match the server's company before open is
        // called.
        AppConstants.outlineId = Integer.parseInt(outl);
        AppConstants.outlineName = "Cy Co";
        ProfileActivity a = open();
        assertEquals(View.VISIBLE, a.companyCardView.getVisibility());
        assertEquals(View.GONE, a.addCompanyButton.getVisibility());
        assertEquals("Cy Co", a.companyNameView.getText().toString());
        a.companyNameView.performClick();
        Intent next = nextStarted(a);
        assertEquals(CompanyDetail.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the id as a string extra named company_id.
        assertEquals(outl, next.getStringExtra("company_id"));
    }

    @Test
    public void seekerSeesAddProfileAndMenuEditsOrLogsOut() {
        newSession("1", "Sue Seeker");
        ProfileActivity a = open();
        assertEquals(View.VISIBLE, a.addProfileButton.getVisibility());
        assertEquals(View.GONE, a.addCompanyButton.getVisibility());
        shadowOf(a).clickMenuItem(R.id.menu_edit);
        assertEquals(EditProfileActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Opening edit does not finish the screen, so logout runs on the same activity.
        shadowOf(a).clickMenuItem(R.id.menu_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertFalse(MyApplication.getInstance().isLoggedIn());
        assertTrue(a.isFinishing());
    }

    @Test
    public void latestJobsOffersProfileOnlyToASignedInUser() {
        // This activity is opened before newSession, and its toolbar menu must be empty.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.appcompat.widget.Toolbar bar = guest.findViewById(R.id.toolbar);
        assertEquals("Latest Jobs", bar.getTitle().toString());
        assertEquals(0, bar.getMenu().size());
        newSession("1", "Menu Seeker");
        MainActivity seeker = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) seeker.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Profile", menu.getItem(0).getTitle().toString());
        // Triggers the first menu item by its item id, as a tap would.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        assertEquals(ProfileActivity.class.getName(), nextStarted(seeker).getComponent().getClassName());
    }
}
