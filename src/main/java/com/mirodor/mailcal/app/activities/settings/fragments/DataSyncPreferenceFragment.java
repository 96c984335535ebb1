/*
 * Inflates the data and sync preference screen and passes six of its preferences to
 * OldSettingsActivity.bindPreference. The peak and non-peak frequency, sync mode and combined peak
 * window get empty strings, the whitelist entry gets a boolean from PreferenceHelper, and folder
 * selection gets null.
 */
package com.mirodor.mailcal.app.activities.settings.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.activities.settings.OldSettingsActivity;
import com.mirodor.mailcal.app.util.PreferenceHelper;

/**
 * This fragment shows data and sync preferences only.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DataSyncPreferenceFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_sync_settings);

        OldSettingsActivity activity = (OldSettingsActivity) getActivity();
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_sync_frequency_peak)), "");
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_sync_frequency_nonpeak)), "");

        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_sync_mode)), "");
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_sync_peak_window_combined)), "");
        // isWhitelistEnabled is queried with the host activity on every onCreate, so the boolean
        // passed is the helper's current result rather than a fixed resource value.
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_whitelist_app)),
                PreferenceHelper.isWhitelistEnabled(getActivity()));
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_data_usage_folder_selection)), null);

    }
}
