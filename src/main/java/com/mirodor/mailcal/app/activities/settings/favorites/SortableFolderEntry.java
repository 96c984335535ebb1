/*
 * Holds one folder's name, id and position for a sortable favorites list. It also serves as its
 * own Comparator, so a list of entries can be put in ascending sortOrder. It crosses Android
 * Parcel boundaries as a single Gson JSON string: writeToParcel turns the whole object into that
 * string and CREATOR rebuilds it. The parcel therefore holds whatever fields Gson serializes, not
 * a hand-written field order.
 */
package com.mirodor.mailcal.app.activities.settings.favorites;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.Comparator;

public class SortableFolderEntry implements Parcelable, Comparator<SortableFolderEntry> {
    private String folderName;
    private String folderId;
    private int sortOrder;

    /**
     * Leaves both strings null and sortOrder 0 until the setters fill them in.
     */
    public SortableFolderEntry() {
        // empty
    }

    public SortableFolderEntry(String folderName, String folderId, int sortOrder) {
        this.folderName = folderName;
        this.folderId = folderId;
        this.sortOrder = sortOrder;
    }

    /**
     * Uses only the two arguments and never this instance's fields, so any entry can serve as the
     * comparator.
     */
    @Override
    public int compare(SortableFolderEntry item1, SortableFolderEntry item2) {
        return compareBySortOrder(item1, item2);
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Returns negative, zero or positive by plain subtraction, which gives ascending order:
     * sortOrder 2 against 5 yields -3, so the first entry sorts earlier.
     */
    public int compareBySortOrder(SortableFolderEntry item1, SortableFolderEntry item2) {
        return item1.getSortOrder() - item2.getSortOrder();
    }

    public static final Parcelable.Creator<SortableFolderEntry> CREATOR
            = new Parcelable.Creator<SortableFolderEntry>() {
        public SortableFolderEntry createFromParcel(Parcel in) {
            // Reads back the single string that writeToParcel wrote. Both sides must keep using
            // Gson with the same format.
            return new Gson().fromJson(in.readString(), SortableFolderEntry.class);
        }

        public SortableFolderEntry[] newArray(int size) {
            return new SortableFolderEntry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole entry goes into the parcel as one string produced by Gson, not field by field.
        String folderEntryJson = new Gson().toJson(this);
        dest.writeString(folderEntryJson);
    }
}
