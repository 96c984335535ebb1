/*
 * Shows the app's settings, either as one long list of titled categories built in code (single
 * pane) or as headers whose screens are fragments (two panes, only on extra-large screens from
 * Honeycomb on). In single-pane mode bindPreference attaches the one static change listener to
 * each preference and runs it once with the stored value. While the activity is resumed it also
 * listens to the default SharedPreferences, and by key it either reschedules sync or posts a
 * timestamped sticky EventBus event. Sticky events posted by other settings screens reach the
 * onEvent handlers, which refresh one summary and then remove the event. onPostCreate must insert
 * the toolbar before it builds the preferences.
 */
package com.mirodor.mailcal.app.activities.settings;

import de.greenrobot.event.EventBus;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.activities.base.BaseActivity2;
import com.mirodor.mailcal.app.activities.settings.badge.FolderBadgeActivity;
import com.mirodor.mailcal.app.activities.settings.fragments.AccountSettingsPreferenceFragment;
import com.mirodor.mailcal.app.activities.settings.fragments.AdvancedSettingsPreferenceFragment;
import com.mirodor.mailcal.app.activities.settings.fragments.CalendarSettingsPreferenceFragment;
import com.mirodor.mailcal.app.activities.settings.fragments.DataSyncPreferenceFragment;
import com.mirodor.mailcal.app.activities.settings.fragments.DeviceCleanupSettingsFragment;
import com.mirodor.mailcal.app.activities.settings.fragments.EmailSettingsPreferenceFragment;
import com.mirodor.mailcal.app.activities.settings.fragments.FolderSettingsFragment;
import com.mirodor.mailcal.app.activities.settings.fragments.NotificationPreferenceFragment;
import com.mirodor.mailcal.app.activities.settings.fragments.SecuritySettingsFragment;
import com.mirodor.mailcal.app.activities.settings.notifications.FolderNotificationsActivity;
import com.mirodor.mailcal.app.activities.settings.pincode.SetPinCodeActivity;
import com.mirodor.mailcal.app.activities.settings.syncfolders.SyncFolderSettingsActivity;
import com.mirodor.mailcal.app.activities.settings.whitelist.WhiteListSettingsActivity;
import com.mirodor.mailcal.app.util.PreferenceHelper;
import com.mirodor.mailcal.app.helpers.ToastUtils;
import com.mirodor.mailcal.app.events.CalendarLinkOptionsEvent;
import com.mirodor.mailcal.app.events.ConversationViewEvent;
import com.mirodor.mailcal.app.events.FolderSortEvent;
import com.mirodor.mailcal.app.events.NotificationFoldersEvent;
import com.mirodor.mailcal.app.events.SecurityPinEvent;
import com.mirodor.mailcal.app.events.SectionHeadersEvent;
import com.mirodor.mailcal.app.events.SyncFolderChangedEvent;
import com.mirodor.mailcal.app.events.UnreadBadgeFoldersEvent;
import com.mirodor.mailcal.app.events.WhitelistChangedEvent;
import com.mirodor.mailcal.app.extensions.logging.AppLogger;
import com.mirodor.mailcal.app.lwos.ExchangeAccount;
import com.mirodor.mailcal.app.sync.AccountUtils;

import java.util.List;

import microsoft.exchange.webservices.data.core.enumeration.misc.ExchangeVersion;

/**
 * Acts as the settings screen and, through the implemented interface, as a listener on the default
 * SharedPreferences; the listener is registered only between onResume and onPause.
 */
public class OldSettingsActivity extends BaseActivity2 implements SharedPreferences.OnSharedPreferenceChangeListener {
	private static final String TAG = OldSettingsActivity.class.getSimpleName ();
	private static final boolean DEBUG = false;
	/**
	 * Used only by isConversationViewAllowed, to record errors it catches while judging the
	 * conversation view setting.
	 */
	private static AppLogger LOG = AppLogger.getLogger (OldSettingsActivity.class);

	/**
	 * Only sets the title here; the preference list is built later, in onPostCreate, once the
	 * toolbar has been put in place.
	 */
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences (this);
		setTitle (R.string.activity_title_settings);
	}

	// Only this app's settings fragments may be loaded.
	@Override
	protected boolean isValidFragment (String fragmentName) {
		// The check compares full class names exactly, so a null or unlisted name falls through to
		// false and that fragment is refused.
		if (AccountSettingsPreferenceFragment.class.getName ().equals (fragmentName) ||
				AdvancedSettingsPreferenceFragment.class.getName ().equals (fragmentName) ||
				EmailSettingsPreferenceFragment.class.getName ().equals (fragmentName) ||
				FolderSettingsFragment.class.getName ().equals (fragmentName) ||
				SecuritySettingsFragment.class.getName ().equals (fragmentName) ||
				CalendarSettingsPreferenceFragment.class.getName ().equals (fragmentName) ||
				DataSyncPreferenceFragment.class.getName ().equals (fragmentName) ||
				DeviceCleanupSettingsFragment.class.getName ().equals (fragmentName) ||
				NotificationPreferenceFragment.class.getName ().equals (fragmentName)) {
			return true;
		}
		return false;
	}

	/**
	 * Does nothing in two-pane mode, where onBuildHeaders supplies the headers and each fragment
	 * builds its own screen. Each bindPreference call dereferences the preference it is given, so
	 * every key looked up here must exist in the XML that was loaded just before it.
	 */
	private void buildPreferences () {
		if (isSinglePane (this)) {

			// In the single-pane UI all preference categories are added to one screen.
			addPreferencesFromResource (R.xml.pref_blank);

			// The category holds no preferences of its own; it is added before its XML is loaded,
			// so its title sits above the preferences that XML adds to the root screen.
			PreferenceCategory category1 = new PreferenceCategory (this);
			category1.setTitle (R.string.pref_header_account_settings);
			getPreferenceScreen ().addPreference (category1);
			addPreferencesFromResource (R.xml.pref_account_settings);
			// The runtime type of the default chooses the SharedPreferences getter in
			// bindPreference, so an empty string reads the value as a String.
			bindPreference (findPreference (getString (R.string.pref_key_account_display_name)), "");
			bindPreference (findPreference (getString (R.string.pref_key_account_password)), "");

			PreferenceCategory category2 = new PreferenceCategory (this);
			category2.setTitle (R.string.pref_header_data_sync_devsite);
			getPreferenceScreen ().addPreference (category2);
			addPreferencesFromResource (R.xml.pref_sync_settings);
			// Here the default is the current whitelist state from PreferenceHelper, so the getter
			// bindPreference uses depends on the type that call returns.
			bindPreference (findPreference (getString (R.string.pref_key_whitelist_app)), PreferenceHelper.isWhitelistEnabled (this));
			// A null default matches no branch in bindPreference, so the listener is attached but
			// never fired; this summary is filled in by refreshFolderSyncSummary on each resume.
			bindPreference (findPreference (getString (R.string.pref_key_data_usage_folder_selection)), null);
			bindPreference (findPreference (getString (R.string.pref_key_sync_frequency_peak)), "");
			bindPreference (findPreference (getString (R.string.pref_key_sync_frequency_nonpeak)), "");
			bindPreference (findPreference (getString (R.string.pref_key_sync_mode)), "");
			bindPreference (findPreference (getString (R.string.pref_key_sync_peak_window_combined)), "");

			PreferenceCategory category3 = new PreferenceCategory (this);
			category3.setTitle (R.string.pref_header_notifications_devsite);
			getPreferenceScreen ().addPreference (category3);
			addPreferencesFromResource (R.xml.pref_notifications);
			bindPreference (findPreference (getString (R.string.pref_key_email_notification)), "");
			bindPreference (findPreference (getString (R.string.pref_key_calendar_notification_bool)), getResources ().getBoolean (R.bool.pref_default_calendar_notification));
			// The Integer 3 makes bindPreference read the stored value with getInt.
			bindPreference (findPreference (getString (R.string.pref_key_notification_behavior)), 3);
			bindPreference (findPreference (getString (R.string.pref_key_notification_folders)), getResources ().getString (R.string.pref_default_notification_folders));
			bindPreference (findPreference (getString (R.string.pref_key_unread_badge_folders)), getResources ().getString (R.string.pref_default_unread_badge_folders));

			PreferenceCategory category4 = new PreferenceCategory (this);
			category4.setTitle (R.string.pref_header_email_settings);
			getPreferenceScreen ().addPreference (category4);
			addPreferencesFromResource (R.xml.pref_email_settings);
			bindPreference (findPreference (getString (R.string.pref_key_account_signature)), getString (R.string.pref_default_account_signature));
			bindPreference (findPreference (getString (R.string.pref_key_auto_download_inline_attachments)), getString (R.string.pref_default_auto_download_inline_attachments));
			bindPreference (findPreference (getString (R.string.pref_key_enable_conv_view)), getResources ().getBoolean (R.bool.pref_default_enable_conv_view));
			bindPreference (findPreference (getString (R.string.pref_key_outgoing_email_font)), getString (R.string.pref_default_outgoing_email_font));
			bindPreference (findPreference (getString (R.string.pref_key_enable_section_headers)), getResources ().getBoolean (R.bool.pref_default_enable_section_headers));

			PreferenceCategory category5 = new PreferenceCategory (this);
			category5.setTitle (R.string.pref_header_calendar_settings);
			getPreferenceScreen ().addPreference (category5);
			addPreferencesFromResource (R.xml.pref_calendar_settings);
			bindPreference (findPreference (getString (R.string.pref_key_calendar_future_days)), "");
			// The Long -1L makes bindPreference read the stored value with getLong.
			bindPreference (findPreference (getString (R.string.pref_key_claendar_full_initial_sync_time)), -1L);
			bindPreference (findPreference (getString (R.string.pref_key_account_conf_info)), getString (R.string.pref_default_account_conf_info));

			PreferenceCategory category6 = new PreferenceCategory (this);
			category6.setTitle (R.string.pref_header_folder_settings);
			getPreferenceScreen ().addPreference (category6);
			addPreferencesFromResource (R.xml.pref_folder_settings);
			bindPreference (findPreference (getString (R.string.pref_key_favorite_folders)), getString (R.string.pref_default_favorite_folders));
			bindPreference (findPreference (getString (R.string.pref_key_calendar_link_options)), getString (R.string.pref_default_calendar_link_options));
			bindPreference (findPreference (getString (R.string.pref_key_pre_expand_folder_group)), getString (R.string.pref_default_pre_expand_folder_group));

			PreferenceCategory category7 = new PreferenceCategory (this);
			category7.setTitle (R.string.pref_header_cleanup_settings);
			getPreferenceScreen ().addPreference (category7);
			addPreferencesFromResource (R.xml.pref_device_cleanup_settings);
			bindPreference (findPreference (getString (R.string.pref_key_email_retention_days)), "");
			bindPreference (findPreference (getString (R.string.pref_key_calendar_retention_days)), "");

			PreferenceCategory category8 = new PreferenceCategory (this);
			category8.setTitle (R.string.pref_header_security_settings);
			getPreferenceScreen ().addPreference (category8);
			addPreferencesFromResource (R.xml.pref_security_settings);
			bindPreference (findPreference (getString (R.string.pref_key_security_pin_mode)), getResources ().getBoolean (R.bool.pref_default_security_pin_mode));

			PreferenceCategory category9 = new PreferenceCategory (this);
			category9.setTitle (R.string.pref_header_advanced_settings);
			getPreferenceScreen ().addPreference (category9);
			addPreferencesFromResource (R.xml.pref_advanced_settings);
			bindPreference (findPreference (getString (R.string.pref_key_advanced_bug_report_upload_bool)), getResources ().getBoolean (R.bool.pref_default_advanced_bug_report_upload));
			// The about text supplied by PreferenceHelper is passed in the default slot, so its
			// type decides whether and how bindPreference fires the listener.
			bindPreference (findPreference (getString (R.string.pref_key_advanced_about)), PreferenceHelper.getAboutText (this));
			bindPreference (findPreference (getString (R.string.pref_key_diagnostics_mode)), getResources ().getBoolean (R.bool.pref_default_diagnostics_mode));
			bindPreference (findPreference (getString (R.string.pref_key_use_legacy_sync)), false);
		}
	}

	/**
	 * Two panes are shown only on extra-large screens that are not in single-pane mode.
	 */
	@Override
	public boolean onIsMultiPane () {
		// isSinglePane is true whenever the screen is not extra-large, so in practice this is true
		// only on an extra-large screen at Honeycomb or later.
		return isLargeScreen (this) && !isSinglePane (this);
	}

	/**
	 * Determines whether the simplified settings UI should be shown. This is
	 * true if we cannot use fragments (pre-Honeycomb) or if the device does not
	 * have an extra-large screen.
	 */
	private static boolean isSinglePane (Context context) {
		// For example, an extra-large tablet below Honeycomb gets one pane because the SDK check
		// alone decides it, and a normal-size phone on any version gets one pane because of the
		// size check.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ||
				!isLargeScreen (context);
	}

	/**
	 * Returns true if this is an extra-large screen device.
	 */
	private static boolean isLargeScreen (Context context) {
		// The mask keeps only the size bits of screenLayout; with the platform values SMALL=1,
		// NORMAL=2, LARGE=3 and XLARGE=4, a LARGE screen gives 3, which is below 4, so it returns
		// false.
		return (context.getResources ().getConfiguration ().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	@Override
	@TargetApi (Build.VERSION_CODES.HONEYCOMB)
	public void onBuildHeaders (List<Header> target) {
		// In single-pane mode the header list is left empty, and the content comes from
		// buildPreferences instead.
		if (!isSinglePane (this)) {
			loadHeadersFromResource (R.xml.pref_setings_headers, target);
		}
	}

	/**
	 * Change listener shared by all bound preferences.
	 */
	private static Preference.OnPreferenceChangeListener summaryChangeListener = new PreferenceChangeHandler ();

	/**
	 * Returns false only in two cases: a display name that is rejected, or a conversation view
	 * change that isConversationViewAllowed refuses. Every other key is accepted as is.
	 */
	static boolean validatePreferenceChange (Preference preference, Object value) {
		boolean result = true;
		String key = preference.getContext ().getString (R.string.pref_key_account_display_name);
		String currentKey = preference.getKey ();
		// For this key the value must be a String, because it is cast without a check.
		if (currentKey.equals (key)) {
			String displayName = (String) value;
			// Length is measured after trimming, so "  abc " counts as 3 and is refused with a
			// toast, while "Work" counts as 4 and is accepted.
			if (displayName == null || displayName.trim ().length () < 4) {
				ToastUtils.showToast (preference.getContext (), "Account Display Name must be of length four or greater", Toast.LENGTH_LONG, true);
				result = false;
			}
			else {
				// The untrimmed value is applied to the account here, during validation, before
				// the new value is stored.
				AccountUtils.setAccountDisplayName ((String) value, preference.getContext ());
			}
		}
		else if (currentKey.equalsIgnoreCase (preference.getContext ().getString (R.string.pref_key_enable_conv_view))) {
			return isConversationViewAllowed (preference, value);
		}
		return result;
	}

	/**
	 * Refuses only a switch from off to on for an account whose Exchange version is
	 * Exchange2007_SP1, or any case where reading the stored value, the account or its version
	 * throws. Turning the setting off is allowed otherwise. For example, stored false, version
	 * Exchange2010 and new value true gives true.
	 */
	private static boolean isConversationViewAllowed (Preference preference, Object value) {
		boolean result = true;
		boolean oldValue = false;
		try {
			// If the key has never been stored, the old value counts as false, so a first enable
			// is treated as a switch from off to on.
			oldValue = PreferenceManager.getDefaultSharedPreferences (preference.getContext ()).getBoolean (preference.getKey (), false);
			ExchangeAccount proxy = new ExchangeAccount (AccountUtils.getAccount (preference.getContext ()), preference.getContext ());
			if (!oldValue && proxy.getExchangeVersion () == ExchangeVersion.Exchange2007_SP1 &&
					(Boolean)value == true) {
				try {
					ToastUtils.showToast (preference.getContext (), "Conversation Mode not supported for Exchange 2007 version (YET). Please contact developer for more info", Toast.LENGTH_LONG, true);
					result = false;
				}
				catch (Exception ex) {
					LOG.logError (preference.getContext (), new Exception ("Error in showing dialog for preference change on conversation view enablement", ex));
					preference.setSummary ("Not supported for Exchange 2007 version yet. Contact developer");
					result = false;
				}
			}
		}
		catch (Exception ex) {
			LOG.logError (preference.getContext (), new Exception ("Unknown error in evaluating conversation pref eligibility", ex));
			result = false;
		}
		return result;
	}

	/**
	 * Any change to the sync mode, the peak or non-peak frequency, or the peak window start,
	 * duration or weekday setting reschedules the sync. Folder organization, folder sort,
	 * conversation view, section header, calendar link and pre-expand changes each post a
	 * timestamped sticky event on the EventBus. The chain is tested in order and stops at the
	 * first matching key.
	 */
	private static void onSettingChanged (Context context, String key) {
		// Keys are read from resources on each call, so they always match the strings the XML
		// screens use.
		final String FrequnecyPeakKeyName = context.getString (R.string.pref_key_sync_frequency_peak);
		final String FrequnecyNonPeakKeyName = context.getString (R.string.pref_key_sync_frequency_nonpeak);
		final String SyncModeKeyName = context.getString (R.string.pref_key_sync_mode);
		final String PeakWindowStartKeyName = context.getString (R.string.pref_key_sync_peak_window_start_time);
		final String PeakWindowDurationKeyName = context.getString (R.string.pref_key_sync_peak_window_duration);
		final String PeakWindowWeekdaysKeyName = context.getString (R.string.pref_key_sync_peak_window_weekdaysOnly);
		final String CalendarNotificationBoolKeyName = context.getString (R.string.pref_key_calendar_notification_bool);
		// These six keys cover all the inputs to the sync schedule, so changing any one of them
		// rebuilds it through AccountUtils.
		if (key.equals (SyncModeKeyName) || key.equals (FrequnecyNonPeakKeyName)
				|| key.equals (PeakWindowDurationKeyName)
				|| key.equals (FrequnecyPeakKeyName)
				|| key.equals (PeakWindowStartKeyName)
				|| key.equals (PeakWindowWeekdaysKeyName)) {
			AccountUtils.rescheduleSync (context);
		}
		else if (key.equals (context.getString (R.string.pref_key_folder_organization_mode))
				|| key.equals (context.getString (R.string.pref_key_folder_sort_options))) {
			// Because the event is sticky, EventBus keeps the latest one of each class, so a
			// subscriber that registers later still receives it; the timestamp records when the
			// change was made.
			EventBus.getDefault ().postSticky (new FolderSortEvent (System.currentTimeMillis ()));
		}
		else if (key.equals (context.getString (R.string.pref_key_enable_conv_view))) {
			EventBus.getDefault ().postSticky (new ConversationViewEvent (System.currentTimeMillis ()));
		}
		else if (key.equals (context.getString (R.string.pref_key_enable_section_headers))) {
			EventBus.getDefault ().postSticky (new SectionHeadersEvent (System.currentTimeMillis ()));
		}
		else if (key.equals (context.getString (R.string.pref_key_calendar_link_options))) {
			EventBus.getDefault ().postSticky (new CalendarLinkOptionsEvent (System.currentTimeMillis ()));
		}
		else if (key.equals (context.getString (R.string.pref_key_pre_expand_folder_group))) {
			EventBus.getDefault ().postSticky (new CalendarLinkOptionsEvent (System.currentTimeMillis ()));
		}
	}

	/**
	 * Attaches the shared change listener to the preference and fires it once
	 * with the stored value, falling back to the given default.
	 */
	public static void bindPreference (Preference preference, Object defaultValue) {
		// The listener is attached before it is called directly; that direct call only runs the
		// listener and stores nothing.
		preference.setOnPreferenceChangeListener (summaryChangeListener);
		if (defaultValue instanceof String) {
			summaryChangeListener.onPreferenceChange (preference, PreferenceManager.getDefaultSharedPreferences (preference.getContext ()).getString (preference.getKey (), (String) defaultValue));
		}
		else if (defaultValue instanceof Long) {
			summaryChangeListener.onPreferenceChange (preference, PreferenceManager.getDefaultSharedPreferences (preference.getContext ()).getLong (preference.getKey (), (Long) defaultValue));
		}
		else if (defaultValue instanceof Boolean) {
			summaryChangeListener.onPreferenceChange (preference, PreferenceManager.getDefaultSharedPreferences (preference.getContext ()).getBoolean (preference.getKey (), (Boolean) defaultValue));
		}
		else if (defaultValue instanceof Integer) {
			summaryChangeListener.onPreferenceChange (preference, PreferenceManager.getDefaultSharedPreferences (preference.getContext ()).getInt (preference.getKey (), (Integer) defaultValue));
		}
		else if (defaultValue instanceof Boolean) {
			summaryChangeListener.onPreferenceChange (preference, PreferenceManager.getDefaultSharedPreferences (preference.getContext ()).getBoolean (preference.getKey (), (Boolean) defaultValue));
		}
	}

	@Override
	public void onBackPressed () {
		super.onBackPressed ();
		finish ();
		// Applies the slide animation to the exit started by finish() just above.
		overridePendingTransition (R.anim.enterfromleft, R.anim.exittoleft);
	}

	@Override
	public void finish () {
		// Removes every view from the window's decor view before the activity is finished.
		ViewGroup root = (ViewGroup) getWindow ().getDecorView ();
		root.removeAllViews ();
		super.finish ();
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		boolean result = false;
		// The toolbar's home/up item is handled like the back key, with the same animation.
		if (item.getItemId () == android.R.id.home) {
			onBackPressed ();
			result = true;
		}
		else {
			result = super.onOptionsItemSelected (item);
		}
		return result;
	}

	@Override
	protected void onPause () {
		// Called first, so the base activity's own pause steps run before the listener and bus are
		// removed.
		super.onPause ();
		PreferenceManager.getDefaultSharedPreferences (this).unregisterOnSharedPreferenceChangeListener (this);
		// This undoes the registerSticky call made in onResume.
		EventBus.getDefault ().unregister (this);
	}

	@Override
	protected void onResume () {
		super.onResume ();
		// The shared preference listener and the EventBus registration are paired with
		// their removal in onPause, so changes are only handled while the activity is in the
		// foreground. The summaries are refreshed on every resume, because their values can be
		// changed in other activities while this one is paused.
		PreferenceManager.getDefaultSharedPreferences (this).registerOnSharedPreferenceChangeListener (this);
		EventBus.getDefault ().registerSticky (this);
		refreshWhitelistSummary ();
		refreshFolderSyncSummary ();
	}

	@Override
	protected void onPostCreate (Bundle savedInstanceState) {
		// Calling super first sets up the activity's list view, which the lookups below depend on.
		super.onPostCreate (savedInstanceState);
		Toolbar toolbar;
		// From Jelly Bean on, the toolbar is inserted as the first child of the LinearLayout found
		// three parents above the list, so it sits above the list; the cast assumes that view
		// nesting.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			LinearLayout content = (LinearLayout) this.findViewById (android.R.id.list).getParent ().getParent ().getParent ();
			toolbar = (Toolbar) LayoutInflater.from (this).inflate (R.layout.settings_toolbar, content, false);
			content.addView (toolbar, 0);
		}
		else {
			// On older versions the first child of the content view is taken as the ListView,
			// removed, and added back with the toolbar after it, so the toolbar is drawn above the
			// list.
			ViewGroup root = (ViewGroup) findViewById (android.R.id.content);
			ListView content = (ListView) root.getChildAt (0);
			root.removeAllViews ();
			toolbar = (Toolbar) LayoutInflater.from (this).inflate (R.layout.settings_toolbar, root, false);
			int height;
			TypedValue tv = new TypedValue ();
			// The height comes from the theme's actionBarSize attribute; the fallback reads the
			// height of the freshly inflated toolbar, which has not been laid out yet and so reads
			// 0.
			if (getTheme ().resolveAttribute (R.attr.actionBarSize, tv, true)) {
				height = TypedValue.complexToDimensionPixelSize (tv.data, getResources ().getDisplayMetrics ());
			}
			else {
				height = toolbar.getHeight ();
			}
			// Top padding equal to the toolbar height keeps the first list rows from being hidden
			// under the toolbar.
			content.setPadding (0, height, 0, 0);
			root.addView (content);
			root.addView (toolbar);
		}
		// Navigation clicks on the toolbar are handed to ToolbarNavigationListener, which is given
		// this activity.
		toolbar.setNavigationOnClickListener (new ToolbarNavigationListener (this));
		LinearLayout content = (LinearLayout) this.findViewById (android.R.id.list).getParent ().getParent ().getParent ();
		// The preferences are built last, after the toolbar has been put in place.
		buildPreferences ();
	}

	@Override
	public void onSharedPreferenceChanged (SharedPreferences preferences, String key) {
		// Clearing the whole file reports a null key, which names no setting.
		if (key != null) {
			// This runs after the value has been stored, unlike the change listener, which runs
			// before and can refuse the change.
			onSettingChanged (this, key);
		}
	}

	public void onEvent (SecurityPinEvent event) {
		// In two-pane mode buildPreferences adds nothing to this activity's screen, so this lookup
		// can return null; the event is removed in either case.
		Preference pref = findPreference (getString (R.string.pref_key_security_pin_mode));
		SharedPreferences sharedPrefernces = PreferenceManager.getDefaultSharedPreferences (this);
		if (pref != null)
			// Set the summary text
		{
			// The stored PIN mode, or false if it was never set, decides the text that
			// SetPinCodeActivity puts in the summary.
			boolean pinModeEnabled = sharedPrefernces.getBoolean (pref.getKey (), false);
			SetPinCodeActivity.updateSummary (this, pref, pinModeEnabled);
		}
		// The handled event is passed to removeStickyEvent, and each onEvent handler below ends
		// the same way.
		EventBus.getDefault ().removeStickyEvent (event);
	}

	public void onEvent (WhitelistChangedEvent event) {
		// The summary is refreshed when another screen posts a whitelist change, as well as on
		// every resume.
		refreshWhitelistSummary ();
		EventBus.getDefault ().removeStickyEvent (event);
	}

	public void onEvent (SyncFolderChangedEvent event) {
		refreshFolderSyncSummary ();
		EventBus.getDefault ().removeStickyEvent (event);
	}

	/**
	 * The whitelist state comes from PreferenceHelper, not from the stored value of this
	 * preference's key.
	 */
	private void refreshWhitelistSummary () {
		Preference pref = findPreference (getString (R.string.pref_key_whitelist_app));
		SharedPreferences sharedPrefernces = PreferenceManager.getDefaultSharedPreferences (this);
		boolean whitelistEnabled = PreferenceHelper.isWhitelistEnabled (this);
		if (pref != null)
			// Set the summary text
		{
			WhiteListSettingsActivity.updateSummary (this, pref, whitelistEnabled);
		}
	}

	/**
	 * The text for this summary is built entirely by SyncFolderSettingsActivity, which is given
	 * the preference found by key.
	 */
	private void refreshFolderSyncSummary () {
		Preference pref = findPreference (getString (R.string.pref_key_data_usage_folder_selection));
		SharedPreferences sharedPrefernces = PreferenceManager.getDefaultSharedPreferences (this);
		SyncFolderSettingsActivity.updateSummary (this, pref);
	}

	public void onEvent (NotificationFoldersEvent event) {
		// The stored folder string, or the resource default if none is stored, is formatted by
		// FolderNotificationsActivity into the summary.
		Preference pref = findPreference (getString (R.string.pref_key_notification_folders));
		SharedPreferences sharedPrefernces = PreferenceManager.getDefaultSharedPreferences (this);
		if (pref != null)
			// Set the summary text
		{
			String notificationFolders = sharedPrefernces.getString (pref.getKey (), getString (R.string.pref_default_notification_folders));
			pref.setSummary (FolderNotificationsActivity.getSummary (this, notificationFolders));
		}
		EventBus.getDefault ().removeStickyEvent (event);
	}

	public void onEvent (UnreadBadgeFoldersEvent event) {
		// Works the same way as the notification folders handler above, but for the unread badge
		// folders key and its default, with FolderBadgeActivity formatting the summary.
		Preference pref = findPreference (getString (R.string.pref_key_unread_badge_folders));
		SharedPreferences sharedPrefernces = PreferenceManager.getDefaultSharedPreferences (this);
		if (pref != null)
			// Set the summary text
		{
			String badgeFolders = sharedPrefernces.getString (pref.getKey (), getString (R.string.pref_default_unread_badge_folders));
			pref.setSummary (FolderBadgeActivity.getSummary (this, badgeFolders));
		}
		EventBus.getDefault ().removeStickyEvent (event);
	}
}
