/*
 * Deletes all rows of the folders and emails tables; the null selection makes each delete
 * unconditional, and the provider refuses any other table.
 */
package com.mirodor.mailcal.app.data;

import android.content.Context;
import android.net.Uri;

import com.mirodor.mailcal.app.data.contract.EmailContract;

/**
 * Empties the app's local tables.
 */
public class LocalDataCleaner {
    private final Context mContext;

    public LocalDataCleaner(Context context) {
        mContext = context;
    }

    public void clean() {
        for (Uri table : new Uri[]{MailCalProvider.FOLDERS_URI, EmailContract.CONTENT_URI}) {
            mContext.getContentResolver().delete(table, null, null);
        }
    }
}
