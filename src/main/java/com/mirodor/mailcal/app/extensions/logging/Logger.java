package com.mirodor.mailcal.app.extensions.logging;

import android.content.Context;
import android.util.Log;

/**
 * The app's logger: writes to android.util.Log under the simple name of the class it was made for.
 */
public class Logger {
    private final String mTag;

    protected Logger(Class<?> forClass) {
        // The simple name drops the package, so two classes with one name share a tag.
        mTag = forClass.getSimpleName();
    }

    public static Logger forClass(Class<?> forClass) {
        return new Logger(forClass);
    }

    public static Logger getLogger(Class<?> forClass) {
        return forClass(forClass);
    }

    public void info(String message) {
        Log.i(mTag, message);
    }

    public void logError(Context context, Exception e) {
        // The context is unused; the exception goes to the error log with its stack trace.
        Log.e(mTag, e.getMessage(), e);
    }

    public void logException(Context context, Exception e) {
        logError(context, e);
    }

    public void error(Context context, Exception e) {
        logError(context, e);
    }
}
