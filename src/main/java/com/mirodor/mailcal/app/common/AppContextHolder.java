package com.mirodor.mailcal.app.common;

import android.content.Context;

/**
 * Hands the application context to work that outlives a screen.
 */
public class AppContextHolder {
    private final Context mContext;

    public AppContextHolder(Context context) {
        // Only the application context is kept, so no activity is held past its life.
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
