/*
 * Inflates the advanced preference screen and passes four of its preferences, looked up by
 * string-resource key, to OldSettingsActivity.bindPreference with a second argument of mixed type:
 * booleans read from resources, a literal false, and text from PreferenceHelper.getAboutText.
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
 * This fragment shows advanced preferences, such as ones for diagnostics.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AdvancedSettingsPreferenceFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_advanced_settings);

        // The cast throws ClassCastException unless the fragment is hosted by an
        // OldSettingsActivity, so this fragment can only be attached there.
        OldSettingsActivity activity = (OldSettingsActivity) getActivity();
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_advanced_bug_report_upload_bool)),
                getResources().getBoolean(R.bool.pref_default_advanced_bug_report_upload));
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_advanced_about)),
                PreferenceHelper.getAboutText(getActivity()));
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_diagnostics_mode)),
                getResources().getBoolean(R.bool.pref_default_diagnostics_mode));
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_use_legacy_sync)), false);
    }
}
