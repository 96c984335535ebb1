/*
 * Inflates the calendar preference screen and binds two entries through
 * OldSettingsActivity.bindPreference: the future-days preference with an empty string and the
 * conference-info preference with a string resource.
 */
package com.mirodor.mailcal.app.activities.settings.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.activities.settings.OldSettingsActivity;

/**
 * This fragment shows calendar preferences only.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CalendarSettingsPreferenceFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating first is required, because findPreference only finds preferences already added
        // to this fragment's hierarchy.
        addPreferencesFromResource(R.xml.pref_calendar_settings);

        OldSettingsActivity activity = (OldSettingsActivity) getActivity();
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_calendar_future_days)), "");
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_account_conf_info)),
                getString(R.string.pref_default_account_conf_info));
    }
}
