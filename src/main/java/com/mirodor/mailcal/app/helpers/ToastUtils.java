package com.mirodor.mailcal.app.helpers;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Only the latest toast is kept, so a call can cancel just the toast shown right before it.
     */
    private static Toast sLastToast;

    /**
     * Shows the message; with replaceLast true, the toast shown last is cancelled so this one
     * takes its place.
     */
    public static void showToast(Context context, String message, int duration, boolean replaceLast) {
        if (replaceLast && sLastToast != null) {
            sLastToast.cancel();
        }
        sLastToast = Toast.makeText(context, message, duration);
        sLastToast.show();
    }
}
