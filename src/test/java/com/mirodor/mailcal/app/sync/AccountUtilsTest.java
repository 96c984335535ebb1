/*
 * Checks AccountUtils.isPeakTime first with the default sync preferences, then with changed ones.
 * With the defaults, Monday at 9:00 is inside the peak window, while Monday at 18:00 and Saturday
 * at 9:00 are outside, so the default window is weekdays only and ends by 18:00. Once
 * weekdays-only is turned off and the duration set to 12 hours, both of those times count as peak.
 */
package com.mirodor.mailcal.app.sync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mirodor.mailcal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class AccountUtilsTest {

    @Test
    public void peakWindowRunsFromStartForItsHoursOnWeekdaysWhenSoSet() {
        Context context = RuntimeEnvironment.getApplication();
        // isPeakTime reads its window settings from these default shared preferences. Nothing is
        // written before the first three checks, so those checks use the preference defaults.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Calendar mondayNine = new GregorianCalendar(2026, Calendar.DECEMBER, 14, 9, 0);
        Calendar mondaySix = new GregorianCalendar(2026, Calendar.DECEMBER, 14, 18, 0);
        Calendar saturdayNine = new GregorianCalendar(2026, Calendar.DECEMBER, 12, 9, 0);
        assertTrue(AccountUtils.isPeakTime(context, prefs, mondayNine));
        assertFalse(AccountUtils.isPeakTime(context, prefs, mondaySix));
        assertFalse(AccountUtils.isPeakTime(context, prefs, saturdayNine));
        // The duration is stored as the string "12". Clearing weekdays-only admits Saturday, and
        // the longer window stretches on Monday to cover 18:00.
        prefs.edit().putBoolean(context.getString(R.string.pref_key_sync_peak_window_weekdaysOnly), false)
                .putString(context.getString(R.string.pref_key_sync_peak_window_duration), "12").commit();
        assertTrue(AccountUtils.isPeakTime(context, prefs, saturdayNine));
        assertTrue(AccountUtils.isPeakTime(context, prefs, mondaySix));
    }
}
