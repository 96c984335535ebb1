/*
 * Broadcast receiver that re-arms the recurring sync on any delivered intent, whatever its action,
 * but only when initial setup is complete and an account exists. Each failed precondition is
 * thrown as a typed exception, so the single catch block logs it with the context and skips
 * rescheduling. Errors from rescheduleSync land in the same catch, so no exception leaves
 * onReceive.
 */
package com.mirodor.mailcal.app.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mirodor.mailcal.app.exceptions.NoAccountException;
import com.mirodor.mailcal.app.exceptions.SetupIncompleteException;
import com.mirodor.mailcal.app.utils.setup.InitialSetupChecker;
import com.mirodor.mailcal.app.extensions.logging.AppLogger;

/**
 * Reschedules the periodic sync after a phone reboot.
 */
public class MailCalBootScheduler extends BroadcastReceiver {

    private static AppLogger logger = AppLogger.getLogger(MailCalBootScheduler.class);

    public static final String TAG = MailCalBootScheduler.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        logger.log(">> OnReceive : intent action: " + intent.getAction());
        try {
            // Setup is checked first, so the account lookup runs only once setup reports complete.
            if (!InitialSetupChecker.isInitialSetupComplete(context)) {
                logger.log("Initial Setup is not complete - no action will be performed");
                throw new SetupIncompleteException("Phone Rebooted - Initial setup not complete. No syncs will be " +
                        "scheduled", null);
            }

            if (AccountUtils.getAccount(context) == null) {
                logger.log("No Account found though initial setup is" +
                        " complete. No Action will be performed");
                throw new NoAccountException("Phone Rebooted - Initial setup complete, but no account found. Skipping" +
                        " scheduling of tasks", null);
            }

            // Reset recurring sync tasks - account is already verified in previous statements
            logger.log("Calling Configure Periodic Sync becuase initial setup complete and account found");
            AccountUtils.rescheduleSync(context);
        } catch (Exception e) {
            // The original exception, such as SetupIncompleteException, is wrapped so the logged
            // error keeps it as its cause.
            logger.logError(context, new Exception("Error while performing onBoot scheduler operations", e));
        }

        logger.log("<< OnReceive ");
    }
}
