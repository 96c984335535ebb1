package com.mirodor.mailcal.app.activities.settings.pincode;

import android.content.Context;
import android.preference.Preference;

import com.mirodor.mailcal.R;

/**
 * The PIN code settings; only its summary is part of this build.
 */
public class SetPinCodeActivity {

    /**
     * The context is unused; the flag alone picks the on or off string resource.
     */
    public static void updateSummary(Context context, Preference preference, boolean pinModeEnabled) {
        preference.setSummary(pinModeEnabled ? R.string.pref_summary_pin_on : R.string.pref_summary_pin_off);
    }
}
