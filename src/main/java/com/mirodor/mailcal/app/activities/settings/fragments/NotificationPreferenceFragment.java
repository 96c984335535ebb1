/*
 * Inflates the notification preference screen and passes five of its preferences to
 * OldSettingsActivity.bindPreference with second arguments of differing types: an empty string, a
 * boolean resource, the integer literal 3, and two string resources for folder lists.
 */
package com.mirodor.mailcal.app.activities.settings.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.activities.settings.OldSettingsActivity;

/**
 * This fragment shows notification preferences only.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class NotificationPreferenceFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_notifications);

        // The cast ties this fragment to an OldSettingsActivity host and throws ClassCastException
        // for any other.
        OldSettingsActivity activity = (OldSettingsActivity) getActivity();
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_email_notification)), "");
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_calendar_notification_bool)),
                getResources().getBoolean(R.bool.pref_default_calendar_notification));
        // Unlike the other entries, this second argument is a hard-coded int rather than a
        // resource value, so changing it means editing this line.
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_notification_behavior)), 3);

        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_notification_folders)),
                getResources().getString(R.string.pref_default_notification_folders));
        OldSettingsActivity.bindPreference(findPreference(getString(R.string.pref_key_unread_badge_folders)),
                getResources().getString(R.string.pref_default_unread_badge_folders));

    }


}
