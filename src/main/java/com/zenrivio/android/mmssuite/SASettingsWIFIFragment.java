/*
 * Runs the Wi-Fi protection settings screen with one checkbox, adapted to Wi-Fi license state in
 * the same entitled/activated way as the web screen. On show, the box is set from initOnce.
 * Switching on stores the flag, starts WifiProtectionService, and depending on the permission
 * check either accepts the change or requests permissions through the host BaseActivity. Switching
 * off stops the service at once and shows confirmation dialog 2, whose turn-off button clears the
 * flag, unchecks the box and reports an event.
 */
package com.zenrivio.android.mmssuite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.sa.resources.R;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.wifi.WifiProtectionService;
import com.zenrivio.wifi.settings.WifiSettings;
import com.zenrivio.wifi.settings.WifiSettingsProvider;

public class SASettingsWIFIFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {
	private WifiSettings wifiSettingsStore;
	private CheckBoxPreference wifiProtectionCheckBox;
	
    /**
     * Returns true only when the stored Wi-Fi flag is true and hasRequiredPermissions is false.
     * For example, flag true with permissions missing gives checked, and flag true with
     * permissions held gives unchecked.
     */
    private boolean initOnce(Context context) {   	
		boolean isSaOn = SAComponent.hasRequiredPermissions(context);   	
    	boolean isOn = wifiSettingsStore.getBoolean("WiFiprotection", false);
    	boolean alertEnabled = isOn && !isSaOn;
    	return alertEnabled;
	}
    
	@Override
    public void onShown() {
		super.onShown();
		Activity activity = getHostActivity();		
		if(activity != null && wifiProtectionCheckBox != null) {
			wifiProtectionCheckBox.setChecked(initOnce(activity));
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onShown, the dialog or the change listener use it.
        wifiSettingsStore = WifiSettingsProvider.getInstance(getHostActivity());
    }
	
	@Override
	protected void onFirstAttach(Context appContext) {
		fragmentName = "sa|wp";
		xmlRes = R.xml.sa_mms_pref_wifi_settings;
		title = appContext.getText(R.string.mms_wifi_main_title);
	}

	@Override
	protected void addPreferencesFromRes(Bundle savedInstanceState) {
		super.addPreferencesFromRes(savedInstanceState);

		Activity activity = getHostActivity();
		Context appContext = activity.getApplicationContext();

		LicenseStatus ls = new LicenseStatus(appContext);

		PreferenceCategory protectionCategory = (PreferenceCategory) findPreference2("sa_pref_protection_settings_key");
		wifiProtectionCheckBox = (CheckBoxPreference) findPreference2("wifi_pref_protection_on_key");
		
		// Unlike the web screen, the field is nulled even when the category is missing, so later
		// code treats the box as absent.
		boolean isSALicensed = ls.isActivated(appContext.getString(R.string.feature_wifi_protection));
		boolean isSAEntitled = ls.isLicensed(appContext.getString(R.string.feature_wifi_protection));	
		
		
		if(null != wifiProtectionCheckBox) {
			 if(!isSAEntitled) {
				 if(protectionCategory != null) {
					 protectionCategory.removePreference(wifiProtectionCheckBox);
				 }
				 wifiProtectionCheckBox = null;
			 } else if(!isSALicensed){
				 if(protectionCategory != null) {
					 wifiProtectionCheckBox.setEnabled(false);
				 }
			 } else {
				 wifiProtectionCheckBox.setOnPreferenceChangeListener(this);
			 }
		}
		
	}	

	@Override
	protected Dialog createDialog(int id) {
		Dialog dlg;
		switch (id) {
		case 2: {			
			Activity activity = getHostActivity();
			Dialog dialog = new AlertDialogBuilder.Builder(activity).setDialogType(1)
					.setDescription(getString(R.string.wifi_popup_disabled))
					.setPositiveButton(
							R.string.btn_let_on,
							0,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// Do nothing
								}
							})
					.setNegativeButton(
							R.string.btn_turn_off,
							1,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {										
									wifiSettingsStore.edit().putBoolean("WiFiprotection", false).commit();
									wifiProtectionCheckBox.setChecked(false);
									Activity activity = getHostActivity();
									if(activity != null) {
										ReportClient reportClient = new ReportTrackerImpl(activity.getApplicationContext());
										if (reportClient.isEnabled()) {
											Report report = ReportFactory.create("event");
											report.putField("event", "settings_web_security_wifi_disabled");
											report.putField("category","Settings");
											report.putField("action","Wi-Fi Security Disabled");
											report.putField("feature","General");
											report.putField("screen","Settings - Web Security");
											report.putField("interactive",String.valueOf(true));
											report.putField("desired",String.valueOf(false));
											reportClient.report(report);
										}
									}
								}
							}).create();
			dlg = dialog;
			break;
		}
		default:
			dlg = super.createDialog(id);
		}
		return dlg;
	}	

	/**
	 * First shows the status of the missing permissions, then requests them through the host,
	 * which is cast to BaseActivity. If every permission is granted, the Wi-Fi flag is stored as
	 * true; otherwise a no-permission toast is shown.
	 */
	protected void bindPreferenceScreen() {
		final Activity activity = getHostActivity();
		if(activity != null) {
			PermissionUtils.showPermissionStatus(activity, "Wi-Fi Security", PermissionUtils.getMissingPermissions(activity, SAComponent.getRequiredPermissions()), null);
			((BaseActivity)activity).requestPermissionsWithCallback(SAComponent.getRequiredPermissions(), new BaseActivity.PermissionCallback() {
				@Override
				public void onPermissionsResult(String[] permissions,boolean[] grantResults, String[] titleRes,boolean[] summaryRes) {
					PermissionUtils.showPermissionStatus(activity.getApplicationContext(), "Wi-Fi Security", titleRes, summaryRes);
					if (PermissionUtils.allGranted(grantResults)) {
						wifiSettingsStore.edit().putBoolean("WiFiprotection", true).commit();
					} else {
						Logger.debug("EntryFragment", "show no permission toast.");
						ToastHelper.makeToast(getHostActivity(), R.string.ws_no_permissions_tips, 1).show();
					}
				}
      		});
		}
	}
		
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		if(preference == wifiProtectionCheckBox) {
			if(newValue != null && newValue instanceof Boolean) {
				boolean enabled = ((Boolean) newValue).booleanValue();
				if(!enabled) {
					showDialog(2);
					WifiProtectionService.getInstance(getAppContext()).stop();
					return false;
				}
				
				wifiSettingsStore.edit().putBoolean("WiFiprotection", true).commit();
				WifiProtectionService.getInstance(getAppContext()).start();
				
				Activity activity = getHostActivity();
				if(activity != null) {
					if(!SAComponent.hasRequiredPermissions(activity)) {
						return true;						
					} else {
						bindPreferenceScreen();
						return false;
					}
				} 
			}
		} 
		return true;
	}
			

	// The V1 toolkit's accessors for the host activity and the application context.
	private Activity getHostActivity() { return getActivity(); }
	private Context getAppContext() { return requireContext().getApplicationContext(); }
}
