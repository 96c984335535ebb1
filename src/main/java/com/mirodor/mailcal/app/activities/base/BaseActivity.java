package com.mirodor.mailcal.app.activities.base;

import android.support.v7.app.al;

/**
 * Base of the app's toolbar screens.
 */
public abstract class BaseActivity extends al {
}
