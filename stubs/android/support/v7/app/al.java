/*
 * Stand-in for the support library's activity base class (obfuscated as "al"), which no registry
 * serves under this name. It is the framework Activity with the support names the app calls.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.LoaderManager;
import android.support.v7.widget.Toolbar;

public class al extends Activity {
    private LoaderManager mLoaderManager;

    /**
     * The support action bar: the framework one under the obfuscated support name.
     */
    public static class SupportActionBar {
        private final android.app.ActionBar mActionBar;

        SupportActionBar(android.app.ActionBar actionBar) {
            mActionBar = actionBar;
        }

        /** setDisplayHomeAsUpEnabled. */
        public void c(boolean showHomeAsUp) {
            mActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public SupportActionBar getSupportActionBar() {
        return new SupportActionBar(getActionBar());
    }

    public LoaderManager getSupportLoaderManager() {
        if (mLoaderManager == null) {
            mLoaderManager = new LoaderManager();
        }
        return mLoaderManager;
    }
}
