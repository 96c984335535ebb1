/*
 * Records a sync marker for each folder of one Exchange account on a background thread, then
 * queues follow-up tasks from the UI thread. doInBackground builds one ExchangeService from the
 * account and reuses it for every SyncMarkerRecorder.record call. onPostExecute then starts
 * CatchupOnEmailsSinceSyncStartTask over the same folders and, if requested, a
 * FullCalendarSyncTask, so catch-up begins only after marking has finished.
 */
package com.mirodor.mailcal.app.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.mirodor.mailcal.app.MyApplication;
import com.mirodor.mailcal.app.helpers.ExchangeServiceFactory;
import com.mirodor.mailcal.app.helpers.sync.SyncMarkerRecorder;
import com.mirodor.mailcal.app.extensions.logging.Logger;
import com.mirodor.mailcal.app.lwos.ExchangeAccount;
import com.mirodor.mailcal.app.lwos.MailFolder;

import java.util.List;

import microsoft.exchange.webservices.data.core.ExchangeService;

public class MarkFolderForSyncTask extends AsyncTask<Void, Void, Void> {

    private Logger sLogger = Logger.getLogger(MarkFolderForSyncTask.class);

    private Context mContext = null;

    /**
     * When true, onPostExecute also starts a full calendar sync for the account.
     */
    private boolean mLaunchCalendarSyncAfterwards = false;

    private List<MailFolder> mListOfFolders;

    private ExchangeAccount mExchangeAccount;

    public MarkFolderForSyncTask(Context pApplicationContext, ExchangeAccount pExchangeAccount,
                                 List<MailFolder> pListOfFolders, boolean pLaunchCalendarSyncAfterwards) {
        mContext = pApplicationContext;
        mExchangeAccount = pExchangeAccount;
        mListOfFolders = pListOfFolders;
        mLaunchCalendarSyncAfterwards = pLaunchCalendarSyncAfterwards;
    }

    @Override
    protected Void doInBackground(Void... params) {

        ExchangeService exchangeService;

        // Without a service no folder can be marked, so the task returns early; onPostExecute
        // still runs afterwards and the follow-up tasks are started anyway.
        try {
            exchangeService = ExchangeServiceFactory.buildService(mExchangeAccount, mContext);
        } catch (Exception e) {
            sLogger.error(mContext, new Exception("Abandoning Folder Sync Task: Error building exchange service from account", e));
            return null;
        }

        for (MailFolder f : mListOfFolders) {
            // Each folder has its own try block, so a failure on one is logged and the remaining
            // folders are still marked.
            try {

                sLogger.info("About to record sync marker for folder: {} and account name: {} ",
                    f.getFolderName(), MyApplication.getDiagnosticKey());

                SyncMarkerRecorder.record(mContext, mExchangeAccount, exchangeService, f.getFolderId(), f.getFolderName());

                sLogger.info("Successfully recorded sync marker for folder: {} and account name: {} ",
                    f.getFolderName(), MyApplication.getDiagnosticKey());

            } catch (Exception e) {
                sLogger.info("Sync Marker error for folder: {} and account name: {} ", f.getFolderName(), MyApplication.getDiagnosticKey());
                sLogger.error(mContext, new Exception("Error on marking folder for sync: " + f.getFolderName(), e));
            }
        }

        return null;

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        try {

            // Built with the application context of the stored context and run on
            // THREAD_POOL_EXECUTOR, so it can run alongside the calendar sync instead of waiting
            // behind it on the default serial executor.
            CatchupOnEmailsSinceSyncStartTask catchupOnEmailsSinceSyncStartTask =
                new CatchupOnEmailsSinceSyncStartTask(mContext.getApplicationContext(), mListOfFolders, mExchangeAccount);
            catchupOnEmailsSinceSyncStartTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            sLogger.error(mContext, new Exception("Error on initiating catchup email task at initial setup", e));
        }

        // Sits outside the try above, so the calendar sync is started even if launching the
        // catch-up failed.
        if (mLaunchCalendarSyncAfterwards) {
            FullCalendarSyncTask fullCalendarSyncTask = new FullCalendarSyncTask(mContext, true, true, mExchangeAccount);
            fullCalendarSyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }
}
