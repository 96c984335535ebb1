/*
 * Runs an email catch-up for each folder of one Exchange account on a background thread, passing
 * each folder's id and the account to EmailCatchupHelper.catchUpOnEmails. The constructor stores
 * the context, folder list and account, and doInBackground walks that list in its own order;
 * onPostExecute only calls the base class.
 */
package com.mirodor.mailcal.app.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.mirodor.mailcal.app.helpers.sync.EmailCatchupHelper;
import com.mirodor.mailcal.app.extensions.logging.Logger;
import com.mirodor.mailcal.app.lwos.ExchangeAccount;
import com.mirodor.mailcal.app.lwos.MailFolder;

import java.util.ArrayList;
import java.util.List;

public class CatchupOnEmailsSinceSyncStartTask extends AsyncTask<Void, Void, Void> {

    private Logger sLogger = Logger.getLogger(CatchupOnEmailsSinceSyncStartTask.class);

    private Context mContext = null;

    /**
     * Replaced by the caller's list object in the constructor; no copy is taken, so the caller and
     * this task share one list.
     */
    private List<MailFolder> mListOfFolders = new ArrayList<>();

    private ExchangeAccount mExchangeAccount;

    public CatchupOnEmailsSinceSyncStartTask(Context pContext, List<MailFolder> pListOfFolders, ExchangeAccount pAccount) {
        mContext = pContext;
        mListOfFolders = pListOfFolders;
        mExchangeAccount = pAccount;
    }

    @Override
    protected Void doInBackground(Void... params) {
        sLogger.info("Starting Background Task: " + this.getClass().getSimpleName());

        // A failing folder is logged with its cause, and the later folders still get their catch-up.
        for (MailFolder f : mListOfFolders) {
            try {
                sLogger.info("Performing catch up on folder id: {}", f.getFolderName());
                EmailCatchupHelper.catchUpOnEmails(mContext, f.getFolderId(), mExchangeAccount);
            } catch (Exception e) {
                sLogger.error(mContext, new Exception("Error in performing catch up on new email since sync began", e));
            }
        }

        // The task has no result type, so onPostExecute receives null.
        return null;

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
