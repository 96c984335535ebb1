/*
 * Paints an activity's window with one of two email-body colours from resources, picking the night
 * colour for the dark background and the day colour otherwise.
 */
package com.mirodor.mailcal.app.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.lwos.ThemeEnums;

public class ThemeSetter {

    /**
     * Gives the activity's window the colour of the chosen email background.
     */
    public static void applyEmailBackground(Activity activity, ThemeEnums.EmailBackground background) {
        // Any value other than DARK_BG, including null, selects the day colour.
        int color = activity.getResources().getColor(background == ThemeEnums.EmailBackground.DARK_BG
                ? R.color.night_email_body_background : R.color.day_email_body_background);
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }
}
