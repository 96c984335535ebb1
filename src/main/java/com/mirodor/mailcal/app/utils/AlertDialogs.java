package com.mirodor.mailcal.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogs {

    /**
     * Shows an alert with the given confirm button and a cancel button. An icon id of -1 shows no
     * icon; a null listener just closes the alert.
     */
    public static void showDialog(Context context, String title, String message, String positiveText,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener, int iconResId, boolean cancelable) {
        // The cancel button is always present; the alert closes on either button even when its
        // listener is null.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(android.R.string.cancel, negativeListener)
                .setCancelable(cancelable);
        // -1 means no icon; any other id is passed to setIcon unchecked.
        if (iconResId != -1) {
            builder.setIcon(iconResId);
        }
        builder.show();
    }
}
