/*
 * Stand-in for the support library's LoaderManager, which no registry serves under this name:
 * a(id, args, callbacks) is initLoader; the loader the callbacks create loads off the main thread
 * and its result reaches onLoadFinished on the main thread.
 */
package android.support.v4.app;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.Loader;

public class LoaderManager {

    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }

    public <D> Loader<D> a(int id, Bundle args, final LoaderCallbacks<D> callbacks) {
        final Loader<D> loader = callbacks.onCreateLoader(id, args);
        new AsyncTask<Void, Void, D>() {
            @Override
            protected D doInBackground(Void... params) {
                return loader.loadInBackground();
            }

            @Override
            protected void onPostExecute(D data) {
                callbacks.onLoadFinished(loader, data);
            }
        }.execute();
        return loader;
    }
}
