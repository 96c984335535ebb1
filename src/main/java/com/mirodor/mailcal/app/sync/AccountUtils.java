package com.mirodor.mailcal.app.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * The app's Android account: the one account of the app's type on the device.
 */
public class AccountUtils {
    public static final String ACCOUNT_TYPE = "com.mirodor.mailcal";
    public static final String SYNC_AUTHORITY = "com.mirodor.mailcal.provider";

    /**
     * The app's account, or null when none has been set up.
     */
    public static Account getAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0] : null;
    }
}
