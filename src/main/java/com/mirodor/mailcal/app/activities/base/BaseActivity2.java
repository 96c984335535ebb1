package com.mirodor.mailcal.app.activities.base;

import android.preference.PreferenceActivity;

/**
 * Base of the app's preference screens.
 */
public abstract class BaseActivity2 extends PreferenceActivity {
}
