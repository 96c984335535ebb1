package com.mirodor.mailcal.app.activities.settings.notifications;

import android.content.Context;

import com.mirodor.mailcal.R;

/**
 * The notification folder settings; only its summary is part of this build.
 */
public class FolderNotificationsActivity {

    /**
     * The folder text goes into the summary string as it stands; it is not parsed.
     */
    public static String getSummary(Context context, String notificationFolders) {
        return context.getString(R.string.pref_summary_notification_folders, notificationFolders);
    }
}
