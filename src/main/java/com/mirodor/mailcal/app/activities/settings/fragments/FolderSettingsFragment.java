/*
 * Inflates the folder preference screen and passes favorite folders, calendar link options and
 * pre-expand folder group to OldSettingsActivity.bindPreference, each with a string resource as
 * the second argument.
 */
package com.mirodor.mailcal.app.activities.settings.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.activities.settings.OldSettingsActivity;

/**
 * This fragment shows folder preferences only.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FolderSettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the lookups below, because findPreference searches only the preferences
        // this call adds and returns null for a key it does not find.
        addPreferencesFromResource(R.xml.pref_folder_settings);

        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_favorite_folders)),
                getString(R.string.pref_default_favorite_folders));
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_calendar_link_options)),
                getString(R.string.pref_default_calendar_link_options));
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_pre_expand_folder_group)),
                getString(R.string.pref_default_pre_expand_folder_group));
    }
}
