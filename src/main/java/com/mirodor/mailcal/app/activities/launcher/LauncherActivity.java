package com.mirodor.mailcal.app.activities.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mirodor.mailcal.app.activities.settings.OldSettingsActivity;

/**
 * The app's start: opens the settings screen and steps aside.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, OldSettingsActivity.class));
        // Finishing right away takes the launcher off the back stack, so back from settings leaves
        // the app.
        finish();
    }
}
