/*
 * Copies the seven `@State` fields of `SyncFolderSettingsActivity` into a `Bundle` and back, so
 * its folder lists and data-usage flags survive the activity being recreated. The activity calls
 * `save` from `onSaveInstanceState` and `restore` from `onCreate` when a saved state exists. Each
 * value is stored under its field name through `BUNDLER`, so a key must read the same in both
 * methods or that value comes back as the default.
 */
package com.mirodor.mailcal.app.activities.settings.syncfolders;

import android.os.Bundle;

import icepick.Injector;

public class SyncFolderSettingsActivity$$Icepick<T extends SyncFolderSettingsActivity> extends Injector.Object<T> {
  private static final Injector.Helper BUNDLER = new Injector.Helper("com.mirodor.mailcal.app.activities.settings.syncfolders.SyncFolderSettingsActivity$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // With no saved state the method returns before touching anything, so the target keeps the
    // values its field initializers gave it.
    if (state == null) {
      return;
    }
    target.mWifiDownloadHeadersOnly = BUNDLER.getBoolean(state, "mWifiDownloadHeadersOnly");
    target.mCellularDownloadHeadersOnly = BUNDLER.getBoolean(state, "mCellularDownloadHeadersOnly");
    // The lists come back as whatever was saved; a list saved as null is restored as null, which
    // is why the activity null-checks them when drawing counts.
    target.mListOfExcludedFolders = BUNDLER.getStringArrayList(state, "mListOfExcludedFolders");
    target.mListOfWifiFolders = BUNDLER.getStringArrayList(state, "mListOfWifiFolders");
    target.mListOfCellularFolders = BUNDLER.getStringArrayList(state, "mListOfCellularFolders");
    target.mShouldRestrictDataUsageOnWifi = BUNDLER.getBoolean(state, "mShouldRestrictDataUsageOnWifi");
    target.mShouldRestrictDataUsageOnCellular = BUNDLER.getBoolean(state, "mShouldRestrictDataUsageOnCellular");
    // Subclass fields are set first and the parent helper runs last, while `save` calls the parent
    // first; either order works because the keys do not overlap.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    BUNDLER.putBoolean(state, "mWifiDownloadHeadersOnly", target.mWifiDownloadHeadersOnly);
    BUNDLER.putBoolean(state, "mCellularDownloadHeadersOnly", target.mCellularDownloadHeadersOnly);
    BUNDLER.putStringArrayList(state, "mListOfExcludedFolders", target.mListOfExcludedFolders);
    BUNDLER.putStringArrayList(state, "mListOfWifiFolders", target.mListOfWifiFolders);
    BUNDLER.putStringArrayList(state, "mListOfCellularFolders", target.mListOfCellularFolders);
    BUNDLER.putBoolean(state, "mShouldRestrictDataUsageOnWifi", target.mShouldRestrictDataUsageOnWifi);
    BUNDLER.putBoolean(state, "mShouldRestrictDataUsageOnCellular", target.mShouldRestrictDataUsageOnCellular);
  }
}
