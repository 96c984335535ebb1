package com.mirodor.mailcal.app.activities.settings;

import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.text.InputType;

/**
 * Refuses the values that OldSettingsActivity.validatePreferenceChange refuses; otherwise shows the
 * new value as the summary: a list's entry, a text's text (never a password's), a plain
 * preference's value. Check boxes keep their own summary.
 */
public class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // Returning false means the new value is not stored and the summary keeps showing the old
        // one.
        if (!OldSettingsActivity.validatePreferenceChange(preference, value)) {
            return false;
        }
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            // A value not among the list's values gives index -1, which clears the summary.
            int index = list.findIndexOfValue(String.valueOf(value));
            preference.setSummary(index >= 0 ? list.getEntries()[index] : null);
        } else if (preference instanceof EditTextPreference) {
            // The mask keeps only the variation bits, so the input class bits cannot affect the
            // password check.
            int variation = ((EditTextPreference) preference).getEditText().getInputType() & InputType.TYPE_MASK_VARIATION;
            if (variation != InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                preference.setSummary(String.valueOf(value));
            }
        } else if (!(preference instanceof TwoStatePreference)) {
            preference.setSummary(String.valueOf(value));
        }
        return true;
    }
}
