/*
 * Binds the fifteen view fields of `SyncFolderSettingsActivity` to the views in its inflated
 * layout, and clears them again. `inject` looks up each view by its `R.id` in `source`, casts it
 * to the field's declared type and assigns it. `reset` nulls the same fifteen fields. The activity
 * runs this through `ButterKnife.inject(this)` after `setContentView`, and it must run before any
 * method that reads these fields. Every lookup is required, so a layout that lacks any of these
 * ids fails at injection time rather than leaving a null field.
 */
package com.mirodor.mailcal.app.activities.settings.syncfolders;

import android.view.View;

import butterknife.ButterKnife;

import com.mirodor.mailcal.R;

public class SyncFolderSettingsActivity$$ViewInjector<T extends SyncFolderSettingsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls finds the view, throwing with the quoted field description if the id is
   * absent from `source`, then casts it to the field's type so a type mismatch fails here with the
   * same description. The id and description strings are only used for these error messages and
   * lookups.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_wifi, "field 'mViewWifiCard'");
    target.mViewWifiCard = finder.castView(view, R.id.card_wifi, "field 'mViewWifiCard'");
    view = finder.findRequiredView(source, R.id.card_cellular, "field 'mViewCellularCard'");
    target.mViewCellularCard = finder.castView(view, R.id.card_cellular, "field 'mViewCellularCard'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mViewMainLayout'");
    target.mViewMainLayout = finder.castView(view, R.id.mainLayout, "field 'mViewMainLayout'");
    view = finder.findRequiredView(source, R.id.radio_restrict_cellular_false, "field 'mRadioRestrictCellularFalse'");
    target.mRadioRestrictCellularFalse = finder.castView(view, R.id.radio_restrict_cellular_false, "field 'mRadioRestrictCellularFalse'");
    view = finder.findRequiredView(source, R.id.radio_restrict_cellular_true, "field 'mRadioRestrictCellularTrue'");
    target.mRadioRestrictCellularTrue = finder.castView(view, R.id.radio_restrict_cellular_true, "field 'mRadioRestrictCellularTrue'");
    view = finder.findRequiredView(source, R.id.textview_cellular_selected_folders, "field 'mTextViewCellularSelectedFolders'");
    target.mTextViewCellularSelectedFolders = finder.castView(view, R.id.textview_cellular_selected_folders, "field 'mTextViewCellularSelectedFolders'");
    view = finder.findRequiredView(source, R.id.radio_restrict_wifi_false, "field 'mRadioRestrictWifiFalse'");
    target.mRadioRestrictWifiFalse = finder.castView(view, R.id.radio_restrict_wifi_false, "field 'mRadioRestrictWifiFalse'");
    view = finder.findRequiredView(source, R.id.radio_restrict_wifi_true, "field 'mRadioRestrictWifiTrue'");
    target.mRadioRestrictWifiTrue = finder.castView(view, R.id.radio_restrict_wifi_true, "field 'mRadioRestrictWifiTrue'");
    view = finder.findRequiredView(source, R.id.textview_wifi_selected_folders, "field 'mTextViewWifiSelectedFolders'");
    target.mTextViewWifiSelectedFolders = finder.castView(view, R.id.textview_wifi_selected_folders, "field 'mTextViewWifiSelectedFolders'");
    view = finder.findRequiredView(source, R.id.ripple_select_cellular_folders, "field 'mRippleSelectCellularFolders'");
    // The three ripple fields are declared as plain `View`, so the found view is assigned without
    // a cast; any view type is accepted for those ids.
    target.mRippleSelectCellularFolders = view;
    view = finder.findRequiredView(source, R.id.ripple_select_wifi_folders, "field 'mRippleSelectWifiFolders'");
    target.mRippleSelectWifiFolders = view;
    view = finder.findRequiredView(source, R.id.ripple_exclude_folders, "field 'mRippleSelectExclusionFolders'");
    target.mRippleSelectExclusionFolders = view;
    // The lookup uses the id exactly as it is spelled in the layout and in the `@InjectView`
    // annotation; renaming it in one place alone breaks injection.
    view = finder.findRequiredView(source, R.id.textview_exclusinos_selected_folders, "field 'mTextViewExclusionsSelectedFolder'");
    target.mTextViewExclusionsSelectedFolder = finder.castView(view, R.id.textview_exclusinos_selected_folders, "field 'mTextViewExclusionsSelectedFolder'");
    view = finder.findRequiredView(source, R.id.checkbox_cellular_download_headers_only, "field 'mChexkboxCellularDownloadHeadersOnly'");
    target.mChexkboxCellularDownloadHeadersOnly = finder.castView(view, R.id.checkbox_cellular_download_headers_only, "field 'mChexkboxCellularDownloadHeadersOnly'");
    view = finder.findRequiredView(source, R.id.checkbox_wifi_download_headers_only, "field 'mChexkboxWifiDownloadHeadersOnly'");
    target.mChexkboxWifiDownloadHeadersOnly = finder.castView(view, R.id.checkbox_wifi_download_headers_only, "field 'mChexkboxWifiDownloadHeadersOnly'");
  }

  /**
   * Nulls every field that `inject` assigned, the same fifteen, so the target holds no references
   * to the old view tree after it is discarded.
   */
  @Override public void reset(T target) {
    target.mViewWifiCard = null;
    target.mViewCellularCard = null;
    target.mViewMainLayout = null;
    target.mRadioRestrictCellularFalse = null;
    target.mRadioRestrictCellularTrue = null;
    target.mTextViewCellularSelectedFolders = null;
    target.mRadioRestrictWifiFalse = null;
    target.mRadioRestrictWifiTrue = null;
    target.mTextViewWifiSelectedFolders = null;
    target.mRippleSelectCellularFolders = null;
    target.mRippleSelectWifiFolders = null;
    target.mRippleSelectExclusionFolders = null;
    target.mTextViewExclusionsSelectedFolder = null;
    target.mChexkboxCellularDownloadHeadersOnly = null;
    target.mChexkboxWifiDownloadHeadersOnly = null;
  }
}
