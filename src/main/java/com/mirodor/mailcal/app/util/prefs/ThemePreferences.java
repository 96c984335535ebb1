package com.mirodor.mailcal.app.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mirodor.mailcal.app.lwos.ThemeEnums;

/**
 * The app's global preference files: the default one, and the quick one that keeps the email list's
 * view state.
 */
public class ThemePreferences {
    /**
     * Renaming this file name leaves state already stored under the old name unread.
     */
    public static final String QUICK_PREFERENCES = "quick_preferences";
    public static final String KEY_APP_THEME = "appTheme";
    public static final String KEY_EMAIL_BACKGROUND = "emailBackground";

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getQuickPreferences(Context context) {
        return context.getSharedPreferences(QUICK_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The stored app theme; LIGHT until another is chosen.
     */
    public static ThemeEnums.AppTheme getAppTheme(Context context) {
        // valueOf throws IllegalArgumentException for any stored string that is not an AppTheme
        // name, so values must always be written with name().
        return ThemeEnums.AppTheme.valueOf(getPreferences(context).getString(KEY_APP_THEME, ThemeEnums.AppTheme.LIGHT.name()));
    }

    /**
     * The background chosen for email bodies under the dark app theme; DARK_BG until changed.
     */
    public static ThemeEnums.EmailBackground getEmailBackground(Context context) {
        // Same rule as the app theme: a stored value that is not an EmailBackground name throws
        // here.
        return ThemeEnums.EmailBackground.valueOf(getPreferences(context).getString(KEY_EMAIL_BACKGROUND, ThemeEnums.EmailBackground.DARK_BG.name()));
    }

    public static void setEmailBackground(Context context, ThemeEnums.EmailBackground background) {
        // commit writes before returning, so a screen opened right after reads the new value.
        getPreferences(context).edit().putString(KEY_EMAIL_BACKGROUND, background.name()).commit();
    }
}
