/*
 * Holds one mail folder's identity, its place in the folder tree, its message counts and its
 * display flags, all as plain fields with getters and setters. Parcelling sends the whole object
 * as one Gson JSON string, and CREATOR rebuilds it. As a result, every non-transient field,
 * including those set only through the later setters, travels between components.
 */
package com.mirodor.mailcal.app.lwos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class LocalExchangeFolder implements Parcelable {

    /**
     * folderId and parentFolderId link folders into a tree; this class only stores the ids and
     * does no lookup.
     */
    private String folderId;
    private String folderName;
    private String folderClass;
    private String parentFolderId;
    private String accountName;
    private boolean isChildOfRootFolder = false;
    /**
     * The counts start at 0 and are stored exactly as given; no setter checks for negative values
     * or for unreadCount above totalCount.
     */
    private int numOfChildFolders = 0;
    private int totalCount = 0;
    private int unreadCount = 0;
    private boolean isStandardFolder = false;
    /**
     * The value 100 stays until a setter assigns another. Gson builds through the implicit
     * no-argument constructor, so parcel JSON that lacks this key also reads back as 100; the
     * favourite index below works the same way.
     */
    private int indexInStandardFolders = 100;

    private boolean isFavoriteFolder = false;

    private int indexInFavoriteFolders = 100;
    /**
     * localId starts at 0 and changes only through setLocalId.
     */
    private long localId;
    private String wellKnownName;
    /**
     * The getters and setters for these four fields sit after CREATOR. isMailFolder and
     * mIsNotificationEnabled default to false.
     */
    private boolean isMarkedForDeletion = false;
    private boolean isMailFolder;
    private boolean mIsNotificationEnabled;


    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderClass() {
        return folderClass;
    }

    public void setFolderClass(String folderClass) {
        this.folderClass = folderClass;
    }

    public String getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(String parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    public boolean isChildOfRootFolder() {
        return isChildOfRootFolder;
    }

    public void setChildOfRootFolder(boolean isChildOfRootFolder) {
        this.isChildOfRootFolder = isChildOfRootFolder;
    }

    public int getNumOfChildFolders() {
        return numOfChildFolders;
    }

    public void setNumOfChildFolders(int numOfChildFolders) {
        this.numOfChildFolders = numOfChildFolders;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isStandardFolder() {
        return isStandardFolder;
    }

    public void setStandardFolder(boolean isStandardFolder) {
        this.isStandardFolder = isStandardFolder;
    }

    public int getIndexInStandardFolders() {
        return indexInStandardFolders;
    }

    public void setIndexInStandardFolders(int indexInStandardFolders) {
        this.indexInStandardFolders = indexInStandardFolders;
    }

    public boolean isFavoriteFolder() {
        return isFavoriteFolder;
    }

    public void setFavoriteFolder(boolean isFavoriteFolder) {
        this.isFavoriteFolder = isFavoriteFolder;
    }

    public int getIndexInFavoriteFolders() {
        return indexInFavoriteFolders;
    }

    public void setIndexInFavoriteFolders(int indexInFavoriteFolders) {
        this.indexInFavoriteFolders = indexInFavoriteFolders;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Gson writes each field under its Java name. Renaming a field changes the JSON, and an
        // older string will not fill the renamed field.
        out.writeString(new Gson().toJson(this));

    }


    /**
     * Reads back the one string from writeToParcel. Gson uses the implicit constructor, so the
     * declared defaults fill any key the JSON lacks.
     */
    public static final Creator<LocalExchangeFolder> CREATOR = new Creator<LocalExchangeFolder>() {
        @Override
        public LocalExchangeFolder createFromParcel(Parcel source) {
            String json = source.readString();
            return new Gson().fromJson(json, LocalExchangeFolder.class);

        }

        @Override
        public LocalExchangeFolder[] newArray(int size) {
            return new LocalExchangeFolder[size];
        }
    };

    public boolean isMarkedForDeletion() {
        return isMarkedForDeletion;
    }

    public void setMarkedForDeletion(boolean markedForDeletion) {
        isMarkedForDeletion = markedForDeletion;
    }

    public String getWellKnownName() {
        return wellKnownName;
    }

    public void setWellKnownName(String wellKnownName) {
        this.wellKnownName = wellKnownName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public boolean isMailFolder() {
        return isMailFolder;
    }

    public void setMailFolder(boolean isMailFolder) {
        this.isMailFolder = isMailFolder;
    }

    public boolean isNotificationEnabled() {
        return mIsNotificationEnabled;
    }

    public void setNotificationEnabled(boolean mIsNotificationEnabled) {
        this.mIsNotificationEnabled = mIsNotificationEnabled;
    }
}
