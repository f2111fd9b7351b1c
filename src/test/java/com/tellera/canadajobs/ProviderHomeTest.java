/*
 * Tests the provider home screen. Its profile reply must fill the global outline id and name. Its
 * buttons must open the profile, add-job or add-company screens. Logout must clear both the
 * session and those globals. The outline globals are reset before each activity is built, so the
 * assertions reflect what this screen set and not earlier tests.
 */
package com.tellera.canadajobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import utils.AppConstants;

public class ProviderHomeTest extends ServerTest {
    @Test
    public void profileReplyFillsOutlineAndButtonsOpenProfileAndAddJob() {
        String id = newSession("2", "Hugo Home");
        // The store's reply gives the new company's outl_id as an int, the value the screen must
        // copy into outlineId.
        int outl = server.store.handle("add_company", Map.of("user_id", id, "outl_name", "Hugo Co"), "").getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("outl_id").getAsInt();
        AppConstants.outlineId = 0;
        AppConstants.outlineName = "";
        JobProviderMainActivity a = Robolectric.buildActivity(JobProviderMainActivity.class).setup().get();
        // Polls until the profile reply has set the id.
        waitFor(() -> AppConstants.outlineId == outl);
        assertEquals("Hugo Co", AppConstants.outlineName);
        a.profileButton.performClick();
        assertEquals(ProfileActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        a.addJobButton.performClick();
        assertEquals(AddJobActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void withoutCompanyAddJobOpensAddCompanyAndLogoutClearsSessionAndOutline() {
        newSession("2", "Lee Leaving");
        AppConstants.outlineId = 0;
        JobProviderMainActivity a = Robolectric.buildActivity(JobProviderMainActivity.class).setup().get();
        // With outlineId 0, the add-job button leads to company creation instead.
        a.addJobButton.performClick();
        assertEquals(AddCompanyActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Nonzero values set just before logout, to show that logout itself resets them to 0 and
        // an empty name.
        AppConstants.outlineId = 7;
        AppConstants.outlineName = "Old Co";
        a.logoutButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        MyApplication app = MyApplication.getInstance();
        assertFalse(app.isLoggedIn());
        assertFalse(app.isJobProvider());
        assertEquals("", app.getSessionUserId());
        assertEquals(0, AppConstants.outlineId);
        assertEquals("", AppConstants.outlineName);
    }
}
