/*
 * Robolectric tests for the settings screen: most tests add the app account, start the activity
 * and drive preferences through their change listeners, then check summaries, toasts, account user
 * data, periodic syncs and sticky EventBus events. A helper imitates a dialog or check box by
 * asking the listener first and storing the value only when it agrees. The tests share the default
 * shared preferences and the default EventBus, so sticky events are cleared before each one. A run
 * with the xlarge qualifier checks the multi-pane header list instead of the single preference
 * screen.
 */
package com.mirodor.mailcal.app.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.support.v7.widget.Toolbar;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.TestAccounts;
import com.mirodor.mailcal.app.activities.launcher.LauncherActivity;
import com.mirodor.mailcal.app.activities.settings.syncfolders.SyncFolderSettingsActivity;
import com.mirodor.mailcal.app.events.CalendarLinkOptionsEvent;
import com.mirodor.mailcal.app.events.ConversationViewEvent;
import com.mirodor.mailcal.app.events.FolderSortEvent;
import com.mirodor.mailcal.app.events.NotificationFoldersEvent;
import com.mirodor.mailcal.app.events.SectionHeadersEvent;
import com.mirodor.mailcal.app.events.SecurityPinEvent;
import com.mirodor.mailcal.app.events.SyncFolderChangedEvent;
import com.mirodor.mailcal.app.events.UnreadBadgeFoldersEvent;
import com.mirodor.mailcal.app.events.WhitelistChangedEvent;
import com.mirodor.mailcal.app.lwos.ExchangeAccount;
import com.mirodor.mailcal.app.sync.AccountUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class OldSettingsActivityTest {
    /**
     * The application context; the activity and the assertions read the same default preferences
     * through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * Set by open, so pref looks preferences up on the activity started last.
     */
    private OldSettingsActivity activity;

    @Before
    public void setUp() {
        // Sticky events stay on the default bus between tests; without clearing them an assertion
        // could pass on an event posted by an earlier test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private OldSettingsActivity open(String exchangeVersion) {
        // The account is added before the activity is created so it exists when the screen builds;
        // a null version stores none.
        TestAccounts.addAccount(context, exchangeVersion);
        activity = Robolectric.setupActivity(OldSettingsActivity.class);
        return activity;
    }

    /**
     * Looks a preference up by the string resource that holds its key.
     */
    private Preference pref(int key) {
        return activity.findPreference(context.getString(key));
    }

    /** Changes a preference as its dialog or check box does: stored only if the listener agrees. */
    private boolean change(int key, Object value) {
        Preference preference = pref(key);
        Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
        // A refusing listener means the real widget would keep the old value, so nothing is stored
        // and false is returned.
        if (listener != null && !listener.onPreferenceChange(preference, value)) {
            return false;
        }
        // The value must match the preference kind: a String for list and text preferences, a
        // Boolean for anything else, which is cast to a check box.
        if (preference instanceof ListPreference) {
            ((ListPreference) preference).setValue((String) value);
        } else if (preference instanceof EditTextPreference) {
            ((EditTextPreference) preference).setText((String) value);
        } else {
            ((CheckBoxPreference) preference).setChecked((Boolean) value);
        }
        return true;
    }

    @Test
    public void launcherOpensSettingsAndFinishes() {
        // The launcher is expected to start the settings screen as its next activity and finish
        // itself.
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        assertEquals(OldSettingsActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void showsAllCategoriesUnderToolbarWithStoredValuesAsSummaries() {
        // Values are stored before the activity opens so its summaries can be read from them when
        // it is created.
        prefs.edit().putString(context.getString(R.string.pref_key_account_signature), "Regards, Ann")
                .putString(context.getString(R.string.pref_key_account_password), "hunter22")
                .putString(context.getString(R.string.pref_key_sync_frequency_peak), "30").commit();
        open(null);
        // The toolbar is found by walking three parents up from the list view and taking the first
        // child, so this depends on that exact nesting.
        Toolbar toolbar = (Toolbar) ((android.view.ViewGroup) activity.findViewById(android.R.id.list)
                .getParent().getParent().getParent()).getChildAt(0);
        assertEquals("Settings", toolbar.getTitle());
        int categories = 0;
        // Only direct children of the root screen that are categories are counted; nine are
        // expected.
        for (int i = 0; i < activity.getPreferenceScreen().getPreferenceCount(); i++) {
            categories += activity.getPreferenceScreen().getPreference(i) instanceof PreferenceCategory ? 1 : 0;
        }
        assertEquals(9, categories);
        assertEquals("Regards, Ann", pref(R.string.pref_key_account_signature).getSummary());
        // The stored password must not show up as a summary.
        assertNull(pref(R.string.pref_key_account_password).getSummary());
        // The stored value "30" is expected to appear as the readable label "Every 30 minutes",
        // not as the raw value.
        assertEquals("Every 30 minutes", pref(R.string.pref_key_sync_frequency_peak).getSummary());
        // These keys were not stored by the test, so the expected summaries are what the screen
        // shows when nothing is stored.
        assertEquals("On wifi only", pref(R.string.pref_key_auto_download_inline_attachments).getSummary());
        assertEquals("3", pref(R.string.pref_key_notification_behavior).getSummary());
        // Matches the form getAboutText builds: app name, a space, then the version name.
        assertEquals("MailCal 1.0", pref(R.string.pref_key_advanced_about).getSummary());
    }

    @Test
    public void displayNameShorterThanFourIsRefusedAndLongerIsSetOnTheAccount() {
        open(null);
        // "abc " is four characters counting the trailing space and is still refused with a toast,
        // so the space is not expected to count toward the minimum.
        assertFalse(change(R.string.pref_key_account_display_name, "abc "));
        assertEquals("Account Display Name must be of length four or greater", ShadowToast.getTextOfLatestToast());
        assertTrue(change(R.string.pref_key_account_display_name, "Annie"));
        assertEquals("Annie", pref(R.string.pref_key_account_display_name).getSummary());
        // An accepted name is also written to the account's user data under the alias key, not
        // only to preferences.
        assertEquals("Annie", AccountManager.get(context).getUserData(AccountUtils.getAccount(context),
                ExchangeAccount.KEYSTRING_ACCOUNT_ALIAS_BY_USER));
    }

    @Test
    public void conversationViewIsRefusedForExchange2007Sp1() {
        // The server version stored on the account decides whether conversation view may be turned
        // on.
        open("Exchange2007_SP1");
        assertFalse(change(R.string.pref_key_enable_conv_view, true));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Conversation Mode not supported"));
        // Other display options stay changeable on that server version.
        assertTrue(change(R.string.pref_key_enable_section_headers, false));
    }

    @Test
    public void syncSettingsRescheduleThePeriodicSync() {
        open(null);
        Account account = AccountUtils.getAccount(context);
        // Peak and off-peak are both set to 120 minutes, so whichever window applies the single
        // periodic sync should run every 120 × 60 = 7200 seconds.
        change(R.string.pref_key_sync_frequency_peak, "120");
        change(R.string.pref_key_sync_frequency_nonpeak, "120");
        assertEquals(7200, ContentResolver.getPeriodicSyncs(account, AccountUtils.SYNC_AUTHORITY).get(0).period);
        // Manual mode is expected to remove every periodic sync of the account.
        change(R.string.pref_key_sync_mode, "manual");
        assertTrue(ContentResolver.getPeriodicSyncs(account, AccountUtils.SYNC_AUTHORITY).isEmpty());
        change(R.string.pref_key_sync_mode, "scheduled");
        // Back in scheduled mode, changing the peak window should leave exactly one periodic sync
        // rather than add another per change.
        change(R.string.pref_key_sync_peak_window_duration, "12");
        assertEquals(1, ContentResolver.getPeriodicSyncs(account, AccountUtils.SYNC_AUTHORITY).size());
    }

    @Test
    public void displaySettingsPostTheirEvents() {
        open(null);
        EventBus bus = EventBus.getDefault();
        // removeStickyEvent both checks and clears, so the next change must post a fresh
        // FolderSortEvent for the second assertion to pass.
        change(R.string.pref_key_folder_organization_mode, "flat");
        assertNotNull(bus.removeStickyEvent(FolderSortEvent.class));
        change(R.string.pref_key_folder_sort_options, "server");
        assertNotNull(bus.removeStickyEvent(FolderSortEvent.class));
        change(R.string.pref_key_enable_conv_view, true);
        // getStickyEvent leaves the event on the bus; each of these two classes is checked only
        // once, so that does not disturb later assertions.
        assertNotNull(bus.getStickyEvent(ConversationViewEvent.class));
        change(R.string.pref_key_enable_section_headers, false);
        assertNotNull(bus.getStickyEvent(SectionHeadersEvent.class));
        change(R.string.pref_key_calendar_link_options, "hidden");
        assertNotNull(bus.removeStickyEvent(CalendarLinkOptionsEvent.class));
        // The pre-expand option is expected to post a CalendarLinkOptionsEvent too; the previous
        // one was just removed, so a non-null result comes from this change.
        change(R.string.pref_key_pre_expand_folder_group, "all");
        assertNotNull(bus.removeStickyEvent(CalendarLinkOptionsEvent.class));
    }

    @Test
    public void postedEventsRefreshSummaries() {
        open(null);
        // Preferences are written after the activity opens, so the summaries can only show them if
        // the posted events make the screen read them again.
        prefs.edit().putBoolean(context.getString(R.string.pref_key_security_pin_mode), true)
                .putBoolean(context.getString(R.string.pref_key_whitelist_app), true)
                .putString(context.getString(R.string.pref_key_notification_folders), "Inbox, Work")
                .putString(context.getString(R.string.pref_key_unread_badge_folders), "Work").commit();
        // A stale summary is set first so the test can see the sync-folder event replace it.
        pref(R.string.pref_key_data_usage_folder_selection).setSummary("stale");
        EventBus bus = EventBus.getDefault();
        bus.postSticky(new SecurityPinEvent(1));
        bus.postSticky(new WhitelistChangedEvent(1));
        bus.postSticky(new SyncFolderChangedEvent(1));
        bus.postSticky(new NotificationFoldersEvent(1));
        bus.postSticky(new UnreadBadgeFoldersEvent(1));
        assertEquals("The app asks for a PIN code", pref(R.string.pref_key_security_pin_mode).getSummary());
        assertEquals("Only whitelisted senders notify", pref(R.string.pref_key_whitelist_app).getSummary());
        assertEquals("Choose which folders sync on cellular and on wifi", pref(R.string.pref_key_data_usage_folder_selection).getSummary());
        assertEquals("Notifications for: Inbox, Work", pref(R.string.pref_key_notification_folders).getSummary());
        assertEquals("Unread badge counts: Work", pref(R.string.pref_key_unread_badge_folders).getSummary());
        // The screen is expected to remove the sticky security PIN event once it has handled it.
        assertNull(bus.getStickyEvent(SecurityPinEvent.class));
    }

    @Test
    public void folderSelectionOpensSyncFolderSettingsAndBackLeaves() {
        open(null);
        ListView list = activity.getListView();
        // The folder-selection row is found by comparing each adapter item with the preference
        // object, then clicked as a user tap would.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == pref(R.string.pref_key_data_usage_folder_selection)) {
                list.performItemClick(null, i, i);
            }
        }
        assertEquals(SyncFolderSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Same toolbar lookup as above; clicking each image button in it is expected to finish the
        // activity.
        Toolbar toolbar = (Toolbar) ((android.view.ViewGroup) list.getParent().getParent().getParent()).getChildAt(0);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
        // A second instance checks that the back action also finishes the screen.
        OldSettingsActivity second = Robolectric.setupActivity(OldSettingsActivity.class);
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void extraLargeScreenShowsNineHeadersThatOpenTheirFragments() {
        open(null);
        // With the xlarge qualifier the activity should report multi-pane and list nine headers.
        assertTrue(activity.onIsMultiPane());
        assertEquals(9, activity.getListAdapter().getCount());
        for (int i = 0; i < 9; i++) {
            PreferenceActivity.Header header = (PreferenceActivity.Header) activity.getListAdapter().getItem(i);
            activity.switchToHeader(header);
            // Switching headers only queues a fragment transaction; executing it now makes the
            // newest fragment the one just chosen.
            activity.getFragmentManager().executePendingTransactions();
            List<android.app.Fragment> fragments = activity.getFragmentManager().getFragments();
            // Each header's fragment class name must match the class of the newest fragment.
            assertEquals(header.fragment, fragments.get(fragments.size() - 1).getClass().getName());
        }
    }
}
