/*
 * Covers two screens. The update prompt shows the version passed in its intent and either opens
 * the store listing or goes home. The intro pages through its slides and, once finished, stores a
 * preference flag so that a later launch goes straight home.
 */
package com.tellera.canadajobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import utils.PrefsStore;

public class UpdateAndIntroTest extends ServerTest {
    @Test
    public void updateScreenShowsVersionOpensStoreOrHome() {
        // The version_name extra is the screen's only input, and it becomes "Version 7.4 Available
        // Now".
        Intent intent = new Intent().putExtra("version_name", "7.4");
        UpdateYourApp update = Robolectric.buildActivity(UpdateYourApp.class, intent).setup().get();
        assertEquals("Version 7.4 Available Now", ((TextView) update.findViewById(R.id.txt_version)).getText().toString());
        update.findViewById(R.id.btn_update).performClick();
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + update.getPackageName(), store.getDataString());
        assertFalse(update.isFinishing());
        // Close goes home and finishes, so back does not return to the prompt.
        update.findViewById(R.id.btn_close).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
        assertTrue(update.isFinishing());
    }

    /**
     * Reads the first child of the first slide view in the container, which the test treats as the
     * slide title.
     */
    String slideTitle(IntroActivity intro) {
        return ((TextView) ((ViewGroup) intro.slideContainer.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void introWalksSlidesThenFinishStoresFlagAndLaterLaunchSkipsIt() {
        // Clears the flag so the intro shows its slides instead of forwarding home, whatever an
        // earlier test stored.
        PrefsStore.remove("isFirstTime");
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertEquals("Find Jobs", slideTitle(intro));
        // The first slide hides Previous, and Previous shows again from the second slide on.
        assertEquals(View.GONE, intro.previousButton.getVisibility());
        assertEquals("Next", intro.nextButton.getText().toString());
        intro.nextButton.performClick();
        assertEquals("Latest Jobs", slideTitle(intro));
        assertEquals(View.VISIBLE, intro.previousButton.getVisibility());
        intro.previousButton.performClick();
        assertEquals("Find Jobs", slideTitle(intro));
        // Two Next presses from the first slide reach the third slide. There the button reads
        // Finish, and the screen stays open until it is pressed.
        intro.nextButton.performClick();
        intro.nextButton.performClick();
        assertEquals("Apply Easily", slideTitle(intro));
        assertEquals("Finish", intro.nextButton.getText().toString());
        assertFalse(intro.isFinishing());
        intro.nextButton.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // isFirstTime set to true marks the intro as done, and a new launch reads it.
        assertTrue(PrefsStore.prefs().getBoolean("isFirstTime", false));
        // a later launch goes straight home
        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
