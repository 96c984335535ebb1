/*
 * Tests how EmailViewFilter is saved to and read from the quick preferences, how it builds its
 * one-line summary label, and how a list of filters survives a JSON round trip. The current filter
 * is stored under the "currentEmailFilter" key, which one test overwrites with broken JSON to
 * reach the fallback path. Filters are compared through their JSON form, toJason or Gson, so every
 * serialized field is checked at once.
 */
package com.mirodor.mailcal.app.lwos;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.mirodor.mailcal.app.util.prefs.ThemePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmailViewFilterTest {
    /**
     * JUnit builds a new instance for each test, so each test takes the application Robolectric
     * prepared for that test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedFilterReadsBackAndMissingOrMalformedGivesSimple() {
        // With nothing saved yet, reading returns the simple default filter, whose id is
        // "mSimple".
        assertEquals("mSimple", EmailViewFilter.readViewFilterFromQuickPrefs(context).getId());

        EmailViewFilter filter = new EmailViewFilter(ThemeEnums.FilterType.ADV_CUSTOM)
                .setReadStatusOptionsIndex(2).setSubjectString("invoice");
        filter.saveStateToQuickPrefs(context);
        // Comparing JSON forms checks the type, the read status index 2 and the subject "invoice"
        // in one assertion.
        assertEquals(filter.toJason(), EmailViewFilter.readViewFilterFromQuickPrefs(context).toJason());

        // "{oops" is not valid JSON, so reading must fall back to a SIMPLE filter with the default
        // id instead of failing.
        ThemePreferences.getQuickPreferences(context).edit().putString("currentEmailFilter", "{oops").commit();
        EmailViewFilter fallback = EmailViewFilter.readViewFilterFromQuickPrefs(context);
        assertEquals(ThemeEnums.FilterType.SIMPLE, fallback.getFilterType());
        assertEquals("mSimple", fallback.getId());
    }

    @Test
    public void summaryLabelFollowsReadStatusAndRangeUnlessTypeDecides() {
        // The setters change and return this same filter, so each later label sees the values set
        // earlier; for example, read index 2 from one step is still in place when range index 0 is
        // set.
        EmailViewFilter filter = new EmailViewFilter(ThemeEnums.FilterType.SIMPLE);
        assertEquals("All Emails", filter.getDisplayValueForOverAllFilterValue());
        // Read index 1 and range index 2 give "Unread" and "2 Days", joined with " | ".
        assertEquals("Unread | 2 Days", filter.setReadStatusOptionsIndex(1)
                .setReceivedFilterRangeOptionsIndex(2).getDisplayValueForOverAllFilterValue());
        assertEquals("Read | This Week", filter.setReadStatusOptionsIndex(2)
                .setReceivedFilterRangeOptionsIndex(3).getDisplayValueForOverAllFilterValue());
        // Range index 0 drops the range part and the read part becomes "All Read" rather than
        // "Read | ...".
        assertEquals("All Read", filter.setReceivedFilterRangeOptionsIndex(0).getDisplayValueForOverAllFilterValue());
        // For ADV_CUSTOM and ADV_DEFAULT the filter type alone decides the label: "Custom Filter"
        // and "All Emails", even though read index 2 is still set.
        assertEquals("Custom Filter", filter.setFilterType(ThemeEnums.FilterType.ADV_CUSTOM)
                .getDisplayValueForOverAllFilterValue());
        assertEquals("All Emails", filter.setFilterType(ThemeEnums.FilterType.ADV_DEFAULT)
                .getDisplayValueForOverAllFilterValue());
    }

    @Test
    public void filterListSurvivesJson() {
        List<EmailViewFilter> filters = Arrays.asList(new EmailViewFilter(ThemeEnums.FilterType.ADV_DEFAULT),
                new EmailViewFilter(ThemeEnums.FilterType.SIMPLE).setReceivedFilterRangeOptionsIndex(1));
        // Serializes the list with listToJason, then rebuilds it with constructListFromJsonString.
        List<EmailViewFilter> back = EmailViewFilter.constructListFromJsonString(EmailViewFilter.listToJason(filters));
        assertEquals(2, back.size());
        assertEquals("All Emails (Standard)", back.get(0).getTitle());
        // Range index 1 parses to TODAY; index 0 gives an "All" label, index 2 gives "2 Days" and
        // index 3 gives "This Week".
        assertEquals(ThemeEnums.ReceivedRange.TODAY, back.get(1).parseReceivedStatusSelection());
        // The Gson comparison covers every field of both entries in their original order.
        assertEquals(new Gson().toJson(filters), new Gson().toJson(back));
    }
}
