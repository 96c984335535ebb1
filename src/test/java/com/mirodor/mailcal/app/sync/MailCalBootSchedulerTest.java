/*
 * Sends a boot-completed broadcast and checks that a periodic sync is scheduled only once initial
 * setup is marked complete and an account exists. The skipped cases are read from the log under
 * the "MailCalBootScheduler" tag. The three steps run in order within one test and share the
 * account added at the start.
 */
package com.mirodor.mailcal.app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mirodor.mailcal.app.TestAccounts;
import com.mirodor.mailcal.app.util.prefs.ThemePreferences;
import com.mirodor.mailcal.app.utils.setup.InitialSetupChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MailCalBootSchedulerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Clearing the log first means logged() only sees messages from this boot. Idling the main
     * looper delivers the broadcast to its receiver before the assertions run.
     */
    private void reboot() {
        ShadowLog.clear();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("MailCalBootScheduler").stream().anyMatch(item -> item.msg.contains(message));
    }

    @Test
    public void bootSchedulesSyncOnlyWithSetupCompleteAndAnAccount() {
        TestAccounts.addAccount(context, null);
        reboot();
        assertTrue(logged("Initial Setup is not complete"));
        // An account exists but the setup flag is unset, so no periodic sync may be registered.
        assertTrue(ContentResolver.getPeriodicSyncs(AccountUtils.getAccount(context), AccountUtils.SYNC_AUTHORITY).isEmpty());

        ThemePreferences.getPreferences(context).edit().putBoolean(InitialSetupChecker.KEY_INITIAL_SETUP_COMPLETE, true).commit();
        reboot();
        // With the flag set, exactly one periodic sync must be registered for the account and sync
        // authority.
        assertEquals(1, ContentResolver.getPeriodicSyncs(AccountUtils.getAccount(context), AccountUtils.SYNC_AUTHORITY).size());

        // The setup flag stays set, so after the account is deleted the missing account is the
        // reason the log must give.
        AccountUtils.deleteAccount(context);
        reboot();
        assertTrue(logged("No Account found"));
    }
}
