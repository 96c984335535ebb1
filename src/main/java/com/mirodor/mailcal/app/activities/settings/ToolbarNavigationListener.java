/*
 * Click listener that hands any tap on its view to the held activity's onBackPressed, so the
 * toolbar button acts like back.
 */
package com.mirodor.mailcal.app.activities.settings;

import android.app.Activity;
import android.view.View;

/**
 * The settings toolbar's navigation button: goes back.
 */
public class ToolbarNavigationListener implements View.OnClickListener {
    private final Activity mActivity;

    public ToolbarNavigationListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.onBackPressed();
    }
}
