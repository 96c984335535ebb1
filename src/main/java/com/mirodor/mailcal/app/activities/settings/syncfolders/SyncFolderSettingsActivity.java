/*
 * Settings screen for mail folder sync: which folders sync over Wi‑Fi, which sync over cellular,
 * which are excluded, whether data use is restricted on each network, and whether only headers
 * download. The `@State` fields are the values the views are drawn from. They are loaded from
 * `LogoutHandler` and `FolderPreferences` on first start, or from the saved `Bundle` on
 * recreation. Each listener copies widget state into the fields, writes it to storage at once,
 * then redraws through `refreshViews`. Folder lists are edited in `SyncFolderSelectionActivity`:
 * they are passed there as JSON, and the JSON result is routed back by request code to the
 * matching list, which is replaced and saved.
 */
package com.mirodor.mailcal.app.activities.settings.syncfolders;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import icepick.Icepick;
import icepick.State;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.activities.base.BaseActivity;
import com.mirodor.mailcal.app.helpers.ToastUtils;
import com.mirodor.mailcal.app.helpers.FolderPreferences;
import com.mirodor.mailcal.app.helpers.account.LogoutHandler;
import com.mirodor.mailcal.app.lwos.ExchangeAccount;
import com.mirodor.mailcal.app.lwos.ThemeEnums;
import com.mirodor.mailcal.app.sync.AccountUtils;
import com.mirodor.mailcal.app.util.prefs.ThemePreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SyncFolderSettingsActivity extends BaseActivity {

    /**
     * Distinct request codes let `onActivityResult` tell which of the three lists a returning
     * selection screen belongs to; they must stay unique.
     */
    private static final int REQUEST_CODE_CELLULAR = 100;
    private static final int REQUEST_CODE_WIFI = 200;
    private static final int REQUEST_CODE_EXCLUSIONS = 300;

    @InjectView(R.id.card_wifi)
    protected LinearLayout mViewWifiCard;

    @InjectView(R.id.card_cellular)
    protected LinearLayout mViewCellularCard;

    @InjectView(R.id.mainLayout)
    protected LinearLayout mViewMainLayout;

    @InjectView(R.id.radio_restrict_cellular_false)
    protected RadioButton mRadioRestrictCellularFalse;

    @InjectView(R.id.radio_restrict_cellular_true)
    protected RadioButton mRadioRestrictCellularTrue;

    @InjectView(R.id.textview_cellular_selected_folders)
    protected TextView mTextViewCellularSelectedFolders;

    @InjectView(R.id.radio_restrict_wifi_false)
    protected RadioButton mRadioRestrictWifiFalse;

    @InjectView(R.id.radio_restrict_wifi_true)
    protected RadioButton mRadioRestrictWifiTrue;

    @InjectView(R.id.textview_wifi_selected_folders)
    protected TextView mTextViewWifiSelectedFolders;

    @InjectView(R.id.ripple_select_cellular_folders)
    protected View mRippleSelectCellularFolders;

    @InjectView(R.id.ripple_select_wifi_folders)
    protected View mRippleSelectWifiFolders;

    @InjectView(R.id.ripple_exclude_folders)
    protected View mRippleSelectExclusionFolders;

    @InjectView(R.id.textview_exclusinos_selected_folders)
    protected TextView mTextViewExclusionsSelectedFolder;

    @InjectView(R.id.checkbox_cellular_download_headers_only)
    protected CheckBox mChexkboxCellularDownloadHeadersOnly;

    @InjectView(R.id.checkbox_wifi_download_headers_only)
    protected CheckBox mChexkboxWifiDownloadHeadersOnly;

    @State
    protected boolean mShouldRestrictDataUsageOnCellular;

    @State
    protected boolean mShouldRestrictDataUsageOnWifi;

    /**
     * The empty list is replaced by `loadSettings`, a restore or a selection result, any of which
     * may leave it null; `refreshViews` therefore treats null as zero folders.
     */
    @State
    protected ArrayList<String> mListOfExcludedFolders = new ArrayList<String>();

    @State
    protected ArrayList<String> mListOfWifiFolders = new ArrayList<String>();

    @State
    protected ArrayList<String> mListOfCellularFolders = new ArrayList<String>();

    @State
    protected boolean mWifiDownloadHeadersOnly;

    @State
    protected boolean mCellularDownloadHeadersOnly;

    /**
     * Built from the current account in every `onCreate` and passed to each `LogoutHandler` read
     * and write. It is not saved state, so it is rebuilt on recreation.
     */
    private ExchangeAccount mFolderSettings = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_folder_settings);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Account user = AccountUtils.getAccount(this);
        mFolderSettings = new ExchangeAccount(user, this);

        // On a first start the stored preferences are read. On recreation the `Bundle` values are
        // used, which match storage because every change is saved the moment it is made.
        if(savedInstanceState == null) {
            loadSettings();
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        // Views must be injected before the next three calls, all of which dereference the view
        // fields.
        ButterKnife.inject(this);
        applyThemeBackground();
        // Drawing the initial state before listeners are attached keeps the `setChecked` calls in
        // `refreshViews` from triggering saves of values that were just loaded.
        refreshViews();
        bindListeners();
    }

    private void loadSettings() {
        mShouldRestrictDataUsageOnCellular = LogoutHandler.shouldRestrictDataUsageOnCellular(this, false, mFolderSettings);
        mShouldRestrictDataUsageOnWifi = LogoutHandler.shouldRestrictDataUsageOnWifi(this, false, mFolderSettings);

        mListOfCellularFolders = FolderPreferences.getCellularFolders(this);
        mListOfWifiFolders = FolderPreferences.getWifiFolders(this);
        mListOfExcludedFolders = FolderPreferences.getExcludedFolders(this);

        mWifiDownloadHeadersOnly = LogoutHandler.isWifiDownloadHeadersOnly(this, false, mFolderSettings);
        mCellularDownloadHeadersOnly = LogoutHandler.isCellularDownloadHeadersOnly(this, false, mFolderSettings);
    }

    private void bindListeners() {
        // Each of the four radio buttons has its own listener but all call `saveRestrictSettings`.
        // Both checkboxes lead to `saveDownloadHeaderSettings`.
        mRippleSelectCellularFolders.setOnClickListener(this::launchCellularFolderSelection);
        mRippleSelectWifiFolders.setOnClickListener(this::launchWifiFolderSelection);
        mRippleSelectExclusionFolders.setOnClickListener(this::launchExclusionFolderSelection);
        mRadioRestrictCellularFalse.setOnCheckedChangeListener(this::onCellularRestrictFalseChecked);
        mRadioRestrictCellularTrue.setOnCheckedChangeListener(this::onCellularRestrictTrueChecked);
        mRadioRestrictWifiFalse.setOnCheckedChangeListener(this::onWifiRestrictFalseChecked);
        mRadioRestrictWifiTrue.setOnCheckedChangeListener(this::onWifiRestrictTrueChecked);
        mChexkboxCellularDownloadHeadersOnly.setOnCheckedChangeListener(this::onCellularHeadersOnlyChecked);
        mChexkboxWifiDownloadHeadersOnly.setOnCheckedChangeListener(this::onWifiHeadersOnlyChecked);
    }

    /**
     * The current list is serialized with Gson, for example `["Inbox","Sent"]`, and handed over as
     * the pre-selection. `REQUEST_CODE_CELLULAR` tells `onActivityResult` to replace the cellular
     * list with the result.
     */
    final void launchCellularFolderSelection(View v) {
        Gson gson = new Gson();
        String listOfFolders = gson.toJson(mListOfCellularFolders);
        Intent intent = new Intent(this, SyncFolderSelectionActivity.class);
        intent.putExtra("preSelectedFolders", listOfFolders);
        startActivityForResult(intent, REQUEST_CODE_CELLULAR);
    }

    final void launchWifiFolderSelection(View v) {
        Gson gson = new Gson();
        String listOfFolders = gson.toJson(mListOfWifiFolders);
        Intent intent = new Intent(this, SyncFolderSelectionActivity.class);
        intent.putExtra("preSelectedFolders", listOfFolders);
        startActivityForResult(intent, REQUEST_CODE_WIFI);
    }

    private void launchExclusionFolderSelection(View v) {
        Gson gson = new Gson();
        String listOfFolders = gson.toJson(mListOfExcludedFolders);
        Intent intent = new Intent(this, SyncFolderSelectionActivity.class);
        intent.putExtra("preSelectedFolders", listOfFolders);
        startActivityForResult(intent, REQUEST_CODE_EXCLUSIONS);
    }

    /**
     * `isChecked` is ignored: the save reads the current state of both radio pairs, so it does not
     * matter which button fired.
     */
    final void onWifiRestrictFalseChecked(CompoundButton buttonView, boolean isChecked) {
        saveRestrictSettings();
    }

    final void onWifiRestrictTrueChecked(CompoundButton buttonView, boolean isChecked) {
        saveRestrictSettings();
    }

    final void onCellularRestrictFalseChecked(CompoundButton buttonView, boolean isChecked) {
       saveRestrictSettings();
    }

    final void onCellularRestrictTrueChecked(CompoundButton buttonView, boolean isChecked) {
        saveRestrictSettings();
    }

    final void onWifiHeadersOnlyChecked(CompoundButton buttonView, boolean isChecked) {
        saveDownloadHeaderSettings();
    }

    private void onCellularHeadersOnlyChecked(CompoundButton buttonView, boolean isChecked) {
        saveDownloadHeaderSettings();
    }

    /**
     * Both checkboxes are read and both flags stored, so either listener saves the complete header
     * setting.
     */
    private void saveDownloadHeaderSettings() {
        mCellularDownloadHeadersOnly = mChexkboxCellularDownloadHeadersOnly.isChecked();
        mWifiDownloadHeadersOnly = mChexkboxWifiDownloadHeadersOnly.isChecked();
        LogoutHandler.setCellularDownloadHeadersOnly(this, mCellularDownloadHeadersOnly, mFolderSettings);
        LogoutHandler.setWifiDownloadHeadersOnly(this, mWifiDownloadHeadersOnly, mFolderSettings);
        refreshViews();
    }

    private void saveRestrictSettings() {
        // Restriction counts as on only when the "true" button of the pair is checked; if neither
        // is checked the value is false.
        mShouldRestrictDataUsageOnCellular = mRadioRestrictCellularTrue.isChecked();
        mShouldRestrictDataUsageOnWifi = mRadioRestrictWifiTrue.isChecked();
        LogoutHandler.setRestrictDataUsageOnCellular(this, mShouldRestrictDataUsageOnCellular, mFolderSettings);
        LogoutHandler.setRestrictDataUsageOnWifi(this, mShouldRestrictDataUsageOnWifi, mFolderSettings);
        refreshViews();
    }

    /**
     * Redraws every widget from the fields alone. A null list counts as 0; three cellular folders
     * show "3 " followed by the label string. `setChecked` with the value a button already has
     * does not notify its listener, which keeps the save-then-refresh cycle from repeating.
     */
    private void refreshViews() {
        mRadioRestrictCellularFalse.setChecked(!mShouldRestrictDataUsageOnCellular);
        mRadioRestrictCellularTrue.setChecked(mShouldRestrictDataUsageOnCellular);
        mRadioRestrictWifiFalse.setChecked(!mShouldRestrictDataUsageOnWifi);
        mRadioRestrictWifiTrue.setChecked(mShouldRestrictDataUsageOnWifi);

        mTextViewExclusionsSelectedFolder.setText(
                (mListOfExcludedFolders == null ? 0 : mListOfExcludedFolders.size()) + " " +
                        getString(R.string.label_num_folders_selected));

        mTextViewCellularSelectedFolders.setText(
                (mListOfCellularFolders == null ? 0 : mListOfCellularFolders.size()) + " " +
                        getString(R.string.label_num_folders_selected));

        mTextViewWifiSelectedFolders.setText(
                        (mListOfWifiFolders == null ? 0 : mListOfWifiFolders.size())+ " " +
                        getString(R.string.label_num_folders_selected));

        mChexkboxCellularDownloadHeadersOnly.setChecked(mCellularDownloadHeadersOnly);
        mChexkboxWifiDownloadHeadersOnly.setChecked(mWifiDownloadHeadersOnly);
    }

    /**
     * Only the `LIGHT` theme changes the background, to light gray; any other theme keeps the
     * layout's own background.
     */
    private void applyThemeBackground() {
        ThemeEnums.AppTheme themeMode = ThemePreferences.getAppTheme(this);
        if (themeMode == ThemeEnums.AppTheme.LIGHT) {
            int grey = this.getResources().getColor(R.color.light_gray);
            mViewMainLayout.setBackgroundColor(grey);
        }
    }

    /**
     * Static, so the settings screen can build the preference summary without starting this
     * activity; the text is fixed and does not depend on any selection.
     */
    public static String getSummaryText(Context context) {
        return context.getString(R.string.pref_summary_folder_selection_for_sync);
    }

    public static void updateSummary(Context context, Preference preference)  {
        // The settings screen passes null in its multi-pane layout, where the preference lives in a
        // fragment.
        if (preference != null) {
            preference.setSummary(getSummaryText(context));
        }
    }

    /**
     * A result changes a list only when the code matches and the result is `RESULT_OK`; a
     * cancelled selection leaves every list as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_EXCLUSIONS && resultCode == RESULT_OK) {
            // The selection screen returns the chosen folders as a JSON array string under
            // `"SELECTED_FOLDERS"`. The `TypeToken` gives Gson the generic `ArrayList<String>`
            // type, which a plain class literal cannot express.
            String selectedFolders = data.getStringExtra("SELECTED_FOLDERS");
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<String>>() {}.getType();
            mListOfExcludedFolders = gson.fromJson(selectedFolders, listType);
            // A null or empty result both produce the "0 Folders" toast, and the list, null
            // included, is saved as it is.
            if(mListOfExcludedFolders == null || mListOfExcludedFolders.size() < 1) {
                ToastUtils.showToast(getApplicationContext(), "0 Folders selected for exclusions",
                        Toast.LENGTH_LONG, true);
            } else {
                ToastUtils.showToast(getApplicationContext(), mListOfExcludedFolders.size()
                        + " Folders selected for exclusions",
                        Toast.LENGTH_LONG, true);
            }
            FolderPreferences.saveExcludedFolders(this, mListOfExcludedFolders);
        } else if(requestCode == REQUEST_CODE_CELLULAR && resultCode == RESULT_OK) {
            String selectedFolders = data.getStringExtra("SELECTED_FOLDERS");
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<String>>() {}.getType();
            // Gson returns null for a null JSON string, so a missing extra leaves this list null
            // rather than empty.
            mListOfCellularFolders = gson.fromJson(selectedFolders, listType);

            if(mListOfCellularFolders == null || mListOfCellularFolders.size() < 1) {
                ToastUtils.showToast(getApplicationContext(), "0 Folders selected for cellular",
                        Toast.LENGTH_LONG, true);
            } else {
                ToastUtils.showToast(getApplicationContext(), mListOfCellularFolders.size()
                                + " Folders selected for cellular",
                        Toast.LENGTH_LONG, true);
            }

            FolderPreferences.saveCellularFolders(this, mListOfCellularFolders);
        } else if(requestCode == REQUEST_CODE_WIFI && resultCode == RESULT_OK) {
            String selectedFolders = data.getStringExtra("SELECTED_FOLDERS");
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<String>>() {}.getType();
            mListOfWifiFolders = gson.fromJson(selectedFolders, listType);

            if(mListOfWifiFolders == null || mListOfWifiFolders.size() < 1) {
                ToastUtils.showToast(getApplicationContext(), "0 Folders selected for wifi",
                        Toast.LENGTH_LONG, true);
            } else {
                ToastUtils.showToast(getApplicationContext(), mListOfWifiFolders.size()
                                + " Folders selected for wifi",
                        Toast.LENGTH_LONG, true);
            }
            FolderPreferences.saveWifiFolders(this, mListOfWifiFolders);
        }

        // The counts are redrawn after every result, including a cancelled one, where the redraw
        // simply repeats the current values.
        refreshViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the superclass saves its own state, writing the seven `@State` fields into
        // the same `outState` that `onCreate` later restores from.
        Icepick.saveInstanceState(this, outState);
    }
}
