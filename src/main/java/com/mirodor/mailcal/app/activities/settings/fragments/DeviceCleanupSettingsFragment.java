/*
 * Inflates the device cleanup preference screen and passes its email and calendar retention-days
 * preferences to OldSettingsActivity.bindPreference, each with an empty string.
 */
package com.mirodor.mailcal.app.activities.settings.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.activities.settings.OldSettingsActivity;

/**
 * This fragment shows device cleanup preferences only.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DeviceCleanupSettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_device_cleanup_settings);

        // Casting getActivity() throws ClassCastException when the host is not an
        // OldSettingsActivity, which ties this fragment to that activity.
        OldSettingsActivity activity = (OldSettingsActivity) getActivity();
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_email_retention_days)), "");
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_calendar_retention_days)), "");
    }
}
