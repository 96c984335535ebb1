package com.mirodor.mailcal.app.util;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /**
     * The folder that holds the account's downloaded files, such as inline attachments.
     */
    public static File getAppDataDir(Context context) {
        // The app's private internal files folder; inline images are looked up here by content id.
        return context.getFilesDir();
    }
}
