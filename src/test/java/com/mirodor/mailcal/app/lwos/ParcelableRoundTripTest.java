/*
 * Writes each Parcelable model to a Parcel and reads it back through its CREATOR, checking that no
 * field is lost. Most types are compared by their Gson JSON before and after the trip.
 * SyncUpdateEvent is checked getter by getter instead. A second test uses a no-argument
 * SortableFolderEntry as a Comparator and checks that it orders entries by their sort value.
 */
package com.mirodor.mailcal.app.lwos;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.mirodor.mailcal.app.activities.settings.favorites.SortableFolderEntry;
import com.mirodor.mailcal.app.events.SyncUpdateEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import microsoft.exchange.webservices.data.core.enumeration.misc.ExchangeVersion;

@RunWith(RobolectricTestRunner.class)
public class ParcelableRoundTripTest {

    /**
     * setDataPosition(0) rewinds the Parcel so createFromParcel reads from the start. Without it,
     * reading would begin after the written data. recycle returns the Parcel to the pool only
     * after the read is done.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    /**
     * This is a local helper, not JUnit's assertSame. It passes when the JSON of the original and
     * of the rebuilt object match field for field.
     */
    private static void assertSame(Parcelable value, Parcelable.Creator<?> creator) {
        Gson gson = new Gson();
        assertEquals(gson.toJson(value), gson.toJson(roundTrip(value, creator)));
    }

    @Test
    public void eachParcelableComesBackEqual() {
        // The constructor takes thirteen values, including the password and the flag at the end.
        // The JSON comparison checks that all of them survive the Parcel.
        ExchangeAccount account = new ExchangeAccount(ExchangeVersion.Exchange2010_SP1, "https://owa", "a@b.c", "ann",
                "secret", "CORP", "Ann", "Ann (MailCal)", "ann-sync", AccountSetupStatus.AccountType.ON_PREMISE,
                ThemeEnums.AuthType.USER_PWD_DOMAIN, ThemeEnums.LoginMethod.MANUAL, true);
        assertSame(account, ExchangeAccount.CREATOR);

        // Only three setters are used here, so the other fields keep their defaults, and those
        // defaults must also come back unchanged.
        LocalExchangeFolder folder = new LocalExchangeFolder();
        folder.setFolderId("f1");
        folder.setUnreadCount(4);
        folder.setFavoriteFolder(true);
        assertSame(folder, LocalExchangeFolder.CREATOR);

        assertSame(new EmailSearchFilter().setSearchText("x").setServerSearchPageSize(7), EmailSearchFilter.CREATOR);
        assertSame(new EmailViewFilter(ThemeEnums.FilterType.ADV_CUSTOM).setTitle("Mine"), EmailViewFilter.CREATOR);
        assertSame(new SortableFolderEntry("Inbox", "f1", 3), SortableFolderEntry.CREATOR);

        // Folders and messages are never set, so they must come back false. This shows that the
        // boolean flags keep their own positions in the Parcel.
        SyncUpdateEvent event = roundTrip(new SyncUpdateEvent().setInProgress(true).setCalendarChanged(true)
                .setTimestamp(42L).setError(true).setAccountId("ann"), SyncUpdateEvent.CREATOR);
        assertEquals(Arrays.asList(true, false, false, true, 42L, true, "ann"), Arrays.asList(event.isInProgress(),
                event.isFoldersChanged(), event.isMessagesChanged(), event.isCalendarChanged(),
                event.getTimestamp(), event.hasError(), event.getAccountId()));
    }

    @Test
    public void folderEntriesSortBySortOrder() {
        List<SortableFolderEntry> entries = new ArrayList<>(Arrays.asList(new SortableFolderEntry("Sent", "s", 5),
                new SortableFolderEntry("Inbox", "i", 2), new SortableFolderEntry("Drafts", "d", 9)));
        // Ordered by the third constructor argument, ascending: Inbox (2), Sent (5), Drafts (9),
        // so Inbox comes first and Drafts last.
        Collections.sort(entries, new SortableFolderEntry());
        assertEquals("Inbox", entries.get(0).getFolderName());
        assertEquals("Drafts", entries.get(2).getFolderName());
    }
}
