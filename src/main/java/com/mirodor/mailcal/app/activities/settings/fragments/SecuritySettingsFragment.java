/*
 * Inflates the security preference screen and passes its PIN-mode preference to
 * OldSettingsActivity.bindPreference with a boolean read from resources.
 */
package com.mirodor.mailcal.app.activities.settings.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.activities.settings.OldSettingsActivity;

/**
 * This fragment shows security preferences only.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SecuritySettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating must come before the findPreference lookup below, which only searches the
        // hierarchy added here.
        addPreferencesFromResource(R.xml.pref_security_settings);
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_security_pin_mode)),
                getResources().getBoolean(R.bool.pref_default_security_pin_mode));
    }
}
