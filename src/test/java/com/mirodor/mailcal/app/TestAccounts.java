/*
 * Test helper that registers one account of the app's account type, with the sync name and an
 * optional server version as user data, and inserts folder rows through the app's content
 * provider.
 */
package com.mirodor.mailcal.app;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.mirodor.mailcal.app.data.MailCalProvider;
import com.mirodor.mailcal.app.lwos.ExchangeAccount;
import com.mirodor.mailcal.app.sync.AccountUtils;

/**
 * Puts the app's account and local folders in place, as account setup and sync would.
 */
public class TestAccounts {
    /**
     * Name the sync adapter knows the account by; tests also open a shared-preferences file of
     * this name for per-account flags.
     */
    public static final String SYNC_NAME = "ann-sync";

    public static Account addAccount(Context context, String exchangeVersion) {
        Bundle data = new Bundle();
        data.putString(ExchangeAccount.KEYSTRING_ACCOUNT_NAME_FOR_SYNC_ADAPTER, SYNC_NAME);
        // With a null version nothing is stored under the version key.
        if (exchangeVersion != null) {
            data.putString(ExchangeAccount.KEYSTRING_EXCHANGE_VERSION, exchangeVersion);
        }
        Account account = new Account("ann@example.com", AccountUtils.ACCOUNT_TYPE);
        AccountManager.get(context).addAccountExplicitly(account, null, data);
        return account;
    }

    /**
     * Takes alternating id and name pairs, so "a", "Inbox", "b", "Sent" inserts two folders; the
     * argument count must be even, or reading the last name goes past the array.
     */
    public static void addFolders(Context context, String... idsAndNames) {
        for (int i = 0; i < idsAndNames.length; i += 2) {
            ContentValues values = new ContentValues();
            values.put("folder_id", idsAndNames[i]);
            values.put("folder_name", idsAndNames[i + 1]);
            context.getContentResolver().insert(MailCalProvider.FOLDERS_URI, values);
        }
    }
}
