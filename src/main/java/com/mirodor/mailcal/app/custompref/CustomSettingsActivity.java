/*
 * Hosts the custom settings screen: on creation it inflates the activity layout and installs the
 * layout's toolbar as the action bar, so menu and title appear there.
 */
package com.mirodor.mailcal.app.custompref;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.mirodor.mailcal.R;

public class CustomSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }
}
