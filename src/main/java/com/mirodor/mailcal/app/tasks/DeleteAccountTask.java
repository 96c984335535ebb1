/*
 * Removes the signed-in account and its local data off the UI thread, with a progress dialog shown
 * before the work and dismissed after it. The background step clears local stores, removes the
 * system account, wipes per-account and global preferences, refreshes widgets and deletes the
 * shared preference files, all while sync is suspended. The outcome travels to the UI thread in
 * mDeleted: on success the task broadcasts a logout, logs out and returns to the launcher,
 * otherwise it shows a toast.
 */
package com.mirodor.mailcal.app.tasks;

import android.accounts.Account;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.mirodor.mailcal.app.activities.launcher.LauncherActivity;
import com.mirodor.mailcal.app.common.AppContextHolder;
import com.mirodor.mailcal.app.helpers.SyncLifecycleHelper;
import com.mirodor.mailcal.app.helpers.WidgetUpdater;
import com.mirodor.mailcal.app.helpers.ToastUtils;
import com.mirodor.mailcal.app.data.LocalDataCleaner;
import com.mirodor.mailcal.app.extensions.logging.AppLogger;
import com.mirodor.mailcal.app.lwos.ExchangeAccount;
import com.mirodor.mailcal.app.scheduler.TaskScheduler;
import com.mirodor.mailcal.app.sync.AccountUtils;
import com.mirodor.mailcal.app.helpers.account.AccountDataEraser;
import com.mirodor.mailcal.app.helpers.account.LogoutHandler;
import com.mirodor.mailcal.app.helpers.account.PreferenceCleaner;

import java.io.File;

/**
 * Task that deletes the account and its app-specific data from the device.
 */
public class DeleteAccountTask extends AsyncTask<Void, Void, Void> {

    /**
     * Used for non-fatal errors that are logged and skipped. LOG_TAG and the class name tag plain
     * Log.e output.
     */
    private static AppLogger sLogger = AppLogger.getLogger(DeleteAccountTask.class);


    private static final  String LOG_TAG = DeleteAccountTask.class.getSimpleName();

    /**
     * The progress dialog is built from this context in onPreExecute, so it must be able to show a
     * window, such as an Activity.
     */
    private Context mContext;
    ProgressDialog mProgressDialog;
    /**
     * Written on the background thread and read in onPostExecute. AsyncTask makes that write
     * visible on the UI thread.
     */
    boolean mDeleted;
    public DeleteAccountTask(Context context) {
        mContext = context;
        mDeleted = false;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Sync is suspended before any data is removed so no sync writes into stores being
        // cleared, and resumed at the end for an account that a failure leaves in place.
        SyncLifecycleHelper.suspend(mContext);
        try {
            // Application context is used here so these helpers do not hold on to the calling
            // activity.
            AppContextHolder ctx = new AppContextHolder(mContext.getApplicationContext());
            TaskScheduler taskScheduler=new TaskScheduler(mContext.getApplicationContext());
            taskScheduler.startScheduler(ctx);
            // The sync-adapter account name is read before the account is removed. It names the
            // per-account preferences file that is cleared after removal.
            Account account = AccountUtils.getAccount(mContext);
            ExchangeAccount accountNameResolver = new ExchangeAccount(account, mContext);
            String accountForSyncAdapter = accountNameResolver.getAccountNameForSyncAdapter();

            LocalDataCleaner localDataCleaner=new LocalDataCleaner(mContext);
            localDataCleaner.clean();
            // Deleting account
            mDeleted = AccountUtils.deleteAccount(mContext);

            // Delete account specific preferences
            deleteAccountPreferences(mContext, accountForSyncAdapter);

            // Erase account related data
            AccountDataEraser.eraseAccountData(mContext);

            // Delete global preferences
            PreferenceCleaner.clean(mContext);

            // Widget failures are logged and swallowed so they cannot turn a completed deletion
            // into a reported failure.
            try {
                WidgetUpdater.clearWidgets(mContext);
                WidgetUpdater.updateWidgets(mContext);
            } catch (Exception e) {
                sLogger.logError(mContext, new Exception("Error on updating widget during account delete",e));
            }

            /*clear all preference file */
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().clear().commit();
            // For a files dir such as /data/data/pkg/files, the package check passes and the cut
            // at the last slash gives /data/data/pkg.
            String appDataDir = mContext.getFilesDir().getPath();
            // Delete all shared prefs
            if (appDataDir != null && appDataDir.contains(mContext.getPackageName())) {
                String packagePath = appDataDir.substring(0, appDataDir.lastIndexOf("/"));
                File sharedPref = new File((packagePath + "/shared_prefs/"));
                // Deletes every file in /data/data/pkg/shared_prefs, including the default and
                // per-account files already cleared above.
                for (File file : sharedPref.listFiles()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            // Any exception in the steps above reports failure, even when the system account was
            // already removed before it.
            Log.e(this.getClass().getSimpleName(), "Error deleting account", e);
            mDeleted = false;
        } finally {
            SyncLifecycleHelper.resume(mContext);
        }
        return null;
    }

    /**
     * The clear is committed synchronously. Errors are logged and not rethrown, so the remaining
     * cleanup still runs.
     */
    private void deleteAccountPreferences(Context mContext, String accountForSyncAdapter) {
        try{
            SharedPreferences preferences = mContext.getSharedPreferences(accountForSyncAdapter, Context.MODE_PRIVATE);
            preferences.edit().clear().commit();
        }catch(Exception e){
            sLogger.logError(mContext,new Exception("Error on deleting account preference file during account delete",e));
        }


    }

    /**
     * Runs on the UI thread before doInBackground starts.
     */
    protected void onPreExecute() {
        // Show the progress dialog
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle("Deleting Account");
        mProgressDialog.setMessage("Deleting account from device");
        mProgressDialog.show();
    }

    protected void onPostExecute(Void res) {
        // Dismiss progress dialog
        try {
            // The dialog may already be gone if its window was torn down during the work, so both
            // the check and the catch keep dismissal from aborting the post-step.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Ignoring exception on closing progress dialog", e);
        }

        if (mDeleted) {
            sendLogoutBroadcast();


            // Runs after the broadcast, so receivers hear the logout before the launcher is
            // started.
            LogoutHandler.logout(mContext, false);

            // Create launcher activity and start it
            Intent i = new Intent(mContext, LauncherActivity.class);
            // NEW_TASK lets a non-activity context start the launcher. CLEAR_TOP removes
            // activities stacked above an existing launcher instance.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(i);

        } else {
            ToastUtils.showToast(mContext, "Problems occurred in deleting account. Please reinstall the application", Toast.LENGTH_LONG, true);
        }
    }

    private void sendLogoutBroadcast() {
        final Intent i = new Intent();
        // Any receiver registered for this action is told the user has logged out.
        i.setAction("com.mirodor.ACTION_LOGOUT");
        mContext.sendBroadcast(i);
    }
}
