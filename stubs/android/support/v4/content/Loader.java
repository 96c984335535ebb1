/*
 * Stand-in for the support library's Loader, which no registry serves under this name: loads its
 * data off the main thread for a LoaderManager.
 */
package android.support.v4.content;

import android.content.Context;

public abstract class Loader<D> {
    private final Context mContext;

    public Loader(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    /** Runs off the main thread and returns the loaded data. */
    public abstract D loadInBackground();
}
