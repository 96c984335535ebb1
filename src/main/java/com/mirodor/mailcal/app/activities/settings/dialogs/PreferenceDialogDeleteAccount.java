/*
 * Setting that opens a confirmation dialog with a custom layout and OK and Cancel buttons. Only
 * when OK closes it does a second alert appear, asking the user to report bugs before deleting;
 * its confirm button carries a DeleteAccountListener built with this preference. deleteAccount
 * starts the actual deletion as a background DeleteAccountTask.
 */
package com.mirodor.mailcal.app.activities.settings.dialogs;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.utils.AlertDialogs;
import com.mirodor.mailcal.app.tasks.DeleteAccountTask;

/**
 * Preference that asks for confirmation before deleting the account.
 */
public class PreferenceDialogDeleteAccount extends DialogPreference {

    private static final String TAG = PreferenceDialogDeleteAccount.class.getSimpleName();
    
    public PreferenceDialogDeleteAccount(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        //Set persistence to false since we don't want to save any information
        setPersistent(false);
        
        setDialogLayoutResource(R.layout.pref_dialog_delete_account);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
        setDialogIcon(null);

    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
    	// Cancel or dismissing the dialog gives false, so nothing further happens.
    	if(positiveResult) {
    	    AlertDialogs.showDialog(getContext(),
                    "Is there a bug?", "If you are being forced to reset your account because of buggy behavior, please report it to us so we can fix the defect. " +
                            "You can email at support@helpdesk.example or use the email option from Settings > Help menu",
    	            "Ok, Delete Account", new DeleteAccountListener(this), null, -1, false);
    	}
    }

    /**
     * Builds a new task on each call because an AsyncTask instance can be executed only once.
     */
    final void deleteAccount() {
         DeleteAccountTask deleteAccountTask = new DeleteAccountTask(getContext());
        deleteAccountTask.execute();
    }

     @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
    }
}
