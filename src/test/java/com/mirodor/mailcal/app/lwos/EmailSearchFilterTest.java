/*
 * Two checks on EmailSearchFilter. The current search and the last search are persisted apart, so
 * saving one leaves the other readable. Switching out of advanced mode back to simple mode resets
 * the date flags, the sort column and the sort direction.
 */
package com.mirodor.mailcal.app.lwos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmailSearchFilterTest {

    @Test
    public void currentAndLastSearchAreStoredApart() {
        Context context = RuntimeEnvironment.getApplication();
        // Both saves happen before either read, so a shared storage slot would make one of the two
        // assertions fail.
        EmailSearchFilter.saveSearchState(context, new EmailSearchFilter().setSearchText("current"));
        EmailSearchFilter.saveSearchAsLastSearch(context, new EmailSearchFilter().setSearchText("last"));
        assertEquals("current", EmailSearchFilter.readSearchFilterFromQuickPrefs(context).getSearchText());
        assertEquals("last", EmailSearchFilter.readSavedLastSearch(context).getSearchText());
    }

    @Test
    public void leavingAdvancedModeResetsDatesAndSort() {
        EmailSearchFilter filter = new EmailSearchFilter();
        // toggleSearchMode is called twice here and the filter ends on SIMPLE, so the first call
        // moves it into the other mode where dates and sort are set.
        filter.toggleSearchMode();
        filter.setShouldSearchAfterDate(true).setShouldSearchBeforeDate(true).setSortColumnSelectionIndex(2);
        // The sort index of 2 and the flipped direction give the reset something to undo. After
        // leaving the mode, the index must be back to 0 and the direction DESC.
        filter.toggleSortDirection();
        filter.toggleSearchMode();
        assertEquals(ThemeEnums.SearchMode.SIMPLE, filter.getSearchMode());
        assertFalse(filter.isShouldSearchAfterDate());
        assertFalse(filter.isShouldSearchBeforeDate());
        assertEquals(0, filter.getSortColumnSelectionIndex());
        assertEquals(ThemeEnums.SortDirection.DESC, filter.getSortDirection());
    }
}
