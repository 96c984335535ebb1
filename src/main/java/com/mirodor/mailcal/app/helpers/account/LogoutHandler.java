/*
 * Keeps four per-account boolean flags about data use in a private SharedPreferences file named
 * after the account's sync adapter name, and logs out by clearing the app's notifications and
 * optionally relaunching. Each getter returns the caller's default when its flag was never set,
 * and each setter commits synchronously; all eight go through getFlag or setFlag with one of the
 * four keys.
 */
package com.mirodor.mailcal.app.helpers.account;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mirodor.mailcal.app.activities.launcher.LauncherActivity;
import com.mirodor.mailcal.app.lwos.ExchangeAccount;

/**
 * Logs the user out, and keeps the account's own settings in the preference file named by the
 * account's sync adapter name.
 */
public class LogoutHandler {
    private static final String KEY_RESTRICT_CELLULAR = "restrictDataUsageOnCellular";
    private static final String KEY_RESTRICT_WIFI = "restrictDataUsageOnWifi";
    private static final String KEY_HEADERS_ONLY_CELLULAR = "cellularDownloadHeadersOnly";
    private static final String KEY_HEADERS_ONLY_WIFI = "wifiDownloadHeadersOnly";

    /**
     * Opens the file on each call; accounts with different sync adapter names get separate files
     * and so separate flags.
     */
    private static SharedPreferences getAccountPreferences(Context context, ExchangeAccount account) {
        return context.getSharedPreferences(account.getAccountNameForSyncAdapter(), Context.MODE_PRIVATE);
    }

    private static boolean getFlag(Context context, String key, boolean defaultValue, ExchangeAccount account) {
        return getAccountPreferences(context, account).getBoolean(key, defaultValue);
    }

    private static void setFlag(Context context, String key, boolean value, ExchangeAccount account) {
        // commit blocks until written, so a getter called right after returns the new value.
        getAccountPreferences(context, account).edit().putBoolean(key, value).commit();
    }

    /**
     * Example: with nothing stored, a call with default true returns true; after
     * setRestrictDataUsageOnCellular(context, false, account) it returns false.
     */
    public static boolean shouldRestrictDataUsageOnCellular(Context context, boolean defaultValue, ExchangeAccount account) {
        return getFlag(context, KEY_RESTRICT_CELLULAR, defaultValue, account);
    }

    public static boolean shouldRestrictDataUsageOnWifi(Context context, boolean defaultValue, ExchangeAccount account) {
        return getFlag(context, KEY_RESTRICT_WIFI, defaultValue, account);
    }

    public static boolean isCellularDownloadHeadersOnly(Context context, boolean defaultValue, ExchangeAccount account) {
        return getFlag(context, KEY_HEADERS_ONLY_CELLULAR, defaultValue, account);
    }

    public static boolean isWifiDownloadHeadersOnly(Context context, boolean defaultValue, ExchangeAccount account) {
        return getFlag(context, KEY_HEADERS_ONLY_WIFI, defaultValue, account);
    }

    public static void setRestrictDataUsageOnCellular(Context context, boolean value, ExchangeAccount account) {
        setFlag(context, KEY_RESTRICT_CELLULAR, value, account);
    }

    public static void setRestrictDataUsageOnWifi(Context context, boolean value, ExchangeAccount account) {
        setFlag(context, KEY_RESTRICT_WIFI, value, account);
    }

    public static void setCellularDownloadHeadersOnly(Context context, boolean value, ExchangeAccount account) {
        setFlag(context, KEY_HEADERS_ONLY_CELLULAR, value, account);
    }

    public static void setWifiDownloadHeadersOnly(Context context, boolean value, ExchangeAccount account) {
        setFlag(context, KEY_HEADERS_ONLY_WIFI, value, account);
    }

    /**
     * Takes the account's notifications off the screen and, with relaunch, starts the app anew.
     */
    public static void logout(Context context, boolean relaunch) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, and
        // CLEAR_TOP removes activities above an existing LauncherActivity; the launcher then opens
        // the settings screen and finishes.
        if (relaunch) {
            context.startActivity(new Intent(context, LauncherActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
