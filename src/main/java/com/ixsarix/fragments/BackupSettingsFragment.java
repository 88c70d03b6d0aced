/*
 * Builds the automatic-backup settings screen: a master switch, per-type switches for call logs,
 * SMS and contacts, a Wi-Fi-only switch, and a notification category that shows either a reminder
 * entry or a notification entry. onAttach keeps the application context. onCreate registers the
 * inner listener with the "ws.cfg" branding store. onActivityCreated runs ensureListView, which
 * hides or disables types by hardware and feature flags and then lets the listener set up the
 * notification category. The master switch and reminder entry go to the inner listener, while the
 * type and Wi-Fi switches go to the fragment's own onPreferenceChange, which refuses to turn off
 * the last active type.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceCategory;
import androidx.fragment.app.FragmentActivity;
import android.widget.Toast;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.fw.ws.WsSettings;
import com.zenrivio.preference.OnOffPreference;
import com.zenrivio.provider.Product;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.backup.BackupManager;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.taskScheduler.AutoBackupTask;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.DialogUtils;

/**
 * Serves as the change listener for the per-type and Wi-Fi switches registered in ensureListView;
 * the master switch and the reminder entry use BackupReminderListener instead.
 */
public class BackupSettingsFragment extends PreferenceFragment implements
		OnPreferenceChangeListener {

	/**
	 * Runs on every return to the screen, so permissions revoked while away switch the master off.
	 * setChecked does not call change listeners, so no confirmation dialog appears, and the
	 * timestamp is reset to 0 directly.
	 */
	@Override
	public void onResume() {
		super.onResume();
		boolean hasBackupPermission = hasBackupPermission();
		if (!hasBackupPermission) {
			((CheckBoxPreference)getPreferenceManager().findPreference(PREF_AUTO_BACKUP_ENABLED_KEY)).setChecked(false);
			clearBackupTimestamp();
		}
	}
	
    /**
     * Keys used both to find preferences in the hierarchy and, for the three type keys, to read
     * stored values straight from SharedPreferences in onPreferenceChange.
     */
    private static final String PREF_AUTO_BACKUP_ENABLED_KEY = "pref_auto_backup_enabled_key";
    private static final String PREF_AUTO_BACKUP_SETTINGS_KEY = "pref_auto_backup_settings_key";
    private static final String PREF_AUTO_BACKUP_CALL_LOGS_KEY = "pref_auto_backup_call_logs_key";
    private static final String PREF_AUTO_BACKUP_CONTACTS_KEY = "pref_auto_backup_contacts_key";
    private static final String PREF_AUTO_BACKUP_SMS_KEY = "pref_auto_backup_sms_key";
    private static final String PREF_WIFI_KEY = "pref_wifi_key";
    private static final String PREF_REMINDER_KEY = "pref_auto_backup_reminder_key";
    private static final String PREF_NOTIFICATION_KEY = "pref_auto_backup_notification_key";
    private static final String PREF_BACKUP_NOTIFICATION_KEY = "pref_backup_notification_key";
    /**
     * Application context saved in onAttach; it is used for the permission check, the SMS query
     * and the branding-store lookups, including in onDestroy.
     */
    private Context context;
    /**
     * Set to true in ensureListView only when a type's preference is kept and its feature flag is
     * on; onPreferenceChange counts only types whose flag is true.
     */
    private boolean hasCallLogsBackup = false;
    private boolean hasSmsBackup = false;
    private boolean hasContactsBackup = false;
    /**
     * Filled lazily by setupReminderState. showNotificationPreference and the master-switch
     * handler move these two entries in and out of notificationCategory, so the fields must be set
     * before either runs.
     */
    private Preference reminderPref;
    private Preference notificationPref;
    private PreferenceCategory notificationCategory;
    /**
     * Created with the fragment so that the same instance is added to the branding store in
     * onCreate and removed in onDestroy.
     */
    private BackupReminderListener reminderListener = new BackupReminderListener();
    /**
     * Shows the notification entry once every permission BackupManager lists is held. If the
     * permissions are already granted, it swaps the entries at once; otherwise it records the
     * request and asks for them, but only when the host is a BaseActivity.
     */
    private void requestBackupPermission(final boolean enabled) {
        final Activity activity = getActivity();
        // A detached fragment has no activity, so the call does nothing.
        if (null != activity) {
            String[] perms = BackupManager.getRequiredPermissions(activity.getApplicationContext());
            if (!PermissionUtils.hasPermissions(activity, perms)) {
                // When permissions are missing and the host is not a BaseActivity, nothing is
                // requested and the entries stay as they are.
                if (activity instanceof BaseActivity) {
                    PermissionUtils.recordPermissionRequest(activity, "Backup",
                            PermissionUtils.getMissingPermissions(activity, perms), null);

                    ((BaseActivity) activity).requestPermissionsWithCallback(
                            perms, new BaseActivity.PermissionCallback() {
                                @Override
                                public void onPermissionsResult(
                                        String[] permissions, boolean[] results,
                                        String[] deniedPermissions,
                                        boolean[] deniedPermissionResults) {

                                    Context context = activity
                                            .getApplicationContext();
                                    // Only the denied permissions and their results are recorded
                                    // here; the earlier record lists what was missing before
                                    // asking.
                                    PermissionUtils
                                            .recordPermissionRequest(context, "Backup",
                                                    deniedPermissions,
                                                    deniedPermissionResults);

                                    // On any denial, the master switch is unchecked and the
                                    // timestamp reset, so auto backup does not stay on without all
                                    // permissions; the toast tells the user why.
                                    if (PermissionUtils.allGranted(results)) {
                                        // The callback thread is not assumed to be the UI thread,
                                        // so the preference swap is posted there.
                                        TaskRunner
                                                .postToUiThread(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        showNotificationPreference();
                                                    }
                                                });

                                    } else {
                                        ((CheckBoxPreference) getPreferenceManager()
                                                .findPreference(
                                                        PREF_AUTO_BACKUP_ENABLED_KEY))
                                                .setChecked(false);
                                        clearBackupTimestamp();

                                        Logger.info("BackupSettingsFragment",
                                                "no permission toast");
                                        ToastHelper
                                                .makeText(getActivity(),
                                                        R.string.ws_no_permissions_tips,
                                                        Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                }
            } else {
                showNotificationPreference();
            }
        }

    }

		/**
	 * Makes sure the pref_auto_backup_enabled_key is turned off when none of
	 * the backup types is on.
	 */
	private void ensureListView() {
		// Becomes true if any available type's stored value is on. An unset value counts as on
		// because every read here defaults to true.
		boolean enabled = false;

		Context appContext = getActivity()
				.getApplicationContext();

		// When there's no phone
		boolean isPhoneAvailable = CommonPhoneUtils
				.hasTelephonyHardware(appContext);

		PreferenceCategory pc = (PreferenceCategory) findPreference2(PREF_AUTO_BACKUP_SETTINGS_KEY);
		Preference clog = findPreference2(PREF_AUTO_BACKUP_CALL_LOGS_KEY);
		// Without telephony hardware, call logs and SMS are removed and their has flags stay
		// false; with hardware but the feature flag off, they stay visible but disabled.
		if (!isPhoneAvailable) {
			pc.removePreference(clog);
		} else {
			if (!WSFeatureConfig.EBackup_CallLogs
					.isEnabled(appContext)) {
				clog.setEnabled(false);
			} else {
				hasCallLogsBackup = true;
				enabled = clog.getSharedPreferences().getBoolean(
						clog.getKey(), true);
				clog.setOnPreferenceChangeListener(this);
			}
		}

		Preference sms = findPreference2(PREF_AUTO_BACKUP_SMS_KEY);
		if (!isPhoneAvailable) {
			pc.removePreference(sms);
		} else {
			// Picks the reminder summary by whether the SMS provider returns at least one row.
			if (bindPreferenceScreen()) {
				dialogKey(R.string.ws_pref_auto_backup_reminder_summary);
			} else {
				dialogKey(R.string.ws_pref_auto_backup_reminder_summary_nosms);

			}
			if (!WSFeatureConfig.EBackup_Sms
					.isEnabled(appContext)) {
				sms.setEnabled(false);
			} else {
				hasSmsBackup = true;
				// Example: call logs stored off and SMS unset gives enabled false after call logs,
				// then true here, since the SMS read defaults to true.
				if (enabled || sms.getSharedPreferences().getBoolean(sms.getKey(), true)) {
					enabled = true;
				}
				sms.setOnPreferenceChangeListener(this);
			}
		}

		// Contacts does not depend on telephony, so on a device without a phone it is the only
		// type that can be available.
		Preference contacts = findPreference2(PREF_AUTO_BACKUP_CONTACTS_KEY);
		if (!WSFeatureConfig.EBackup_Contacts
				.isEnabled(appContext)) {
			contacts.setEnabled(false);
		} else {
			hasContactsBackup = true;
            if (enabled || contacts.getSharedPreferences().getBoolean(contacts.getKey(), true)) {
                enabled = true;
            }
			contacts.setOnPreferenceChangeListener(this);
		}

		Preference pref_auto_backup_enabled = findPreference2(PREF_AUTO_BACKUP_ENABLED_KEY);
		// If no type is available, or every available one is stored off, the master is unchecked;
		// setChecked saves the value without calling listeners.
		if (!enabled) {
			((CheckBoxPreference) pref_auto_backup_enabled).setChecked(false);
			clearBackupTimestamp();
		}

		// The master switch goes to BackupReminderListener, not to this fragment's
		// onPreferenceChange.
		pref_auto_backup_enabled.setOnPreferenceChangeListener(reminderListener);
		
		Preference pref_reminder = findPreference2(PREF_REMINDER_KEY);
		if(bindPreferenceScreen()){
			pref_reminder.setSummary(R.string.ws_pref_auto_backup_reminder_summary);
		}else{
			pref_reminder.setSummary(R.string.ws_pref_auto_backup_reminder_summary_nosms);
		}
		
		// Must follow the master wiring above, because it reads the master's stored value and may
		// request permissions if that value is on.
		reminderListener.setupReminderState();

		// The Wi-Fi checkbox is set from DataStorage, and onPreferenceChange writes changes back
		// there, keeping the two in step.
		Preference pref_wifi = findPreference2(PREF_WIFI_KEY);
		((CheckBoxPreference) pref_wifi).setChecked(DataStorage.getInstance(
				appContext).isWifiOnlyBackup());
		pref_wifi.setOnPreferenceChangeListener(this);

		pref_wifi.setOnPreferenceChangeListener(this);
	}

    /**
     * Sets the backup timestamp and schedules AutoBackupTask. On API level 4 or higher, the stamp
     * is moved 172,800,000 ms (48 hours) into the past and dialog 1 is shown; for example, now =
     * 1,000,000,000,000 stores 999,827,200,000.
     */
    private void updateBackupTimestamp() {
        final Context appContext = getActivity()
                .getApplicationContext();
        final DataStorage db = DataStorage.getInstance(appContext);
        int osVersion = CommonPhoneUtils
                .getApiLevel(appContext);

        if (osVersion >= 4) {
            db.setBackupTimestamp(System.currentTimeMillis()
                    - 172800000L);
            showDialog(1);
        } else {
            db.setBackupTimestamp(System.currentTimeMillis());
        }
        AutoBackupTask.schedule(appContext);
    }
	
	/**
	 * A stamp of 0 is written whenever auto backup is forced off: by missing permissions, by no
	 * active type, or by the dialog's turn-off button.
	 */
	private void clearBackupTimestamp() {
		DataStorage.getInstance(
				getActivity().getApplicationContext()).setBackupTimestamp(0L);
	}
	
	/**
	 * Replaces the reminder entry with the notification entry, adding it only if it is absent so
	 * that repeated calls don't duplicate it; needs setupReminderState to have filled the fields.
	 */
	private void showNotificationPreference() {
        notificationCategory.removePreference(reminderPref);
        if (null == notificationCategory.findPreference(PREF_NOTIFICATION_KEY)) {
            notificationCategory.addPreference(notificationPref);
        }
	}
    
    /**
     * True only if every permission BackupManager lists for backup is held; it uses the
     * attach-time context, so it relies on onAttach having run.
     */
    private boolean hasBackupPermission() {
        String[] perms = BackupManager.getRequiredPermissions(context);
        boolean hasPermissionAll = PermissionUtils.hasPermissions(context, perms);
        
        if (Logger.isLoggable("BackupSettingsFragment", 3)) {
        	Logger.debug("BackupSettingsFragment","Has backup permission(All): " + hasPermissionAll);
        }
        
        return hasPermissionAll;
    }
    
	/**
	 * Returns whether the SMS content provider yields at least one row. A null cursor, an empty
	 * result or any exception gives false, and the cursor is closed in every case.
	 */
	private boolean bindPreferenceScreen(){
		boolean hasSmsMessage = true;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(Uri.parse("content://sms/"), null, null, null, null);
			if(cursor != null && cursor.moveToFirst()){
				Logger.debug("BackupSettingsFragment","has SMS Message");
				hasSmsMessage = true;
			}else{
				hasSmsMessage = false;
			}
		} catch (Exception e) {
			hasSmsMessage = false;
			Logger.debug("BackupSettingsFragment","error happened when detecting the SMS message");
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return hasSmsMessage;
		
	}

	/**
	 * Sets the reminder entry's summary to the given string resource.
	 */
	private void dialogKey(int key){
		Preference pref = findPreference2(PREF_REMINDER_KEY);
		pref.setSummary(key);
	}
	
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the branding-store listener added in onCreate(Bundle); the same "ws.cfg" store is
        // loaded for both.
        if(null != context) {
            StorageManagerDelegate loader = new StorageManagerDelegate(context);
            BrandingStore store = (BrandingStore)loader.getStorage("ws.cfg");
            store.removeListener(reminderListener);
        }
    }

    /**
     * Keeps the application context for use when no activity is at hand, as in onDestroy.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity.getApplicationContext();
    }

    /**
     * Registers the reminder listener for branding-store changes; this is skipped if onAttach has
     * not stored a context.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(null != context) {
            StorageManagerDelegate loader = new StorageManagerDelegate(context);
            BrandingStore store = (BrandingStore)loader.getStorage("ws.cfg");
            store.addListener(reminderListener);
        }
    }
    
    /**
     * Ties the master switch and the reminder entry to the notification category, and keeps the
     * reminder entry's checked state in step with the "on_backup_reminder" branding value.
     */
    private class BackupReminderListener implements OnPreferenceChangeListener, BrandingStore.ConfigChangeListener{
	    
	    /**
	     * Looks up the category and its two entries once. It then replays the master's stored
	     * value (default off) through onPreferenceChange so that only the matching entry is shown,
	     * and replays a branding change so that the reminder reflects the stored setting.
	     */
	    private void setupReminderState() {
	        
	        if(null == notificationCategory) {
	            notificationCategory = (PreferenceCategory) findPreference2(PREF_BACKUP_NOTIFICATION_KEY);
	        }
	        
	        if(null == reminderPref) {
	            reminderPref = notificationCategory.findPreference(PREF_REMINDER_KEY);
	            reminderPref.setOnPreferenceChangeListener(this);
	        }
	        
	        if(null == notificationPref) {
	            notificationPref = notificationCategory.findPreference(PREF_NOTIFICATION_KEY);
	        }
	        
	        Preference pref_auto_backup_enabled = findPreference2(PREF_AUTO_BACKUP_ENABLED_KEY);
	        // Because the stored value is replayed, a stored on also calls requestBackupPermission
	        // when the screen opens.
	        reminderListener.onPreferenceChange(pref_auto_backup_enabled,
	                pref_auto_backup_enabled.getSharedPreferences().getBoolean(
	                        pref_auto_backup_enabled.getKey(), false));
	        
	        StorageManagerDelegate loader = new StorageManagerDelegate(context);
            BrandingStore store = (BrandingStore) loader.getStorage("ws.cfg");
	        reminderListener.onConfigChanged(store, "on_backup_reminder");
	    }
	    
        /**
         * Accepts master and reminder changes and rejects any other key. Master on asks for
         * permissions and shows the notification entry; master off removes it and restores the
         * reminder entry, adding it only if it is absent.
         */
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            boolean result = false;
            if (preference.getKey().compareTo(PREF_AUTO_BACKUP_ENABLED_KEY) == 0) {
                result = true;
                if ((Boolean) newValue) {
                    requestBackupPermission((Boolean) newValue);
                    // The entries are swapped right away, before any permission result arrives.
                    notificationCategory.removePreference(reminderPref);
                    if (null == notificationCategory.findPreference(PREF_NOTIFICATION_KEY)) {
                        notificationCategory.addPreference(notificationPref);
                    }
                } else {
                    notificationCategory.removePreference(notificationPref);
                    if(null == notificationCategory.findPreference(PREF_REMINDER_KEY)) {
                        notificationCategory.addPreference(reminderPref);
                    }
                }
            }else if(preference.getKey().compareTo(PREF_REMINDER_KEY) == 0){
                result = true;
                if (Logger.isLoggable("BackupSettingsFragment", 3)) {
                    Logger.debug("BackupSettingsFragment", "set the value of " +newValue);
                }
                // Writes the new reminder state under "on_backup_reminder" in WsSettings.
                WsSettings.setBoolean(getActivity(), "on_backup_reminder", (Boolean)newValue);
            }
            return result;
        }

        /**
         * Reacts only to "on_backup_reminder". The checkbox update runs on the UI thread, and an
         * unset value counts as on.
         */
        @Override
        public void onConfigChanged(final BrandingStore config, String key) {
            if("on_backup_reminder".equals(key)) {
                TaskRunner.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        OnOffPreference oofPref = (OnOffPreference)reminderPref;
                        oofPref.setChecked(config.getBoolean("on_backup_reminder", true));
                    }
                });
            }
        }
	    
	}
	
	/**
	 * Supplies the name, preference XML and title fields that the base PreferenceFragment uses.
	 */
	@Override
	protected void onFirstAttach(Context context) {
		fragmentName = "backup";
		xmlRes = R.xml.preference_backup;
		title = context
				.getText(R.string.ws_pref_backup_settings);
	}

	/**
	 * ensureListView runs here, once the preferences exist and getActivity() returns the host.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ensureListView();
	}
	
    /**
     * Dialog 1 is an information message titled with the product name, and its close button does
     * nothing more. Dialog 2 asks before auto backup goes off: keeping it on does nothing, while
     * turning it off unchecks the master and clears the timestamp. Other ids go to the base class.
     */
    @Override
    protected Dialog createDialog(int id) {
    	Dialog dlg = null;
    	final FragmentActivity activity = getActivity();
    	if (1 == id) {
            Dialog b = new AlertDialogBuilder.Builder(
                    activity).setMessage(getString(R.string.ws_popup_finish_msg))
                    .setTitle(Product.getString(activity, "product_name"))
                    .setNeutralButton(R.string.btn_close, 1,
                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                    }
                                }).create();
                    b.setOnKeyListener(DialogUtils.dismissKeyListener);
                    dlg = b;
                    
        } else if (2 == id) {
            Dialog b = new AlertDialogBuilder.Builder(
                        activity)
                        .setIcon(0)
                        .setTitle(getString(R.string.ws_popup_auto_backup_off))
                        .setPositiveButton(R.string.btn_let_on,
                        0,
                        	new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                    }
                                }).setNegativeButton(R.string.btn_turn_off,
                        1,
                        	new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(
                                             DialogInterface dialog,
                                             int which) {
                                         ((CheckBoxPreference) getPreferenceManager()
                                                 .findPreference(
                                                         PREF_AUTO_BACKUP_ENABLED_KEY))
                                                 .setChecked(false);
                                         clearBackupTimestamp();
                                     }
                                 }).create();
                    b.setOnKeyListener(DialogUtils.dismissKeyListener);
                    dlg = b;
        } else {
            dlg = super.createDialog(id);
        }
        
        return dlg;
    }

	/**
	 * Handles the type and Wi-Fi switches, and applies a master rule when called with the master
	 * key. Returning false keeps the old value, so a refusal leaves the checkbox unchanged and,
	 * where dialog 2 is shown, leaves the decision to it.
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean result = false;

		String prefKey = preference.getKey();
		// For the master key turning on, this counts the available types whose stored value is on
		// and, if none is, checks all available ones; with no available type, the change is
		// refused. Example: call logs and contacts available, both stored off, gives i + j = 0, so
		// both are checked.
		if (prefKey.compareTo(PREF_AUTO_BACKUP_ENABLED_KEY) == 0) {
			if ((Boolean) newValue) {
				if(hasCallLogsBackup){
					if(hasSmsBackup){
						if(hasContactsBackup){
							// All of them are enabled
							SharedPreferences sp = preference.getSharedPreferences();
							int i = 0, j = 0, k = 0;
							if(hasCallLogsBackup && sp.getBoolean(PREF_AUTO_BACKUP_CALL_LOGS_KEY, true)){
								i = 1;
							}
							if(hasSmsBackup && sp.getBoolean(PREF_AUTO_BACKUP_SMS_KEY, true)){
								j = 1;
							}
							if(hasContactsBackup && sp.getBoolean(PREF_AUTO_BACKUP_CONTACTS_KEY, true)){
								k = 1;
							}
							if((i + j + k) == 0){
								CheckBoxPreference cb = (CheckBoxPreference) getPreferenceManager().findPreference(PREF_AUTO_BACKUP_CALL_LOGS_KEY);
								cb.setChecked(true);
								cb = (CheckBoxPreference) getPreferenceManager().findPreference(PREF_AUTO_BACKUP_SMS_KEY);
								cb.setChecked(true);
								cb = (CheckBoxPreference) getPreferenceManager().findPreference(PREF_AUTO_BACKUP_CONTACTS_KEY);
								cb.setChecked(true);
							}
								
						}else{
							// call logs and sms backup enabled
							SharedPreferences sp = preference.getSharedPreferences();
							int i = 0, j = 0;
							if(hasCallLogsBackup && sp.getBoolean(PREF_AUTO_BACKUP_CALL_LOGS_KEY, true)){
								i = 1;
							}
							if(hasSmsBackup && sp.getBoolean(PREF_AUTO_BACKUP_SMS_KEY, true)){
								j = 1;
							}
	
							if((i + j) == 0){
								CheckBoxPreference cb = (CheckBoxPreference) getPreferenceManager().findPreference(PREF_AUTO_BACKUP_CALL_LOGS_KEY);
								cb.setChecked(true);
								cb = (CheckBoxPreference) getPreferenceManager().findPreference(PREF_AUTO_BACKUP_SMS_KEY);
								cb.setChecked(true);
								
							}
						}

					}else{
						if(hasContactsBackup){
							// call logs and contacts backup enabled
							SharedPreferences sp = preference.getSharedPreferences();
							int i = 0, j = 0;
							if(hasCallLogsBackup && sp.getBoolean(PREF_AUTO_BACKUP_CALL_LOGS_KEY, true)){
								i = 1;
							}
							if(hasContactsBackup && sp.getBoolean(PREF_AUTO_BACKUP_CONTACTS_KEY, true)){
								j = 1;
							}

							if((i + j) == 0){
								CheckBoxPreference cb = (CheckBoxPreference) getPreferenceManager().findPreference(PREF_AUTO_BACKUP_CALL_LOGS_KEY);
								cb.setChecked(true);
								cb = (CheckBoxPreference) getPreferenceManager().findPreference(PREF_AUTO_BACKUP_CONTACTS_KEY);
								cb.setChecked(true);

							}
						}else{
							// call logs backup enabled
							SharedPreferences sp = preference.getSharedPreferences();
							int i = 0;
							if(hasCallLogsBackup && sp.getBoolean(PREF_AUTO_BACKUP_CALL_LOGS_KEY, true)){
								i = 1;
							}
							if(i == 0){
								((CheckBoxPreference) getPreferenceManager().findPreference(PREF_AUTO_BACKUP_CALL_LOGS_KEY)).setChecked(true);
							}
						}
					}
					
				}else{
					if(hasSmsBackup){
						if(hasContactsBackup){
							// sms and contacts backup enabled
							SharedPreferences sp = preference.getSharedPreferences();
							int i = 0, j = 0;
							if(hasSmsBackup && sp.getBoolean(PREF_AUTO_BACKUP_SMS_KEY, true)){
								i = 1;
							}
							if(hasContactsBackup && sp.getBoolean(PREF_AUTO_BACKUP_CONTACTS_KEY, true)){
								j = 1;
							}

							if((i + j) == 0){
								CheckBoxPreference cb = (CheckBoxPreference) getPreferenceManager().findPreference(PREF_AUTO_BACKUP_SMS_KEY);
								cb.setChecked(true);
								cb = (CheckBoxPreference) getPreferenceManager().findPreference(PREF_AUTO_BACKUP_CONTACTS_KEY);
								cb.setChecked(true);

							}
						}else{
							// sms backup enabled
							SharedPreferences sp = preference.getSharedPreferences();
							int i = 0;
							if(hasSmsBackup && sp.getBoolean(PREF_AUTO_BACKUP_SMS_KEY, true)){
								i = 1;
							}
							if(i == 0){
								((CheckBoxPreference) getPreferenceManager().findPreference(PREF_AUTO_BACKUP_SMS_KEY)).setChecked(true);
							}
						}
					}else{
						if(hasContactsBackup){
							// contacts backup enabled
							SharedPreferences sp = preference.getSharedPreferences();
							int i = 0;
							if(hasContactsBackup && sp.getBoolean(PREF_AUTO_BACKUP_CONTACTS_KEY, true)){
								i = 1;
							}
							if(i == 0){
								((CheckBoxPreference) getPreferenceManager().findPreference(PREF_AUTO_BACKUP_CONTACTS_KEY)).setChecked(true);
							}
						}else{
							// no backup type is available
							return false;
						}
					}
				}

				result = true;
			} 
			

				// For the master key, turning on stamps the time and schedules the task, while
				// turning off is refused and dialog 2 asks first.
				if ((Boolean) newValue) {
					updateBackupTimestamp();
				} else {
					showDialog(2);
					result = false;
				}
		} else if (prefKey.compareTo(PREF_AUTO_BACKUP_CALL_LOGS_KEY) == 0 || prefKey.compareTo(PREF_AUTO_BACKUP_SMS_KEY) == 0 || prefKey.compareTo(PREF_AUTO_BACKUP_CONTACTS_KEY) == 0){
			if(!((Boolean)newValue).booleanValue()){
				SharedPreferences sp = preference.getSharedPreferences();
				int i = 0, j = 0, k = 0, sum;
				if(hasCallLogsBackup && sp.getBoolean(PREF_AUTO_BACKUP_CALL_LOGS_KEY, true)){
					i = 1;
				}
				if(hasSmsBackup && sp.getBoolean(PREF_AUTO_BACKUP_SMS_KEY, true)){
					j = 1;
				}
				if(hasContactsBackup && sp.getBoolean(PREF_AUTO_BACKUP_CONTACTS_KEY, true)){
					k = 1;
				}
				sum = (i + j + k);
				
				if(sum <= 1){
					showDialog(2);
					result = false;
				}else{
					result = true;
				}
			}else{
				result = true;
			}
		} else if (prefKey.compareTo(PREF_WIFI_KEY) == 0) {
			DataStorage.getInstance(getActivity()).setWifiOnlyBackup(((Boolean) newValue)
					.booleanValue());
			result = true;
		} else {
			// Any other key is accepted unchanged.
			result = true;
		}

		return result;
	}
}
