/*
 * Drives account deletion from OldSettingsActivity's delete preference through a confirmation
 * dialog and a second alert. Before each test, a test account, a folder, an email row, a file and
 * entries in the sync and quick preference stores are created. Confirming both must remove the
 * account, empty the folders and emails tables, delete the file, clear both stores, broadcast the
 * logout action and relaunch LauncherActivity. Declining the alert keeps everything. When the
 * account is already gone, or the provider's delete throws, a toast reports the problem and
 * nothing relaunches.
 */
package com.mirodor.mailcal.app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.TestAccounts;
import com.mirodor.mailcal.app.activities.launcher.LauncherActivity;
import com.mirodor.mailcal.app.activities.settings.OldSettingsActivity;
import com.mirodor.mailcal.app.data.MailCalProvider;
import com.mirodor.mailcal.app.data.contract.EmailContract;
import com.mirodor.mailcal.app.sync.AccountUtils;
import com.mirodor.mailcal.app.util.prefs.ThemePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private OldSettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        // AsyncTask work runs inline on the calling thread, so the deletion task completes while
        // the test clicks and idles the looper.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        TestAccounts.addAccount(context, null);
        TestAccounts.addFolders(context, "f-in", "Inbox");
        ContentValues email = new ContentValues();
        email.put("exchange_id", "e1");
        context.getContentResolver().insert(EmailContract.CONTENT_URI, email);
        // assertTrue fails if the file already exists. A fully confirmed deletion must remove it
        // from the files directory.
        assertTrue(new File(context.getFilesDir(), "inline.png").createNewFile());
        // Each store gets one entry so that clearing it can be seen as an empty map afterwards.
        context.getSharedPreferences(TestAccounts.SYNC_NAME, 0).edit().putBoolean("restrictDataUsageOnWifi", true).commit();
        ThemePreferences.getQuickPreferences(context).edit().putString("currentEmailFilter", "{}").commit();
        // The activity is created last, after all the data it may delete is in place.
        settings = Robolectric.setupActivity(OldSettingsActivity.class);
    }

    /** Opens the delete preference, confirms its dialog and answers the alert that follows. */
    private void deleteFromSettings(int alertButton) {
        // Scans the settings list for the row holding the delete preference and clicks that row.
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == settings.findPreference(context.getString(R.string.pref_key_delete_account))) {
                list.performItemClick(null, i, i);
            }
        }
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(alertButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts every row in the table by querying with no projection or filter. try-with-resources
     * closes the cursor once it is counted.
     */
    private int rows(Uri table) {
        try (Cursor cursor = context.getContentResolver().query(table, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void confirmingBothDialogsDeletesEverythingAndRelaunches() {
        // Declining the alert must leave the account and the email row in place. That also lets
        // the same setup be deleted again below.
        deleteFromSettings(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(AccountUtils.getAccount(context));
        assertEquals(1, rows(EmailContract.CONTENT_URI));

        deleteFromSettings(DialogInterface.BUTTON_POSITIVE);
        assertNull(AccountUtils.getAccount(context));
        assertEquals(0, rows(MailCalProvider.FOLDERS_URI));
        assertEquals(0, rows(EmailContract.CONTENT_URI));
        assertFalse(new File(context.getFilesDir(), "inline.png").exists());
        assertTrue(context.getSharedPreferences(TestAccounts.SYNC_NAME, 0).getAll().isEmpty());
        assertTrue(ThemePreferences.getQuickPreferences(context).getAll().isEmpty());
        // The first broadcast sent during the deletion must carry the logout action.
        assertEquals("com.mirodor.ACTION_LOGOUT", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        Intent relaunch = shadowOf(settings).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), relaunch.getComponent().getClassName());
    }

    @Test
    public void accountThatCannotBeRemovedIsReportedAndNothingRelaunches() {
        // The account is removed beforehand, so the deletion has no account to remove. It must
        // report the problem without broadcasting or relaunching.
        AccountManager.get(context).removeAccountExplicitly(AccountUtils.getAccount(context));
        deleteFromSettings(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Problems occurred in deleting account. Please reinstall the application", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void deletionThatFailsPartwayLeavesTheKeptAccountSyncing() {
        Account account = AccountUtils.getAccount(context);
        ContentResolver.setSyncAutomatically(account, AccountUtils.SYNC_AUTHORITY, true);
        // Swaps in a provider whose delete always throws SQLiteFullException, so the deletion
        // fails partway through clearing data.
        ShadowContentResolver.registerProviderInternal(MailCalProvider.AUTHORITY, new MailCalProvider() {
            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                throw new SQLiteFullException();
            }
        });
        deleteFromSettings(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Problems occurred in deleting account. Please reinstall the application", ShadowToast.getTextOfLatestToast());
        assertNotNull(AccountUtils.getAccount(context));
        // After the failure the account is kept, and its automatic sync must still be on.
        assertTrue(ContentResolver.getSyncAutomatically(account, AccountUtils.SYNC_AUTHORITY));
    }
}
