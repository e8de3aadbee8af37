/*
 * Builds the settings screen in code, without an XML preference file. The activity applies the
 * stored theme and adds one SettingsFragment on first creation. The fragment creates an empty
 * preference screen and adds three categories: general, appearance and notifications. It fills
 * them with a device-name text field, a directory picker and four checkboxes, each keyed by the
 * name of an AppPreferences.SettingKey constant and given its default and summary from
 * AppPreferences. Two of the checkboxes are then found again by key and get different change
 * listeners.
 */
package com.lanvavo.lite.iptv.share.ui.settings;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import com.lanvavo.lite.iptb.R;

import app.prefs.AppPreferences;
import app.settings.prefs.CheckBoxChangeListener;
import app.settings.prefs.DirectoryPreference;
import app.settings.prefs.DirectorySummaryListener;
import app.settings.prefs.EditSummaryListener;
import app.settings.prefs.RecreateListener;
import app.settings.prefs.ToolbarActivity;
import app.settings.prefs.TransferToggleListener;

/**
 * The controller for the settings menu
 */
public class SettingsActivity extends ToolbarActivity
{
	/**
	 * The modifiable settings
	 */
	public static class SettingsFragment extends PreferenceFragment
	{
		/**
		 * Created at the start of onCreate, before any preference is built;
		 * createCheckBoxPreference reads defaults from it, so calling that method earlier would
		 * throw a NullPointerException.
		 */
		public AppPreferences settings;

		@Override public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);

			this.settings = new AppPreferences(this.getActivity());
			// The screen must exist before addCategory runs, because addCategory attaches each
			// group to getPreferenceScreen().
			this.setPreferenceScreen(this.getPreferenceManager().createPreferenceScreen(this.getActivity()));

			/* Settings categories */
			PreferenceCategory generalGroup = this.addCategory(R.string.activity_settings_category_general);
			generalGroup.setLayoutResource(R.layout.share_preference_layout);
			PreferenceCategory appearanceGroup = this.addCategory(R.string.activity_settings_category_appearance);
			appearanceGroup.setLayoutResource(R.layout.share_preference_layout);
			PreferenceCategory notificationsGroup = this.addCategory(R.string.activity_settings_category_notifications);
			notificationsGroup.setLayoutResource(R.layout.share_preference_layout);

			// General settings
			EditTextPreference deviceName = new EditTextPreference(this.getActivity());
			final AppPreferences.SettingKey deviceNameKey = AppPreferences.SettingKey.DEVICE_NAME;
			// Key and default are both set before the preference is added to a group, because a
			// preference looks up its stored value by key, falling back to the default, when it is
			// attached to the hierarchy.
			deviceName.setDefaultValue(this.settings.getDefaultValue(deviceNameKey));
			deviceName.setKey(deviceNameKey.name());
			// The summary is taken from the current setting when the screen is built; later
			// changes go through the change listener set below.
			deviceName.setSummary(this.settings.getSettingText(deviceNameKey));
			deviceName.setTitle(R.string.activity_settings_pref_device_name);
			deviceName.setOnPreferenceChangeListener(new EditSummaryListener(deviceName));

			generalGroup.addPreference(deviceName);
			// Built with a null attribute set because it is created in code rather than inflated
			// from XML.
			DirectoryPreference transferDirectory = new DirectoryPreference(this.getActivity(), null);
			final AppPreferences.SettingKey transferDirectoryKey = AppPreferences.SettingKey.TRANSFER_DIRECTORY;
			transferDirectory.setDefaultValue(this.settings.getDefaultValue(transferDirectoryKey));
			transferDirectory.setKey(transferDirectoryKey.name());
			transferDirectory.setSummary(this.settings.getSettingText(transferDirectoryKey));
			transferDirectory.setTitle(R.string.activity_settings_pref_transfer_directory);
			transferDirectory.setOnPreferenceChangeListener(new DirectorySummaryListener(transferDirectory));
			generalGroup.addPreference(transferDirectory);
			CheckBoxPreference serviceSetting = this.createCheckBoxPreference(
					R.string.activity_settings_pref_behavior_receive,
					R.string.activity_settings_pref_behavior_receive_summary,
					AppPreferences.SettingKey.BEHAVIOR_RECEIVE);
			generalGroup.addPreference(serviceSetting);
			CheckBoxPreference overwriteSetting = this.createCheckBoxPreference(
					R.string.activity_settings_pref_behavior_overwrite,
					R.string.activity_settings_pref_behavior_overwrite_summary,
					AppPreferences.SettingKey.BEHAVIOR_OVERWRITE);
			generalGroup.addPreference(overwriteSetting);

			// Appearance
			final AppPreferences.SettingKey darkThemeKey = AppPreferences.SettingKey.UI_DARK;
			CheckBoxPreference darkThemeSetting = this.createCheckBoxPreference(
					R.string.activity_settings_darkTheme,
					R.string.activity_settings_darkTheme_summary,
					darkThemeKey);
			appearanceGroup.addPreference(darkThemeSetting);

			// Notifications
			CheckBoxPreference notificationSetting = this.createCheckBoxPreference(
					R.string.activity_settings_pref_notification_sound,
					R.string.activity_settings_pref_notification_sound_summary,
					AppPreferences.SettingKey.TRANSFER_NOTIFICATION);
			notificationsGroup.addPreference(notificationSetting);

			/* Handlers */
			CheckBoxPreference transferServiceSetting = (CheckBoxPreference)this.findPreference(serviceSetting.getKey());
			// This replaces the CheckBoxChangeListener set in createCheckBoxPreference, because a
			// preference keeps a single change listener.
			transferServiceSetting.setOnPreferenceChangeListener(new TransferToggleListener(this));

			// Looked up by darkThemeKey.name(), the same string createCheckBoxPreference gave as
			// key, so this returns darkThemeSetting itself.
			CheckBoxPreference darkTheme = (CheckBoxPreference)this.findPreference(darkThemeKey.name());
			darkTheme.setOnPreferenceChangeListener(new RecreateListener(this));
		}

		/**
		 * Add a preference category to the root of the preference tree
		 *
		 * @param resourceId
		 * 		The resource id to extract the string from
		 * 
		 * @return A grouping to add to
		 */
		public final PreferenceCategory addCategory(int resourceId)
		{
			// Each call appends a new group at the end of the root screen, so categories appear in
			// call order; the caller adds preferences to the returned group.
			PreferenceCategory group = new PreferenceCategory(this.getActivity());
			group.setTitle(resourceId);
			this.getPreferenceScreen().addPreference(group);
			return group;
		}

		/**
		 * Add a preference to toggle a setting
		 *
		 * @param titleId
		 *            The title string resource id to use
		 * @param summaryId
		 *            The description string resource id to use
		 * @param settingKey
		 *            The unique key to fetch the default value and set the preference
		 *            key with
		 * 
		 * @return A checkbox to add to a category
		 */
		public final CheckBoxPreference createCheckBoxPreference(int titleId, int summaryId, AppPreferences.SettingKey settingKey)
		{
			// The checkbox is returned unattached, and its stored value is read only once the
			// caller adds it to a category. onCreate later replaces this listener for the receive
			// and dark-theme keys.
			CheckBoxPreference preference = new CheckBoxPreference(this.getActivity());
			preference.setDefaultValue(this.settings.getDefaultValue(settingKey));
			preference.setKey(settingKey.name());
			preference.setSummary(summaryId);
			preference.setTitle(titleId);
			preference.setOnPreferenceChangeListener(new CheckBoxChangeListener(preference));
			return preference;
		}
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		// Apply the theme before the views are created
		AppPreferences settings = new AppPreferences(this);
		this.setTheme(settings.getThemeResId());
		super.onCreate(savedInstanceState);

		// On recreation the fragment manager restores the existing SettingsFragment, so adding one
		// only when there is no saved state avoids stacking two copies in android.R.id.content.
		if (savedInstanceState == null)
			this.getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
		this.getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// ColorDrawable reads the value as ARGB, so the leading FF makes the bar fully opaque.
		this.getDelegate().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFF00B0FF));
	}

	@Override public boolean onOptionsItemSelected(MenuItem item)
	{
		// Up in the toolbar behaves like the back key; the event still goes on to the superclass,
		// whose result is returned.
		switch (item.getItemId())
		{
			case android.R.id.home:
				// Home selected
				this.onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
