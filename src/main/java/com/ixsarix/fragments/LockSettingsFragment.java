/*
 * Builds and maintains the lost-device settings screen: alarm, lock message, location sending,
 * airplane lock, capture camera, auto lock, device admin, GPS and buddy list rows. ensureListView
 * runs once after the activity is created and removes, disables or wires each row from feature
 * flags, enterprise and app block policy, and device abilities; bindPreferenceScreen rebinds the
 * camera rows on every resume. onStart and onStop register and drop a GPS status listener and a
 * LiveData observer on device admin state, so the GPS and admin reminder rows vanish when the
 * feature turns on and come back with an "off" title when it turns off. User changes pass through
 * onPreferenceChange into PolicyManager and reporting events; switching capture camera or auto
 * lock off first launches an activation or PIN activity, and the result in onActivityResult
 * decides the stored value.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.app.Dialog;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.monitor.AppMonitorPolicy;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.dataStorage.AppBlockPolicy;
import com.ixsarix.dataStorage.PolicyManager;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.managers.DeviceAdminManager;
import com.ixsarix.utils.BrowserLauncher;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * The fragment is its own GPS status listener and its own change and click listener for every row
 * it wires, so each callback dispatches on the preference key.
 */
public class LockSettingsFragment extends PreferenceFragment
	implements
		GpsStatus.Listener,
		Preference.OnPreferenceChangeListener,
		Preference.OnPreferenceClickListener
{
	/**
	 * Static, so it is shared by all instances and outlives any one of them; it holds the admin
	 * state seen at the last check, letting hasAdminStateChanged report a flip only once, and
	 * onStop refreshes it so a change made while the screen is stopped is still detected on the
	 * next start.
	 */
	private static boolean wasAdminEnabled = false;
    /**
     * Id passed to showDialog after auto lock is turned on and matched in createDialog; any other
     * id goes to the base class.
     */
    private static final int DIALOG_FEATURE_AUTO_LOCK_RECOMMEND = 1;
	
	/**
	 * Stays null when GPS is not supported; onStart, onResume, onStop and updateGpsPreference all
	 * test it before touching GPS.
	 */
	private LocationManager locationManager;
	/**
	 * -1 marks "no order captured yet"; the two order fields below start at this value.
	 */
	private final int initialOrder = -1;
	/**
	 * Captured in ensureListView before the GPS row may be removed, so a row re-created later in
	 * updateGpsPreference can take the same place in the category.
	 */
	private int gpsPrefOrder = initialOrder;
	/**
	 * Captured before the admin row may be removed; reused both for a re-created admin row and,
	 * when the admin row is absent, for a re-created GPS row.
	 */
	private int adminPrefOrder = initialOrder;
	/**
	 * Non-null only when the admin row applies to this device; it is both the LiveData observer
	 * and the flag that makes updateAdminPreference do any work.
	 */
	private Observer<Boolean> adminObserver;

	public LockSettingsFragment()
	{
		super();
	}
	
	@Override
	protected void onFirstAttach(Context context) {
		// These fields are inherited from PreferenceFragment and are set on first attach, before
		// the screen is built from the xml resource.
		fragmentName = "lock";
		xmlRes = R.xml.preference_lock;
		title = context.getText(R.string.ws_missing_device_title);
	}

	@Override
	protected Dialog createDialog(int id) {
		Dialog dlg;
        if (id == DIALOG_FEATURE_AUTO_LOCK_RECOMMEND )
        {
            AppAlertDialog.Builder dlgBuilder = new AppAlertDialog.Builder(getContext());
            dlgBuilder.setMessage(R.string.ws_auto_lock_msg);
            dlgBuilder.setIcon(0);
            dlgBuilder.setPositiveButton(R.string.ok, 0, new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dismissDialog(0);
                }
            });
            dlg = dlgBuilder.create();                     
        }
        else
        {
            dlg = super.createDialog(id);
        }
        return dlg;  
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after the base class setup so that the rows from the xml resource exist when
		// ensureListView looks them up.
		ensureListView();
	}

	/**
	 * Decides once, when the activity is created, which rows stay, which are disabled and which
	 * get listeners; most rows are looked up by key and cast without a null check, so the xml must
	 * define them with the matching preference types.
	 */
	private void ensureListView()
	{
		Context c = getActivity().getApplicationContext();
		PolicyManager pref = PolicyManager.getInstance(c);
		ConfigManager cfg = ConfigManager.getInstance(c);
		
		CommonPhoneUtils.isBlackBerryDevice(c);
		boolean blockByEnterprise = pref.isBlockedByEnterprise();
		boolean appBlocked = AppBlockPolicy.isAppBlocked(c);
		// The same lock feature flag gives two answers: isEnabled decides whether lock rows are
		// usable, isVisible decides whether the lost-device group is shown at all.
		boolean alarmAvailable = WSFeatureConfig.ELock_Device.isEnabled(c);
		boolean locationAvailable = WSFeatureConfig.ELock_Device.isVisible(c);
		cfg.isCaptureCameraVisible();

		// When the lock feature is hidden, the whole lost-device group is dropped; every later
		// block that reads rows from that group is guarded by locationAvailable, so those rows are
		// not touched.
		if (!locationAvailable)
		{
            PreferenceGroup prefLostDeviceGrp = (PreferenceGroup)findPreference("pref_find_dev_lock_options_group_key");
            if (prefLostDeviceGrp != null)
            {
                PreferenceScreen prefScreen = this.getPreferenceScreen();
                if (prefScreen != null)
                {
                    prefScreen.removePreference(prefLostDeviceGrp);
                }
            }		    
		}
		
		if (locationAvailable)
		{
			// When the alarm feature is off the row stays visible but disabled and gets no
			// listener, so its checked state is not loaded from policy.
			Preference prefAlarm = findPreference("pref_alarm_key");
			if( alarmAvailable )
			{
				((CheckBoxPreference)prefAlarm).setChecked(pref.isAlarmEnabled());
				prefAlarm.setOnPreferenceChangeListener(this);
				prefAlarm.setEnabled(alarmAvailable);
			}
			prefAlarm.setEnabled(alarmAvailable);			
		}

		PreferenceCategory prefLockCat = (PreferenceCategory)findPreference("pref_lock_key");
		Preference prefSendLoc = (Preference)findPreference("pref_auto_send_location_key");
        // The send-location row is removed outright under an enterprise or app block; otherwise it
        // is usable only when location tracking, SIM tracking, the SIM tracking config and at
        // least one buddy all hold, so with zero buddies it is shown disabled and unchecked.
        if( blockByEnterprise || appBlocked)
        {
            prefLockCat.removePreference(prefSendLoc);
        }
        else
        {
            // initOnce repeats this same condition after the buddy list is edited, so the two
            // copies have to agree.
            boolean availSendLocation = (WSFeatureConfig.ETrack_Location.isEnabled(c) && WSFeatureConfig.ETrack_SIM.isEnabled(c) && 
			                                ConfigManager.getInstance(c).isSimTrackingAllowed() && PolicyManager.getInstance(c).getBuddies().size()>0);
			prefSendLoc.setEnabled(availSendLocation);			
			if(availSendLocation)
			{
				((CheckBoxPreference)prefSendLoc).setChecked(pref.isAutoSendLocationEnabled());
				prefSendLoc.setOnPreferenceChangeListener(this);
			}
			else
			{
				((CheckBoxPreference)prefSendLoc).setChecked(false);
			}
        }

		// Low battery location depends only on the location tracking flag, not on buddies or block
		// policy; when the flag is off the row is disabled and forced unchecked.
		Preference prefSendLocLowBatt = (Preference)findPreference("pref_auto_send_location_low_battery_key");
		boolean availSendLocationLowBatt = WSFeatureConfig.ETrack_Location.isEnabled(c);
        prefSendLocLowBatt.setEnabled(availSendLocationLowBatt);            
        if(availSendLocationLowBatt)
        {
            ((CheckBoxPreference)prefSendLocLowBatt).setChecked(pref.isLowBatteryLocationEnabled());
            prefSendLocLowBatt.setOnPreferenceChangeListener(this);
        }
        else
        {
            ((CheckBoxPreference)prefSendLocLowBatt).setChecked(false);
        }

        if (locationAvailable)
		{
			//air plane
			Preference pref_airplane_lock = findPreference("pref_airplane_lock_key");
            if (pref_airplane_lock != null)
            {            			
                if (Logger.isLoggable("LockSettingsFragment", 3))
                {
                    Logger.debug("LockSettingsFragment", "nick name is "+pref.getNickName());
                }
                
                // A device-type flag from the config removes the airplane lock row; elsewhere its
                // checked state comes from policy and it is usable only when the alarm feature is
                // enabled.
                if (cfg.isKindleFire())
                {
                    prefLockCat.removePreference(pref_airplane_lock);
                }
                else
                {
                    ((CheckBoxPreference)pref_airplane_lock).setChecked(pref.isAirplaneLockEnabled());
                    pref_airplane_lock.setOnPreferenceChangeListener(this);
                    pref_airplane_lock.setEnabled(alarmAvailable);
                }
            }
		}

		// Capture cam preferences depend on settings, so they are bound again in F()
		bindPreferenceScreen();

		// The admin row is kept only on API level 8 or higher and on a supported device; otherwise
		// it is removed and no observer is created, so the admin state is never watched.
		Preference prefSetAdmin = (Preference)findPreference("pref_set_admin_key");
		if (prefSetAdmin != null) {
			if (CommonPhoneUtils.getApiLevel(getActivity()) >= 8 && cfg.isSupportedDevice()) {
				// The order is read before any removal, because a removed row can no longer be
				// queried.
				adminPrefOrder = prefSetAdmin.getOrder();
				// Admin already active removes the row; with neither the lock nor the secure phone
				// feature enabled the row is shown disabled; otherwise a click starts activation.
				if (DeviceAdminManager.getInstance(c).isAdminActive()) {
					prefLockCat.removePreference(prefSetAdmin);
				} else if (!WSFeatureConfig.ELock_Device.isEnabled(c) && !WSFeatureConfig.EMainMenu_SecurePhone.isEnabled(c)) {
					prefSetAdmin.setEnabled(false);
				} else {
					prefSetAdmin.setOnPreferenceClickListener(this);
				}

				// Created here but only registered in onStart; it ignores the emitted value and
				// re-reads the admin state inside updateAdminPreference.
				adminObserver = new Observer<Boolean>() {
					@Override
					public void onChanged(Boolean t) {
						updateAdminPreference();
					}
				};
			} else {
				adminObserver = null;
				prefLockCat.removePreference(prefSetAdmin);
			}
		}

		// The GPS row follows the same pattern as the admin row: order saved first, then removed
		// when the GPS provider is already on, disabled when location tracking is off, or made
		// clickable to open the system location settings.
		Preference prefSetGps = (Preference)findPreference("pref_set_gps_key");
		if (CommonPhoneUtils.isGpsSupported(c))
		{
			gpsPrefOrder = prefSetGps.getOrder();
			locationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);

			if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				prefLockCat.removePreference(prefSetGps);
			} else if (!WSFeatureConfig.ETrack_Location.isEnabled(c)) {
				prefSetGps.setEnabled(false);
			} else {
				prefSetGps.setOnPreferenceClickListener(this);
			}
		}
		else
		{
			// Without GPS support the manager stays null, which also turns off listener
			// registration and every later GPS row update.
			locationManager = null;
			prefLockCat.removePreference(prefSetGps);
		}
		
		Preference prefBuddyList = (Preference)findPreference("pref_edit_buddy_key");
		// The buddy row is removed under a block or when neither SMS commands nor SIM tracking is
		// available; when kept, it is disabled if neither location nor SIM tracking is enabled,
		// yet it still has its click listener.
		if (blockByEnterprise || appBlocked || (!cfg.isSmsCommandsAllowed() && !WSFeatureConfig.ETrack_SIM.isEnabled(c))) 
		{
		    prefLockCat.removePreference(prefBuddyList);
		}
		else
		{
            prefBuddyList.setOnPreferenceClickListener(this);
            if (!WSFeatureConfig.ETrack_Location.isEnabled(c) && !WSFeatureConfig.ETrack_SIM.isEnabled(c))
            {
                prefBuddyList.setEnabled(false);
            }
		}

		if (locationAvailable) {
            EditTextPreference editTextPref = (EditTextPreference)findPreference("pref_lock_msg_key");
            if (editTextPref != null) {
	            // Under a block only the summary changes; the row stays and its text is still
	            // loaded from policy.
	            if (blockByEnterprise || appBlocked) {
	            	editTextPref.setSummary(R.string.ws_pref_tab_lock_msg_summary);
	            }
	            editTextPref.setText(pref.getLockMessage());
	            // Both listeners are set: the change listener stores the message and the click
	            // listener refills the edit box with the stored text.
	            if(alarmAvailable) {
	                editTextPref.setEnabled(true);
	                editTextPref.setOnPreferenceChangeListener(this);
	                editTextPref.setOnPreferenceClickListener(this);
	            } else
	                editTextPref.setEnabled(false);
            }
        }
		

		if (locationAvailable) {
            Preference prefNoSimLock = (Preference) findPreference("pref_no_sim_lock_key");
            // When auto lock is not available the row is removed from the lost-device group, which
            // here must be a PreferenceCategory.
            if (!isAutoLockAvailable()) {
            	PreferenceCategory prefLostDeviceGrp = (PreferenceCategory)findPreference("pref_find_dev_lock_options_group_key");
                prefLostDeviceGrp.removePreference(prefNoSimLock);
            } else {
	            if (alarmAvailable) {
	                prefNoSimLock.setEnabled(true);
	                prefNoSimLock.setOnPreferenceChangeListener(this);
	                prefNoSimLock.setOnPreferenceClickListener(this);
	                ((CheckBoxPreference) prefNoSimLock).setChecked(pref.isNoSimLockEnabled());
	            } else {
	                prefNoSimLock.setEnabled(false);
	            }
            }
        }
	}

	/**
	 * True only when the device is not enterprise-blocked, or a device-type flag is set, and then
	 * either the config turns on the auto lock preference or the phone reports auto lock support;
	 * for example, a blocked device without that flag returns false whatever the config says.
	 */
	private boolean isAutoLockAvailable() {
		boolean available = false;
		Context c = getActivity().getApplicationContext();
		PolicyManager pref = PolicyManager.getInstance(c);
		boolean bbDevice = CommonPhoneUtils.isBlackBerryDevice(c);
		boolean blockByEnterprise = pref.isBlockedByEnterprise();
		if (!blockByEnterprise || bbDevice) {
			ConfigManager cfg = ConfigManager.getInstance(c);
			boolean editPrefForAutoLockEnabled =
					cfg.getBooleanConfig(ConfigManager.Configuration.ENABLE_AUTO_LOCK_PREFERENCE);
			if (editPrefForAutoLockEnabled) {
				available = true;
			} else if (CommonPhoneUtils.isAutoLockSupported()) {
				available = true;
			}
		}
		return available;
	}

	/**
	 * Runs on start and on each GPS start, stop or first-fix event; GPS on removes the reminder
	 * row, GPS off shows it again with a title ending in a colored "off" state.
	 */
	private void updateGpsPreference()
	{
		Activity activity = getActivity();
		if(activity!=null) {
			PreferenceCategory prefLockCat = (PreferenceCategory)findPreference("pref_lock_key");
			Preference prefSetGps = (Preference)findPreference("pref_set_gps_key");
			if(locationManager!=null) {
				if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					if(prefSetGps!=null) {
						prefLockCat.removePreference(prefSetGps);
					}
				} else {
					// A removed row is gone from the hierarchy, so findPreference returns null and
					// a new row with the same key and summary is made; when the admin row is
					// absent, the GPS row takes the admin row's saved order, otherwise its own.
					if(prefSetGps==null) {
						prefSetGps = new com.zenrivio.preference.Preference(activity);
						prefSetGps.setKey("pref_set_gps_key");
						prefSetGps.setSummary(R.string.ws_pref_set_gps_summary);
						if (findPreference("pref_set_admin_key") == null) {
							prefSetGps.setOrder(adminPrefOrder);
						} else {
							prefSetGps.setOrder(gpsPrefOrder);
						}
					}
					// Also runs when the row is still present, so the click listener and title are
					// refreshed on every GPS-off update.
					prefLockCat.addPreference(prefSetGps);
					prefSetGps.setOnPreferenceClickListener(this);

					// The color is masked to its low 24 bits to fit the "#%06X" pattern; for
					// example 0xFFFF8800 becomes "FF8800", so the second span is colored while the
					// first keeps the default text color.
					Spanned milliResult = Html.fromHtml(
							String.format("<font>%s</font><font color=\"#%06X\">%s</font>",
									activity.getString(R.string.ws_pref_set_gps_title),
									0xFFFFFF & activity.getResources().getColor(R.color.text_reminder),
									activity.getString(R.string.state_off)));
					prefSetGps.setTitle(milliResult);
				}
			}
		}
	}	
	
	/**
	 * Does nothing without an activity or when the admin row was never applicable; otherwise it
	 * reports any admin state flip, then removes the row when admin is active or re-creates and
	 * re-adds it with an "off" title when it is not.
	 */
	private void updateAdminPreference() {
		Activity activity = getActivity();
		if (activity != null) {
			PreferenceCategory prefLockCat = (PreferenceCategory)findPreference("pref_lock_key");
			Preference prefAdmin = (Preference)findPreference("pref_set_admin_key");
			if (adminObserver != null) {

				// hasAdminStateChanged also stores the new state, so this report fires once per
				// flip even though the observer and onStart both call this method.
				if (hasAdminStateChanged()) {
					reportUninstallProtection();
				}

				if (DeviceAdminManager.getInstance(activity).isAdminActive()) {
					if (prefAdmin != null) {
						prefLockCat.removePreference(prefAdmin);
					}
				} else {
					if (prefAdmin == null) {
						prefAdmin = new com.zenrivio.preference.Preference(activity);
						prefAdmin.setKey("pref_set_admin_key");
						prefAdmin.setSummary(R.string.ws_pref_set_admin_summary);
						// The re-created row reuses the order saved in ensureListView, putting it
						// back where the xml placed it.
						prefAdmin.setOrder(adminPrefOrder);
					}

					prefLockCat.addPreference(prefAdmin);
					prefAdmin.setOnPreferenceClickListener(this);

					ConfigManager cfg = ConfigManager.getInstance(getActivity().getApplicationContext());
					// The title prefix is chosen by a config switch between a device admin wording
					// and an uninstall protection wording; the colored suffix is built the same
					// way as the GPS title.
					Spanned result = Html.fromHtml(
							String.format("<font>%s</font><font color=\"#%06X\">%s</font>",
									activity.getString(cfg.showDeviceAdminTitle() ? R.string.ws_dp_state_deviceadmin_prefix : R.string.ws_dp_state_uninstall_protection_prefix),
									0xFFFFFF & activity.getResources().getColor(R.color.text_reminder),
									activity.getString(R.string.state_off)));
					prefAdmin.setTitle(result);
				}
			}
		}
	}

	/**
	 * Sends one event only when reporting is enabled; the label is taken from the admin state at
	 * send time, not from the state that triggered the call.
	 */
	private void reportUninstallProtection() {
		if (getActivity() != null) {
			ReportClient tracker = new ReportTrackerImpl(getActivity().getApplicationContext());
			if (tracker.isEnabled()) {
				String trapped;
				if (DeviceAdminManager.getInstance(getActivity()).isAdminActive()) {
					trapped = "Enabled";
				} else {
					trapped = "Disabled";
				}
				final Report objReportEvent = ReportFactory.create("event");
				objReportEvent.putField("event", "settings_uninstall_protection");
				objReportEvent.putField("category", "Settings");
				objReportEvent.putField("action", "Uninstall Protection Invoked");
				objReportEvent.putField("label", trapped);
				objReportEvent.putField("feature", "General");
				objReportEvent.putField("screen", "Settings - Find Device");
				objReportEvent.putField("interactive", String.valueOf(true));
				objReportEvent.putField("desired", String.valueOf(false));
				tracker.report(objReportEvent);

				if (Logger.isLoggable("LockSettingsFragment", 3)) {
					Logger.debug("LockSettingsFragment", "Uninstall Protection Invoked: " + trapped);
				}
			}
		}
	}

	/**
	 * Compares the current admin state with the static last-seen value, then stores the current
	 * one; for example, last seen false and now true returns true and stores true, so an immediate
	 * second call returns false.
	 */
	private boolean hasAdminStateChanged() {
		boolean changed = DeviceAdminManager.getInstance(getActivity()).isAdminActive() != wasAdminEnabled;
		wasAdminEnabled = DeviceAdminManager.getInstance(getActivity()).isAdminActive();
		return changed;
	}

	/**
	 * Called when the buddy list editor returns, because the buddy count is one of the conditions
	 * for the send-location row; it re-applies only that row's rules.
	 */
	private void initOnce(Context c)
    {
        PolicyManager pref = PolicyManager.getInstance(c);
        boolean blockByEnterprise = pref.isBlockedByEnterprise();
        boolean appBlocked = AppBlockPolicy.isAppBlocked(c);
        PreferenceCategory prefLockCat = (PreferenceCategory)findPreference("pref_lock_key");
        
        Preference prefSendLoc = (Preference)findPreference("pref_auto_send_location_key");
        if( blockByEnterprise || appBlocked)
        {
            prefLockCat.removePreference(prefSendLoc);
        }
        else
        {
            boolean availSendLocation = (WSFeatureConfig.ETrack_Location.isEnabled(c) && WSFeatureConfig.ETrack_SIM.isEnabled(c) && 
                    ConfigManager.getInstance(c).isSimTrackingAllowed() && pref.getBuddies().size()>0);
            prefSendLoc.setEnabled(availSendLocation);
            
            if(availSendLocation)
            {
                ((CheckBoxPreference)prefSendLoc).setChecked(pref.isAutoSendLocationEnabled());
                prefSendLoc.setOnPreferenceChangeListener(this);
            }
            else
            {
                ((CheckBoxPreference)prefSendLoc).setChecked(false);
            }
        }
    }

	/**
	 * Asks for activation, PIN creation or PIN entry before the setting may be turned off.
	 */
	private void dialogKey(int requestCode)
	{
		// Needs activation when the config requires it and the phone is not activated: the
		// activation screen starts and this activity finishes, and since no request code is used,
		// no result comes back to onActivityResult.
		Activity activity = getActivity();
		if (ConfigManager.getInstance(activity).isActivationRequired() && !StorageSettings.getInstance(activity).isActivated()) {
			startActivity(QuaveVexIntents.ACTIVATE_PHONE.createIntent(activity));
			getActivity().finish();
		} else if (TextUtils.isEmpty(StorageSettings.getInstance(activity).getPin())) {
			startActivityForResult(QuaveVexIntents.SHOW_CREATE_PIN.createIntent(activity), requestCode);
		} else {
			startActivityForResult(QuaveVexIntents.SHOW_MAIN_MENU_ASK_PIN.createIntent(activity), requestCode);
		}
	}
	
	  /**
	   * Produces one decimal string for every integer from min to max inclusive, so 3 and 5 give
	   * {"3","4","5"}; the array size is max - min + 1, so max must be at least min - 1, and min -
	   * 1 gives an empty array.
	   */
	  private String[] buildAttemptsValues(int minAttempts, int maxAttempts) {
	        String[] values = new String[maxAttempts - minAttempts + 1];
		    for (int i = minAttempts; i <= maxAttempts; i++) {
		    	values[i - minAttempts] = String.valueOf(i);
		    }
		    
	    	return values;
	  }
	  
	    /**
	     * Entries are built in the same order and count as buildAttemptsValues, because the list
	     * pairs entries with values by index; each entry fills the resource template with its
	     * number.
	     */
	    private String[] buildAttemptsEntries(int minAttempts, int maxAttempts) {
	        String[] entries = new String[maxAttempts - minAttempts + 1];
	    	String template = getResources().getString(R.string.ws_pref_pw_lock_attempts_dialog_entry);
	        for (int i = minAttempts; i <= maxAttempts; i++) {
	        	entries[i - minAttempts] = StringFormatter.format(
	        			template, 
	        			new String[] { String.valueOf(i) });
	        }
	    	return entries;
	    }
	    
	    /**
	     * Fills the summary template with the chosen count; called both on bind and after each
	     * list change.
	     */
	    private void updateAttemptsSummary(Preference preference, int value) {
	    	String summary = 
	            StringFormatter.format(
	    		getResources().getString(R.string.ws_pref_pw_lock_attempts_summary),
				new String[] { String.valueOf(value) });
	    	preference.setSummary(summary);
	    }
	    
	    /**
	     * Tolerates a missing row, which happens once the camera group has been removed.
	     */
	    private void setAttemptsEnabled(boolean enabled) {
	    	Preference pref = findPreference("pref_pw_lock_attempts_key");
	    	if( pref != null) {
	    		pref.setEnabled(enabled);
	    	}	    	
	    }
	    
		/**
		 * Called at the end of ensureListView and again on every resume, so camera rows follow
		 * config changes made while the screen was away.
		 */
		private void bindPreferenceScreen()
		{
			Context c = getActivity().getApplicationContext();
			PolicyManager pref = PolicyManager.getInstance(c);
			ConfigManager cfg = ConfigManager.getInstance(c);
		
			boolean captureCamVisible = cfg.isCaptureCameraVisible();
	        Logger.debug("LockSettingsFragment", "capture cam is mugshot displayed = " + WSFeatureConfig.EMugshot.isVisible(c) + " capturecam setting visibility = " + captureCamVisible);
	        // Camera rows are kept only when both the mugshot feature and the config say the
	        // camera setting is visible; otherwise the whole camera group is removed.
	        if (WSFeatureConfig.EMugshot.isVisible(c) && captureCamVisible) {
	        	boolean captureCamEnabled = WSFeatureConfig.EMugshot.isEnabled(c) && captureCamVisible;
	        	Logger.debug("LockSettingsFragment", "capture cam inside else capture cam status = " + captureCamEnabled);
	        	boolean captureCamStatus = pref.isCaptureCamEnabled();
				// The stored attempt count is clamped to the config maximum and the clamped value
				// is written back; for example a stored 10 with a maximum of 5 stores and shows 5.
				int maxAttempts = cfg.getCaptureCameraMaxAttempts();
	        	int numAttempts = pref.getLockAttempts();
		        if (numAttempts > maxAttempts) {
		            // the number of attempts allowed is higher than we are allowing
		            // default to the max allowed
		            pref.setLockAttempts(maxAttempts);
		            numAttempts = maxAttempts;
		        }		        
	        	Preference cameraCapturePref = (Preference)findPreference("pref_capture_cam_key");
	        	if (cameraCapturePref != null) {
	        		((CheckBoxPreference)cameraCapturePref).setChecked(captureCamStatus);
	        		cameraCapturePref.setOnPreferenceChangeListener(this);
	        		// Usability follows the mugshot enabled flag, separate from the visibility
	        		// that decided whether the row is shown.
	        		cameraCapturePref.setEnabled(WSFeatureConfig.EMugshot.isEnabled(c));
	        	}
	        	
	        	Preference lockAttemptsList = (Preference)findPreference("pref_pw_lock_attempts_key");
	        	if( lockAttemptsList != null) {
	        		lockAttemptsList.setOnPreferenceChangeListener(this);
	        		if (captureCamVisible) {
	        			// Values and entries are rebuilt from the config range on every bind, and
	        			// the stored count is set as the selected value.
	        			int minAttempts = cfg.getCaptureCameraMinAttempts();
	        			((ListPreference)lockAttemptsList).setValue(Integer.toString(numAttempts));
	        			((ListPreference)lockAttemptsList).setEntryValues(buildAttemptsValues(minAttempts, maxAttempts));
	        			((ListPreference)lockAttemptsList).setEntries(buildAttemptsEntries(minAttempts, maxAttempts));
	        		}
	        		updateAttemptsSummary(lockAttemptsList, numAttempts);
	        	}
	        	// The attempts list is usable only while capture camera is checked.
	        	setAttemptsEnabled(captureCamStatus);
	        } else {
	        	Logger.debug("LockSettingsFragment", "capture cam inside removing capture cam settings");
	        	// After the first removal this lookup returns null, so later resumes leave the
	        	// screen as it is.
	        	PreferenceGroup prefCameraGroup = (PreferenceGroup)findPreference("pref_capture_cam_group_key");
	        	Logger.debug("LockSettingsFragment", "capture cam preference parent key = "+"pref_find_dev_parent_key");
	        	Logger.debug("LockSettingsFragment", "capture cam prefCameraGroup is null?"+(prefCameraGroup == null));
	        	if ("pref_find_dev_parent_key" != null)
	            {
	                if(prefCameraGroup != null)
	                {
	                    PreferenceScreen ps = this.getPreferenceScreen();	        	  
	                    Logger.debug("LockSettingsFragment", "capture cam is Screen preference null ?"+(ps == null));
	                    if(ps != null)
	                    {
	                        ps.removePreference(prefCameraGroup);
	                    }          
	                }    		
	            }	        	
	        }
		}	

	    /**
	     * Drops the GPS listener and the admin observer, then records the admin state so a change
	     * made in another screen while this one is stopped is reported by the next onStart.
	     */
	    @Override
	    public void onStop() 
	    {
	        //unregsiter listener
	        super.onStop();
	        if( locationManager != null ) {
	            locationManager.removeGpsStatusListener(this);	            
	        }
			if( adminObserver != null ) {
				DeviceAdminManager.getInstance(getActivity()).getAdminStateLiveData().removeObserver(adminObserver);
	        }
			if ( getActivity() != null ) {
				wasAdminEnabled = DeviceAdminManager.getInstance(getActivity()).isAdminActive();
			}
	    }
	    
	    @Override
	    public void onResume()
	    {
	    	super.onResume();

	    	// Rebinding here picks up camera config changes each time the screen returns to the
	    	// front.
	    	bindPreferenceScreen();

	        if( locationManager != null ) {
	            try {
	                locationManager.addGpsStatusListener(this);
	            } catch (SecurityException ex) {
	                Logger.warn("LockSettingsFragment","",ex);
	            }
	        }

            // When the monitor policy is reported unavailable, any open lock message dialog is
            // closed.
            if (AppMonitorPolicy.getInstance(getActivity()).getCurrentPolicy() == AppMonitorPolicy.MonitorPolicy.POLICY_UNAVAILABLE) {
                DialogPreference dialogPreference = (DialogPreference) findPreference("pref_lock_msg_key");
                if (dialogPreference != null) {
                    Dialog dialog = dialogPreference.getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
	    }	
	    
	    @Override
	    public void onStart()
	    {
	        super.onStart();
	        if( locationManager != null ) {
	            // The GPS row is refreshed before listening, because the provider may have been
	            // switched in system settings while the screen was stopped.
	            updateGpsPreference();
	            try {
	                locationManager.addGpsStatusListener(this);
	            } catch (SecurityException ex) {
	                Logger.warn("LockSettingsFragment","",ex);
	            }
	        }
			if( adminObserver != null ) {
				// The row is refreshed once by hand, then observed; LiveData also delivers its
				// latest value once the owner is active, which triggers one more refresh.
				updateAdminPreference();
		        DeviceAdminManager.getInstance(getActivity()).getAdminStateLiveData().observe(this,adminObserver);
	        }
	    }

		@Override
	    public void onGpsStatusChanged(int event) 
	    {
	        // Satellite status events and any other codes are ignored; only start, stop and first
	        // fix can change whether the GPS provider is on.
	        switch (event) 
	        {
	            case GpsStatus.GPS_EVENT_FIRST_FIX:
	            case GpsStatus.GPS_EVENT_STARTED:
	            case GpsStatus.GPS_EVENT_STOPPED:
	            	updateGpsPreference();
	                break;
	        }
	    }

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			Activity act = getActivity();
			if( act == null )
				return false;
			
			Context c = act.getApplicationContext();
			PolicyManager pref = PolicyManager.getInstance(c);
			
			String prefKey = preference.getKey();
            
			// An empty, null or unchanged lock message is rejected, so the policy is written only
			// with a new non-empty text.
			if(prefKey.compareTo("pref_lock_msg_key")==0) {
				if (Logger.isLoggable("LockSettingsFragment", 3)) {
					Logger.debug("Preferences",(String)newValue);
				}
				if( newValue == null || ((String)newValue).length() < 1)
					return false;
				if( ((String)newValue).equals(pref.getLockMessage()))
					return false;
				pref.setLockMessage((String)newValue);
			} else if (prefKey.compareTo("pref_alarm_key") == 0) {				
				if (Logger.isLoggable("LockSettingsFragment", 3)) {
				    Logger.debug("Preferences", "ALARM - " + newValue);
				}
				// The new state is stored in both directions, but a reporting event is sent only
				// when the alarm is switched off.
				pref.setAlarmEnabled((Boolean) newValue);
				
				if((Boolean)newValue == false && getActivity() != null) {
					ReportClient tracker = new ReportTrackerImpl(getActivity().getApplicationContext());
					if (tracker.isEnabled()) {
					    final Report objReportEvent = ReportFactory.create("event");
					    objReportEvent.putField("event", "settings_find_device_options_changed");
					    objReportEvent.putField("category", "Settings");
					    objReportEvent.putField("action", "Find Device Options Disabled");
					    objReportEvent.putField("label", "Lock Alarm");
					    objReportEvent.putField("feature", "General");
					    objReportEvent.putField("screen", "Settings - Find Device");
					    objReportEvent.putField("interactive", String.valueOf(true));
					    objReportEvent.putField("desired", String.valueOf(false));
					    tracker.report(objReportEvent);
					}
				}
			} else if (prefKey.compareTo("pref_auto_send_location_key") == 0) {
				if (Logger.isLoggable("LockSettingsFragment", 3)) {
				    Logger.debug("Preferences", "LOC - " + newValue);
				}
				pref.setAutoSendLocationEnabled((Boolean) newValue);
				// Switching location sending off sends two events, a generic options change and a
				// SIM tracking one.
				if ((Boolean) newValue == false && getActivity() != null) {
					ReportClient tracker = new ReportTrackerImpl(getActivity().getApplicationContext());
					if (tracker.isEnabled()) {
						final Report objReportEvent = ReportFactory.create("event");
						objReportEvent.putField("event", "settings_find_device_options_changed");
						objReportEvent.putField("category", "Settings");
						objReportEvent.putField("action", "Find Device Options Disabled");
						objReportEvent.putField("label", "Track Sim Card");
						objReportEvent.putField("feature", "General");
						objReportEvent.putField("screen", "Settings - Find Device");
						objReportEvent.putField("interactive", String.valueOf(true));
						objReportEvent.putField("userInitiated", String.valueOf(true));
						objReportEvent.putField("desired", String.valueOf(false));
						tracker.report(objReportEvent);

						final Report objReportEventSimTrackDisable = ReportFactory.create("event");
						objReportEventSimTrackDisable.putField("event", "settings_find_device_track_SIM");
						objReportEventSimTrackDisable.putField("feature", "General");
						objReportEventSimTrackDisable.putField("screen", "Settings - Find Device");
						objReportEventSimTrackDisable.putField("category", "Settings");
						objReportEventSimTrackDisable.putField("action", "Track SIM Disabled");
						objReportEventSimTrackDisable.putField("interactive", String.valueOf(true));
						objReportEventSimTrackDisable.putField("userInitiated", String.valueOf(true));
						objReportEventSimTrackDisable.putField("desired", String.valueOf(false));
						tracker.report(objReportEventSimTrackDisable);
					}
				}
			} else if (prefKey.compareTo("pref_auto_send_location_low_battery_key") == 0) {
				if (Logger.isLoggable("LockSettingsFragment", 3)) {
			          Logger.debug("Preferences", "LOW BAT LOC - " + newValue);
				}
				pref.setLowBatteryLocationEnabled((Boolean) newValue);
	            // The stored flag and the running low battery tracking are kept together: on
	            // starts it, off stops it and reports two events.
	            if ((Boolean) newValue)
	            {
	                BrowserLauncher.startLowBatteryTracking(c);
	            } else {
	                BrowserLauncher.stopLowBatteryTracking(c);
	                if(getActivity() != null) {
	    	            ReportClient tracker = new ReportTrackerImpl(getActivity().getApplicationContext());
	    	        	if (tracker.isEnabled()) {
	    	        		final Report objReportEvent = ReportFactory.create("event");
	    	                objReportEvent.putField("event","settings_find_device_options_changed");
	    	            	objReportEvent.putField("category", "Settings");
	    	    			objReportEvent.putField("action", "Find Device Options Disabled");
	    	    			objReportEvent.putField("label", "S.O.S");
	    	    			objReportEvent.putField("feature", "General");
	    	                objReportEvent.putField("screen", "Settings - Find Device");
	    	    			objReportEvent.putField("interactive", String.valueOf(true));
	    	    			objReportEvent.putField("desired", String.valueOf(false));
	    	    			tracker.report(objReportEvent);
	    	    		
	    	    			final Report objReportEventSOS = ReportFactory.create("event");
	    	    			objReportEventSOS.putField("event", "settings_find_device_SOS");
	    	    			objReportEventSOS.putField("feature", "General");
	    	    			objReportEventSOS.putField("screen", "Settings - Find Device");
	    	    			objReportEventSOS.putField("category", "Settings");
	    	    			objReportEventSOS.putField("action", "SOS Disabled");
	    	    			objReportEventSOS.putField("interactive", String.valueOf(true));
	    	    			objReportEventSOS.putField("userInitiated", String.valueOf(true));
	    	    			objReportEventSOS.putField("desired", String.valueOf(false));
	    	    			tracker.report(objReportEventSOS);
	    	        	}
	                }
	            }
			}            
			else if (prefKey.compareTo("pref_airplane_lock_key")==0)
            {
                if (Logger.isLoggable("LockSettingsFragment", 3))
                {
                    Logger.debug("Preferences", "Airplane lock - " + newValue);
                }
                pref.setAirplaneLockEnabled((Boolean) newValue);
                // Only switching airplane lock off is reported.
                if((Boolean)newValue == false && getActivity() != null) {
					ReportClient tracker = new ReportTrackerImpl(getActivity().getApplicationContext());
					if (tracker.isEnabled()) {
						final Report objReportEvent = ReportFactory.create("event");
						objReportEvent.putField("event", "settings_find_device_options_changed");
						objReportEvent.putField("category", "Settings");
						objReportEvent.putField("action", "Find Device Options Disabled");
						objReportEvent.putField("label", "Airplane Mode Lock");
						objReportEvent.putField("feature", "General");
						objReportEvent.putField("screen", "Settings - Find Device");
						objReportEvent.putField("interactive", String.valueOf(true));
						objReportEvent.putField("desired", String.valueOf(false));
						tracker.report(objReportEvent);
					}
				}				 
            }
			else if (prefKey.compareTo("pref_capture_cam_key")==0)
            {
		    	boolean enabled = ((Boolean) newValue).booleanValue();
                if (Logger.isLoggable("LockSettingsFragment", 3))
                {
                    Logger.debug("Preferences", "Capture Camera - " + enabled);
                }
                
                // Switching capture camera off is not stored here; dialogKey sends the user to
                // activation or PIN entry and onActivityResult with request code 5 decides the
                // final value, while switching it on is stored at once and enables the attempts
                // list.
                if (enabled == false)
                {
                    dialogKey(5);
                }
                else
                {
                	pref.setCaptureCamEnabled(enabled);
                	setAttemptsEnabled(enabled);
                }
            }
			else if (prefKey.compareTo("pref_pw_lock_attempts_key") == 0)
			{
				// The new value is one of the decimal strings from buildAttemptsValues, so the
				// parse succeeds and the summary is updated to the same count.
				int numAttempts = Integer.valueOf((String)newValue).intValue();
				pref.setLockAttempts(numAttempts);
				updateAttemptsSummary( preference, numAttempts);
			}
			else if (prefKey.compareTo("pref_no_sim_lock_key")==0)
			{
		    	boolean enabled = ((Boolean) newValue).booleanValue();
                if (Logger.isLoggable("LockSettingsFragment", 3))
                {
                    Logger.debug("Preferences", "No SIM - " + enabled);
                }
                
                // Auto lock follows the capture camera pattern: switching off goes through
                // dialogKey with request code 6 and is settled in onActivityResult.
                if (enabled == false)
                {
                    dialogKey(6);
                }
                else
                {
                	if (getActivity() != null) {
						ReportClient tracker = new ReportTrackerImpl(getActivity().getApplicationContext());
						if (tracker.isEnabled()) {
							final Report objReportEvent = ReportFactory.create("event");
							objReportEvent.putField("event", "settings_find_device_auto_lock");
							objReportEvent.putField("category", "Settings");
							Intent intentExtras=getActivity().getIntent();
							// The report trigger depends on an extra on the intent that opened
							// this activity, telling an opt-in prompt apart from a normal change.
							if (intentExtras.getBooleanExtra("fromAutoLockOptIn", false)) {
								objReportEvent.putField("trigger", "Opt In Prompt");
							} else {
								objReportEvent.putField("trigger", "Normal");
							}
							objReportEvent.putField("action", "Auto Lock Enabled");
							objReportEvent.putField("label", "Auto Lock");
							objReportEvent.putField("feature", "General");
							objReportEvent.putField("screen", "Settings - Find Device");
							objReportEvent.putField("interactive", String.valueOf(true));
							objReportEvent.putField("desired", String.valueOf(false));
							tracker.report(objReportEvent);
						}
                	}
			        // After a switch-on the recommendation dialog is shown and the setting is
			        // stored immediately.
			        showDialog(DIALOG_FEATURE_AUTO_LOCK_RECOMMEND);
                    pref.setNoSimLockEnabled(enabled);
                }
            }
			return true;
		}

		@Override
		public boolean onPreferenceClick(Preference preference)
		{
			Activity activity = getActivity();
			// Returning true marks the click as handled, even when there is no activity to act on.
			if( activity == null )
				return true;
			
			String prefKey = preference.getKey();
            
			if(prefKey.compareTo("pref_edit_buddy_key")==0)
			{
				Intent intent = QuaveVexIntents.EDIT_BUDDY_LIST.createIntent(activity);
				intent.putExtra("com.ixsarix.edit_buddy_notify", false);
				// Request code 100 brings the result back to onActivityResult, which re-checks the
				// send-location row against the new buddy list.
				startActivityForResult(intent, 100/*EDIT_BUDDY_LIST_REQUEST*/);
			}
			else if(prefKey.compareTo("pref_set_gps_key")==0)
			{
				// Opens the system location settings; any failure to start them is caught and only
				// logged.
				Intent gpsOptionsIntent = new Intent( android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS); 
				try { 
					startActivity(gpsOptionsIntent); 
				} catch (Exception e) {
					if (Logger.isLoggable("LockSettingsFragment", 5)) {
						Logger.warn("LockSettingsFragment", "start activity :" + gpsOptionsIntent.getAction() + "..failed");
					}
				}				
			}
			else if(prefKey.compareTo("pref_set_admin_key")==0)
			{
				// The outcome of activation is picked up through the admin-state observer and the
				// refresh in onStart, not through onActivityResult.
				DeviceAdminManager.getInstance(activity).activateAdmin(activity);				
			}
			        
			// A separate check rather than an else branch; posting to the edit box runs after the
			// dialog has been shown, so the box shows the stored message with the cursor at its
			// end.
			if(prefKey.compareTo("pref_lock_msg_key")==0) {
				final EditText editText = ((EditTextPreference)preference).getEditText();
				final String text = PolicyManager.getInstance(activity).getLockMessage();
				editText.post(new Runnable() {

                    @Override
                    public void run() {
                        editText.setText(text);
                        editText.setSelection(editText.getText().length());
                    }});
			}
			return true;
		}
		
	    @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) 
	    {
	        super.onActivityResult(requestCode, resultCode, data);
	        // Result codes 3 or 999 end with capture camera off; any other code, including a
	        // cancel, leaves it on, and the checkbox, policy and attempts list are set to match.
	        if( requestCode == 5 ) {
	        	//<For Capture Cam
	    		boolean camSetting = (resultCode == 3 || resultCode == 999) ? false : true;
	    		((CheckBoxPreference)findPreference("pref_capture_cam_key"))
	    			.setChecked(camSetting);

	    		PolicyManager.getInstance(getActivity().getApplicationContext())
	    			.setCaptureCamEnabled(camSetting);

	    		setAttemptsEnabled(camSetting);
				// The disable event is sent only when the result turns the camera off.
				if(camSetting == false && getActivity() != null) {
					ReportClient tracker = new ReportTrackerImpl(getActivity().getApplicationContext());
					if (tracker.isEnabled()) {
				    	//to report camera capture disabling.
		            	final Report objReportEvent = ReportFactory.create("event");
		                objReportEvent.putField("event", "settings_find_device_capture_cam_disabled");
			            objReportEvent.putField("category", "Settings");
			            objReportEvent.putField("action", "Capture Cam Disabled");
			            objReportEvent.putField("feature", "General");
			            objReportEvent.putField("screen", "Settings - Find Device");
			            objReportEvent.putField("interactive", String.valueOf(true));
		                objReportEvent.putField("desired", String.valueOf(false));
		                tracker.report(objReportEvent);
					}
	    		}
	        }
	        else if( 100 == requestCode) {
	        	if( getActivity() != null )
	        		initOnce(getActivity().getApplicationContext());
	        } else if( requestCode == 6 ) {
	        	// Uses the same result rule as capture camera: codes 3 or 999 turn auto lock off
	        	// and are reported, any other code keeps it on; the checkbox and policy are then
	        	// set to the outcome.
	        	boolean noSimSetting = (resultCode == 3 || resultCode == 999) ? false : true;
	        	if (noSimSetting == false && getActivity() != null) {
					ReportClient tracker = new ReportTrackerImpl(getActivity().getApplicationContext());
					if (tracker.isEnabled()) {						
						final Report objReportEvent = ReportFactory.create("event");
						objReportEvent.putField("event", "settings_find_device_auto_lock_disabled");
						objReportEvent.putField("category", "Settings");
						objReportEvent.putField("trigger", "Normal");
						objReportEvent.putField("action", "Auto Lock Disabled");
						objReportEvent.putField("label", "Auto Lock");
						objReportEvent.putField("feature", "General");
						objReportEvent.putField("screen", "Settings - Find Device");
						objReportEvent.putField("interactive", String.valueOf(true));
						objReportEvent.putField("desired", String.valueOf(false));
						tracker.report(objReportEvent);
					}
				}
	        	// <For AutoLock Feature
	        	((CheckBoxPreference)findPreference("pref_no_sim_lock_key"))
	    			.setChecked(noSimSetting);

	        	 // This call uses the activity without the null check that guards the report
	        	 // above.
	        	 PolicyManager.getInstance(getActivity().getApplicationContext())
	             	.setNoSimLockEnabled(noSimSetting);
	    	} 
	    }	

}
