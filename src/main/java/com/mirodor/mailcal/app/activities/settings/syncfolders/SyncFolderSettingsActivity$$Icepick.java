package com.mirodor.mailcal.app.activities.settings.syncfolders;

import android.os.Bundle;

/**
 * Saves and restores the annotated fields of the settings activity through the Bundle; keys are
 * the field names under a prefix for this class, so renaming a field needs the keys here changed
 * to match.
 */
public class SyncFolderSettingsActivity$$Icepick<T extends SyncFolderSettingsActivity> extends b.d_2<T> {
  private static final b.c_2 BUNDLER = new b.c_2("com.mirodor.mailcal.app.activities.settings.syncfolders.SyncFolderSettingsActivity$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means a fresh start, so the fields keep the values they already had.
    if (state == null) {
      return;
    }
    target.mWifiDownloadHeadersOnly = BUNDLER.a(state, "mWifiDownloadHeadersOnly");
    target.mCellularDownloadHeadersOnly = BUNDLER.a(state, "mCellularDownloadHeadersOnly");
    target.mListOfExcludedFolders = BUNDLER.H(state, "mListOfExcludedFolders");
    target.mListOfWifiFolders = BUNDLER.H(state, "mListOfWifiFolders");
    target.mListOfCellularFolders = BUNDLER.H(state, "mListOfCellularFolders");
    target.mShouldRestrictDataUsageOnWifi = BUNDLER.a(state, "mShouldRestrictDataUsageOnWifi");
    target.mShouldRestrictDataUsageOnCellular = BUNDLER.a(state, "mShouldRestrictDataUsageOnCellular");
    // The parent's state is restored after this class's fields, while save writes the parent's
    // state first.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    BUNDLER.a(state, "mWifiDownloadHeadersOnly", target.mWifiDownloadHeadersOnly);
    BUNDLER.a(state, "mCellularDownloadHeadersOnly", target.mCellularDownloadHeadersOnly);
    BUNDLER.b(state, "mListOfExcludedFolders", target.mListOfExcludedFolders);
    BUNDLER.b(state, "mListOfWifiFolders", target.mListOfWifiFolders);
    BUNDLER.b(state, "mListOfCellularFolders", target.mListOfCellularFolders);
    BUNDLER.a(state, "mShouldRestrictDataUsageOnWifi", target.mShouldRestrictDataUsageOnWifi);
    BUNDLER.a(state, "mShouldRestrictDataUsageOnCellular", target.mShouldRestrictDataUsageOnCellular);
  }
}
