/*
 * Holds the content uri of the provider's emails table, built from its authority and table name.
 */
package com.mirodor.mailcal.app.data.contract;

import android.net.Uri;

import com.mirodor.mailcal.app.data.MailCalProvider;

public class EmailContract {
    /** The emails table: exchange_id, body, attachmentList. */
    public static final Uri CONTENT_URI = Uri.parse("content://" + MailCalProvider.AUTHORITY + "/" + MailCalProvider.TABLE_EMAILS);
}
