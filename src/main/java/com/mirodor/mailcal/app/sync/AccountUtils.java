package com.mirodor.mailcal.app.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.data.MailCalProvider;
import com.mirodor.mailcal.app.lwos.ExchangeAccount;

import java.util.Calendar;

/**
 * The app's Android account: the one account of the app's type on the device.
 */
public class AccountUtils {
    public static final String ACCOUNT_TYPE = "com.mirodor.mailcal";
    public static final String SYNC_AUTHORITY = MailCalProvider.AUTHORITY;

    /**
     * The app's account, or null when none has been set up.
     */
    public static Account getAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        // With several accounts of the type, the first one the account manager returns is used.
        return accounts.length > 0 ? accounts[0] : null;
    }

    /**
     * Removes the app's account from the device; false when there is none or it could not be
     * removed.
     */
    public static boolean deleteAccount(Context context) {
        Account account = getAccount(context);
        return account != null && AccountManager.get(context).removeAccountExplicitly(account);
    }

    /**
     * Stores the name the user gave the account on the account itself.
     */
    public static void setAccountDisplayName(String displayName, Context context) {
        AccountManager.get(context).setUserData(getAccount(context), ExchangeAccount.KEYSTRING_ACCOUNT_ALIAS_BY_USER, displayName);
    }

    /**
     * Sets the account's periodic sync from the sync settings: none in manual mode, else every so
     * many minutes as the peak or off-peak frequency says, whichever applies now.
     */
    public static void rescheduleSync(Context context) {
        Account account = getAccount(context);
        if (account == null) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The old periodic sync is removed first. Manual mode then leaves none, and a new
        // frequency replaces the old one instead of adding a second.
        ContentResolver.removePeriodicSync(account, SYNC_AUTHORITY, Bundle.EMPTY);
        String mode = getSetting(context, prefs, R.string.pref_key_sync_mode, R.string.pref_default_sync_mode);
        if (mode.equals(context.getString(R.string.sync_mode_manual))) {
            return;
        }
        // The period is picked once, from the time now. It does not switch when the peak window
        // opens or closes until this runs again.
        boolean peak = isPeakTime(context, prefs, Calendar.getInstance());
        String minutes = peak
                ? getSetting(context, prefs, R.string.pref_key_sync_frequency_peak, R.string.pref_default_sync_frequency_peak)
                : getSetting(context, prefs, R.string.pref_key_sync_frequency_nonpeak, R.string.pref_default_sync_frequency_nonpeak);
        // The setting is in minutes, but addPeriodicSync takes seconds: "15" gives 900. Text that
        // is not a number throws.
        ContentResolver.addPeriodicSync(account, SYNC_AUTHORITY, Bundle.EMPTY, Long.parseLong(minutes) * 60);
    }

    private static String getSetting(Context context, SharedPreferences prefs, int keyResId, int defaultResId) {
        return prefs.getString(context.getString(keyResId), context.getString(defaultResId));
    }

    /**
     * Whether the time falls in the peak window: from the start hour for the given number of hours,
     * on weekdays only when so set.
     */
    static boolean isPeakTime(Context context, SharedPreferences prefs, Calendar now) {
        // Start and duration are stored as text and parsed as whole hours; text that is not a
        // number throws.
        int start = Integer.parseInt(getSetting(context, prefs, R.string.pref_key_sync_peak_window_start_time, R.string.pref_default_sync_peak_window_start_time));
        int duration = Integer.parseInt(getSetting(context, prefs, R.string.pref_key_sync_peak_window_duration, R.string.pref_default_sync_peak_window_duration));
        boolean weekdaysOnly = prefs.getBoolean(context.getString(R.string.pref_key_sync_peak_window_weekdaysOnly), context.getResources().getBoolean(R.bool.pref_default_sync_peak_window_weekdaysOnly));
        int day = now.get(Calendar.DAY_OF_WEEK);
        // When weekdays only is set, Saturday and Sunday are off-peak even inside the hour window.
        if (weekdaysOnly && (day == Calendar.SATURDAY || day == Calendar.SUNDAY)) {
            return false;
        }
        // Adding 24 keeps the difference non-negative before the modulo, so a window can run past
        // midnight. For example, start 22, duration 4 and hour 1 give (1 - 22 + 24) % 24 = 3,
        // which is below 4, so that hour is peak. Minutes are ignored.
        return (now.get(Calendar.HOUR_OF_DAY) - start + 24) % 24 < duration;
    }
}
