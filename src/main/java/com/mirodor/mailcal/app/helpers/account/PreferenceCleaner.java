package com.mirodor.mailcal.app.helpers.account;

import android.content.Context;

import com.mirodor.mailcal.app.util.prefs.ThemePreferences;

/**
 * Clears the app's global preference files.
 */
public class PreferenceCleaner {

    public static void clean(Context context) {
        ThemePreferences.getPreferences(context).edit().clear().commit();
        ThemePreferences.getQuickPreferences(context).edit().clear().commit();
    }
}
