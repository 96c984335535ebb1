/*
 * Robolectric tests for the screen that sets per-account data-usage flags and chooses folder lists
 * for wifi, cellular and exclusions, and for the picker activity it starts for a result. Before
 * each test the account and three folders are added; the flags are read from the
 * shared-preferences file named after the sync name, the folder lists through FolderPreferences. A
 * helper runs the picker, taps rows by position, presses done and returns the result intent, which
 * tests hand back to the settings screen as its activity result.
 */
package com.mirodor.mailcal.app.activities.settings.syncfolders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.TestAccounts;
import com.mirodor.mailcal.app.helpers.FolderPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SyncFolderSettingsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The per-account flags file, named after the sync name.
     */
    private SharedPreferences accountPrefs;

    @Before
    public void setUp() {
        TestAccounts.addAccount(context, null);
        // The assertions below fit a picker that lists these by name, Archive, Inbox, Sent, so
        // positions 0, 1 and 2 stand for f-ar, f-in and f-se.
        TestAccounts.addFolders(context, "f-in", "Inbox", "f-se", "Sent", "f-ar", "Archive");
        accountPrefs = context.getSharedPreferences(TestAccounts.SYNC_NAME, Context.MODE_PRIVATE);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps each position in turn, so a repeated position would tick and then untick a row; the
     * picker must finish with RESULT_OK.
     */
    private Intent pick(Intent request, int... positions) {
        SyncFolderSelectionActivity picker = Robolectric.buildActivity(SyncFolderSelectionActivity.class, request).setup().get();
        ListView list = picker.findViewById(R.id.list_folders);
        for (int position : positions) {
            list.performItemClick(list.getChildAt(position), position, position);
        }
        picker.findViewById(R.id.button_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void flagsAndPickedFoldersAreStoredAndShown() {
        // Stored before the screen starts so the radio button reflects it on creation.
        accountPrefs.edit().putBoolean("restrictDataUsageOnCellular", true).commit();
        SyncFolderSettingsActivity activity = Robolectric.setupActivity(SyncFolderSettingsActivity.class);
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_restrict_cellular_true)).isChecked());
        // No wifi folders were stored, so the count reads zero.
        assertEquals("0 folders selected", text(activity, R.id.textview_wifi_selected_folders));
        assertEquals(context.getColor(R.color.light_gray),
                ((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor());

        // The radio click and the check box are each expected to write their flag at once, with no
        // save step.
        activity.findViewById(R.id.radio_restrict_wifi_true).performClick();
        ((CheckBox) activity.findViewById(R.id.checkbox_cellular_download_headers_only)).setChecked(true);
        assertTrue(accountPrefs.getBoolean("restrictDataUsageOnWifi", false));
        assertTrue(accountPrefs.getBoolean("cellularDownloadHeadersOnly", false));

        activity.findViewById(R.id.ripple_select_wifi_folders).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Positions 0 and 2 are Archive and Sent, so the stored list is f-ar then f-se and the
        // label reads two.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, pick(request, 0, 2));
        assertEquals("2 folders selected", text(activity, R.id.textview_wifi_selected_folders));
        assertEquals("2 Folders selected for wifi", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("f-ar", "f-se"), FolderPreferences.getWifiFolders(context));
    }

    @Test
    public void pickerTicksPreselectedAndReturnsTicked() {
        // Preselected ids go to the picker as a JSON array string in this extra.
        Intent request = new Intent(context, SyncFolderSelectionActivity.class)
                .putExtra("preSelectedFolders", "[\"f-se\"]");
        // Tapping 1 ticks Inbox and tapping 2 unticks the preselected Sent, leaving only f-in.
        Intent result = pick(request, 1, 2);
        assertEquals("[\"f-in\"]", result.getStringExtra("SELECTED_FOLDERS"));
    }

    @Test
    public void inMemoryStateSurvivesRecreation() {
        ActivityController<SyncFolderSettingsActivity> controller = Robolectric.buildActivity(SyncFolderSettingsActivity.class).setup();
        controller.get().findViewById(R.id.ripple_select_cellular_folders).performClick();
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("SELECTED_FOLDERS", "[\"f-in\",\"f-se\"]"));
        // Clearing the default preferences after the pick means the count after recreation can
        // only come from the activity's saved state.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().clear().commit();
        controller.recreate();
        assertEquals("2 folders selected", text(controller.get(), R.id.textview_cellular_selected_folders));
    }

    @Test
    public void cancelledPickerChangesNothingAndEmptyPickClearsTheList() {
        // Exclusions are stored before the screen opens so its request carries them as
        // preselected.
        FolderPreferences.saveExcludedFolders(context, new java.util.ArrayList<>(Arrays.asList("f-in")));
        SyncFolderSettingsActivity activity = Robolectric.setupActivity(SyncFolderSettingsActivity.class);
        activity.findViewById(R.id.ripple_exclude_folders).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("[\"f-in\"]", request.getStringExtra("preSelectedFolders"));

        // A cancelled result with no data must leave both the label and the stored list as they
        // were.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("1 folders selected", text(activity, R.id.textview_exclusinos_selected_folders));
        assertEquals(Arrays.asList("f-in"), FolderPreferences.getExcludedFolders(context));

        // An empty JSON array is an accepted pick and replaces the list with nothing.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SELECTED_FOLDERS", "[]"));
        assertEquals("0 folders selected", text(activity, R.id.textview_exclusinos_selected_folders));
        assertEquals("0 Folders selected for exclusions", ShadowToast.getTextOfLatestToast());
        assertFalse(FolderPreferences.getExcludedFolders(context).contains("f-in"));
    }
}
