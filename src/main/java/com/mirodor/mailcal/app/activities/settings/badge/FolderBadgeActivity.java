package com.mirodor.mailcal.app.activities.settings.badge;

import android.content.Context;

import com.mirodor.mailcal.R;

/**
 * The unread badge folder settings; only its summary is part of this build.
 */
public class FolderBadgeActivity {

    /**
     * The folder text goes into the summary string as it stands; it is not parsed.
     */
    public static String getSummary(Context context, String badgeFolders) {
        return context.getString(R.string.pref_summary_unread_badge_folders, badgeFolders);
    }
}
