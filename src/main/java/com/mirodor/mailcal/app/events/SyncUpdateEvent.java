/*
 * Carries one sync status update: flags for progress, for an error and for which data changed
 * (folders, messages, calendar), plus a timestamp and an optional account id. Each setter returns
 * this, so an event can be built in one chained expression. The class implements Parcelable by
 * hand so it can be passed through Parcels.
 */
package com.mirodor.mailcal.app.events;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncUpdateEvent implements Parcelable {
    /**
     * A fresh event is not in progress, has no error and has no account until set; the three
     * change flags and the timestamp take Java defaults of false and 0.
     */
    boolean inProgress = false;
    boolean foldersChanged;
    boolean messagesChanged;
    boolean calendarChanged;
    boolean hasError = false;
    long timestamp;
    String accountId = null;

    public SyncUpdateEvent() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: four flag bytes, the long
     * timestamp, the error byte, then the account id. Moving a field on one side without the other
     * shifts every later value.
     */
    protected SyncUpdateEvent(Parcel in) {
        inProgress = in.readByte() != 0;
        foldersChanged = in.readByte() != 0;
        messagesChanged = in.readByte() != 0;
        calendarChanged = in.readByte() != 0;
        timestamp = in.readLong();
        hasError = in.readByte() != 0;
        accountId = in.readString();
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public SyncUpdateEvent setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
        return this;
    }

    public boolean isFoldersChanged() {
        return foldersChanged;
    }

    public SyncUpdateEvent setFoldersChanged(boolean foldersChanged) {
        this.foldersChanged = foldersChanged;
        return this;
    }

    public boolean isMessagesChanged() {
        return messagesChanged;
    }

    public SyncUpdateEvent setMessagesChanged(boolean messagesChanged) {
        this.messagesChanged = messagesChanged;
        return this;
    }

    public boolean isCalendarChanged() {
        return calendarChanged;
    }

    public SyncUpdateEvent setCalendarChanged(boolean calendarChanged) {
        this.calendarChanged = calendarChanged;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public SyncUpdateEvent setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public boolean hasError() {
        return hasError;
    }

    public SyncUpdateEvent setError(boolean error) {
        hasError = error;
        return this;
    }

    public String getAccountId() {
        return accountId;
    }

    public SyncUpdateEvent setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 for true and 0 for false; on reading, any non-zero
        // byte counts as true.
        dest.writeByte((byte) (inProgress ? 1 : 0));
        dest.writeByte((byte) (foldersChanged ? 1 : 0));
        dest.writeByte((byte) (messagesChanged ? 1 : 0));
        dest.writeByte((byte) (calendarChanged ? 1 : 0));
        dest.writeLong(timestamp);
        dest.writeByte((byte) (hasError ? 1 : 0));
        // A null accountId is written, and read back, as null by Parcel's string methods.
        dest.writeString(accountId);
    }

    public static final Parcelable.Creator<SyncUpdateEvent> CREATOR
            = new Parcelable.Creator<SyncUpdateEvent>() {
        public SyncUpdateEvent createFromParcel(Parcel in) {
            return new SyncUpdateEvent(in);
        }

        public SyncUpdateEvent[] newArray(int size) {
            return new SyncUpdateEvent[size];
        }
    };
}
