/*
 * Supplies the content view for the custom settings screen by inflating its fragment layout
 * without attaching it, since the fragment manager adds the returned view to the container itself.
 */
package com.mirodor.mailcal.app.custompref;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirodor.mailcal.R;

public class CustomSettingsActivityFragment extends Fragment  {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_custom_settings, container, false);
        return rootView;
    }
}
