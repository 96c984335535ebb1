/*
 * Inflates the email preference screen and passes five of its preferences to
 * OldSettingsActivity.bindPreference, each paired with a resource value. The signature,
 * inline-attachment auto-download and outgoing font get strings, and conversation view and section
 * headers get booleans.
 */
package com.mirodor.mailcal.app.activities.settings.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.activities.settings.OldSettingsActivity;

/**
 * This fragment shows email preferences only.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class EmailSettingsPreferenceFragment extends PreferenceFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the lookups below, since findPreference searches only the preferences this
        // call adds.
        addPreferencesFromResource(R.xml.pref_email_settings);

        // Requires an OldSettingsActivity host; the cast throws ClassCastException otherwise.
        OldSettingsActivity activity = (OldSettingsActivity) getActivity();
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_account_signature)),
                getString(R.string.pref_default_account_signature));
        // The auto-download value is read as a string resource, not a boolean, so its argument
        // type differs from the boolean-valued entries below.
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_auto_download_inline_attachments)),
                getString(R.string.pref_default_auto_download_inline_attachments));
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_enable_conv_view)),
                getResources().getBoolean(R.bool.pref_default_enable_conv_view));
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_outgoing_email_font)),
                getString(R.string.pref_default_outgoing_email_font));
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_enable_section_headers)),
                getResources().getBoolean(R.bool.pref_default_enable_section_headers));
    }
}
