package com.mirodor.mailcal.app.helpers.account;

import android.content.Context;

import com.mirodor.mailcal.app.util.prefs.ThemePreferences;

/**
 * Clears the app's global quick preference file; the account deletion clears the default one
 * itself.
 */
public class PreferenceCleaner {

    public static void clean(Context context) {
        // clear empties the whole file, including keys this class never wrote.
        ThemePreferences.getQuickPreferences(context).edit().clear().commit();
    }
}
