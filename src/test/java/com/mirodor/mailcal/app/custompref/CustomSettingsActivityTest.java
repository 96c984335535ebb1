/*
 * Starts the custom settings activity through Robolectric and checks that the toolbar is shown and
 * an action bar is set. It also checks that the fragment in the fragment_custom_settings container
 * has a root view that is a TextView holding the placeholder text.
 */
package com.mirodor.mailcal.app.custompref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mirodor.mailcal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomSettingsActivityTest {

    @Test
    public void opensWithToolbarAndFragment() {
        // setupActivity runs the activity through create, start, resume and visible, so isShown
        // reflects a view attached to a visible window.
        CustomSettingsActivity activity = Robolectric.setupActivity(CustomSettingsActivity.class);
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertNotNull(activity.getSupportActionBar());
        CustomSettingsActivityFragment fragment = (CustomSettingsActivityFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_custom_settings);
        assertEquals("Custom settings come here.", ((TextView) fragment.getView()).getText().toString());
    }
}
