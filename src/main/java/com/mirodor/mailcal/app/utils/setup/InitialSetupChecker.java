package com.mirodor.mailcal.app.utils.setup;

import android.content.Context;

import com.mirodor.mailcal.app.util.prefs.ThemePreferences;

/**
 * Whether the app's first-time setup has been finished, as the setup stored it.
 */
public class InitialSetupChecker {
    /**
     * Setup must store true under this key in the default preferences, or this keeps answering
     * false.
     */
    public static final String KEY_INITIAL_SETUP_COMPLETE = "initialSetupComplete";

    public static boolean isInitialSetupComplete(Context context) {
        return ThemePreferences.getPreferences(context).getBoolean(KEY_INITIAL_SETUP_COMPLETE, false);
    }
}
