/*
 * Inflates the account preference screen from XML and hands its display-name and password
 * preferences to OldSettingsActivity.bindPreference, each with an empty string as the second
 * argument.
 */
package com.mirodor.mailcal.app.activities.settings.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.activities.settings.OldSettingsActivity;

/**
 * This fragment shows account preferences only.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AccountSettingsPreferenceFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findPreference calls below, since they only search the hierarchy
        // this inflates; a key missing from the XML yields null.
        addPreferencesFromResource(R.xml.pref_account_settings);

        OldSettingsActivity activity = (OldSettingsActivity) getActivity();
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_account_display_name)), "");
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_account_password)), "");
    }
}
