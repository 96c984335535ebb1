/*
 * Downloads one email's full body and details in the background while a progress dialog is shown.
 * onPreExecute shows the dialog on the UI thread. doInBackground then calls EmailDownloader with
 * the server id and search id and records the outcome in errorMessage. onPostExecute dismisses the
 * dialog and either notifies the handler or shows the error in an alert. The task's context is
 * used to build both dialogs.
 */
package com.mirodor.mailcal.app.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.mirodor.mailcal.app.utils.AlertDialogs;
import com.mirodor.mailcal.app.utils.EmailDownloader;
import com.mirodor.mailcal.app.extensions.logging.AppLogger;

/**
 * This task asynchronously downloads a email's full details from the server.
 * 
 */

public class DownloadFullEmailTask extends AsyncTask<Void, Void, Void> {

	private ProgressDialog mProgressDialog = null;
	private Context mContext = null;
	/**
	 * Null means success; it is written on the worker thread and read in onPostExecute, which
	 * AsyncTask runs after doInBackground returns.
	 */
	String errorMessage = null;
	
	private AppLogger sLogger = AppLogger.getLogger(DownloadFullEmailTask.class);
	
	private EmailDownloadCompletionHandler mHandler;
	
	private String mExchangeId = null;
	private long mSearchId = 0;
	
	public DownloadFullEmailTask(Context context, String exchangeServerId, long searchId, EmailDownloadCompletionHandler handler){
		mContext = context;
		mHandler = handler;	
		mExchangeId = exchangeServerId;
		mSearchId = searchId;
	}

	@Override
    protected Void doInBackground(Void... params) {
    	try{			
    			EmailDownloader.downloadFullEmail(mContext, mExchangeId, mSearchId);
    		    errorMessage = null;
    		}
    		catch (Exception e) {
    			sLogger.logError(mContext, new Exception("Error downloading full email", e));
    			// If the exception has no message this becomes "Error Message: null".
    			errorMessage = "Error Message: " + e.getMessage();
            }
    	
       return null;
    }
	
	@Override
    protected void onPreExecute() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle("Downloading Email");
       	mProgressDialog.setMessage("Downloading body and details from server..");
        mProgressDialog.show();
    } 
	
	@Override
    protected void onPostExecute(Void result) {
        
		//Close progress dialog
		try{
            // The isShowing check avoids dismissing a dialog that is already gone.
            if (mProgressDialog != null && mProgressDialog.isShowing())
            	{
            		mProgressDialog.dismiss();
            	}
	    }catch(Exception e){
	        	sLogger.logError(mContext, new Exception("Ignoring exception on closing progress dialog after downloading email details", e));
	    }	
		
		// The handler is told only on success; on failure the user sees the message and the
		// handler is not called.
		if(errorMessage == null){ //Success
			try{
                // Any exception here, including one from a null handler, is logged rather than
                // thrown.
                mHandler.emailDownloadComplete();
			}
		    catch(Exception e){	        			
		        sLogger.logError(mContext,new Exception("Error when reporting back successful downloading of email details",e));
		    }
			return;
		}
		else{ //Error
			try{
				AlertDialogs.showMessage(errorMessage, mContext);
			}
		    catch(Exception e){	        			
		        sLogger.logError(mContext,new Exception("Error when reporting back failure in full download of searched email",e));
		    }	
			return;
		}
		
    }

	/**
	 * Implemented by whoever needs to react when the full email download has completed.
	 */
	public interface EmailDownloadCompletionHandler {
	    public void emailDownloadComplete();
	}

}
