package com.mirodor.mailcal.app.activities.settings.whitelist;

import android.content.Context;
import android.preference.Preference;

import com.mirodor.mailcal.R;

/**
 * The whitelist settings; only its summary is part of this build.
 */
public class WhiteListSettingsActivity {

    /**
     * The context is unused; the flag alone picks the on or off string resource.
     */
    public static void updateSummary(Context context, Preference preference, boolean whitelistEnabled) {
        preference.setSummary(whitelistEnabled ? R.string.pref_summary_whitelist_on : R.string.pref_summary_whitelist_off);
    }
}
