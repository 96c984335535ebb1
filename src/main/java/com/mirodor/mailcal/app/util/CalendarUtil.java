package com.mirodor.mailcal.app.util;

import java.util.Calendar;

public class CalendarUtil {

    /**
     * A new calendar set to now, in the default time zone.
     */
    public static Calendar getCalendar() {
        // Each call returns a fresh instance, so callers may change it freely.
        return Calendar.getInstance();
    }
}
