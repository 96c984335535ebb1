/*
 * Reads two settings values: whether the whitelist switch is on, from the default shared
 * preferences, and the about text built from the app label and the installed package's version
 * name.
 */
package com.mirodor.mailcal.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.mirodor.mailcal.R;

public class PreferenceHelper {

    public static boolean isWhitelistEnabled(Context context) {
        // Defaults to false while the whitelist key has never been stored.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.pref_key_whitelist_app), false);
    }

    /**
     * The app's name and version, as the about entry shows them.
     */
    public static String getAboutText(Context context) {
        // If the package manager cannot find this app's own package, the text falls back to the
        // bare app name with no version.
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return context.getString(R.string.app_name) + " " + version;
        } catch (PackageManager.NameNotFoundException e) {
            return context.getString(R.string.app_name);
        }
    }
}
