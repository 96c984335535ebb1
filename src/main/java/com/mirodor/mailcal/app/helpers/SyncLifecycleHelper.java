/*
 * Turns automatic sync for the app's account off and back on through ContentResolver; both methods
 * do nothing when no account exists.
 */
package com.mirodor.mailcal.app.helpers;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;

import com.mirodor.mailcal.app.sync.AccountUtils;

/**
 * Stops and restarts the account's automatic sync.
 */
public class SyncLifecycleHelper {

    /**
     * Cancels a running sync and turns automatic sync off.
     */
    public static void suspend(Context context) {
        Account account = AccountUtils.getAccount(context);
        if (account != null) {
            // cancelSync ends a sync already running, while the flag set below governs only later
            // automatic syncs.
            ContentResolver.cancelSync(account, AccountUtils.SYNC_AUTHORITY);
            ContentResolver.setSyncAutomatically(account, AccountUtils.SYNC_AUTHORITY, false);
        }
    }

    public static void resume(Context context) {
        Account account = AccountUtils.getAccount(context);
        if (account != null) {
            // Only the flag is restored; no sync is requested here.
            ContentResolver.setSyncAutomatically(account, AccountUtils.SYNC_AUTHORITY, true);
        }
    }
}
