package com.mirodor.mailcal.app.activities.settings.dialogs;

import android.content.DialogInterface;

/**
 * The "delete account" alert's confirm button: deletes the account through its preference.
 */
public class DeleteAccountListener implements DialogInterface.OnClickListener {
    private final PreferenceDialogDeleteAccount mPreference;

    public DeleteAccountListener(PreferenceDialogDeleteAccount preference) {
        mPreference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mPreference.deleteAccount();
    }
}
