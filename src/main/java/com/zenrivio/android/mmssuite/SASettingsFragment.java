/*
 * Runs the web-protection settings screen. It inflates the preferences, adapts the protection and
 * alert checkboxes to license state, and syncs them with stored values each time the screen is
 * shown. Switching protection on writes the stored flag and may open the accessibility guide.
 * Switching it off goes through confirmation dialog 1, whose turn-off button clears the flag,
 * unchecks the box and reports an event. The alert box writes "toast" and passes the value to
 * SiteAdvisorController. settingsStorage is set in onCreate and used by every later handler.
 */
package com.zenrivio.android.mmssuite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;

import com.zenrivio.android.accessibility.AccessibilityUtil;
import com.zenrivio.android.siteadvisor.service.SiteAdvisorController;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.sa.resources.R;
import com.zenrivio.utils.DialogTextUtil;
import com.ixsarix.utils.StringFormatter;

public class SASettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {
	private SAStorage settingsStorage;
	protected PreferenceCategory protectionCategory;
	protected CheckBoxPreference protectionCheckBox;
	protected CheckBoxPreference alertCheckBox;
	
	/**
	 * Shows protection as on only when all three hold: accessibility is available, the stored flag
	 * is true, and the config has SA enabled. A stored true with accessibility missing therefore
	 * shows as unchecked.
	 */
	private boolean bindPreferenceScreen() {
		return !AccessibilityUtil.isAccessibilityMissing(getAppContext()) 
				&& settingsStorage.getBoolean("protection", false)
				&& SAComponent.getSiteAdvisorConfig(getAppContext()).isSAEnabled();
	}
	
	@Override
    public void onShown() {
		super.onShown();
		
		Activity activity = getHostActivity();
		if(activity != null) {
			// Either box can be null here: the protection box is nulled when not entitled, and
			// both may be missing from the XML.
			if(protectionCheckBox != null) {
				protectionCheckBox.setChecked(bindPreferenceScreen());
			}
			
			if(alertCheckBox != null) {
				alertCheckBox.setChecked(settingsStorage.getBoolean("toast", false));
			}
			protectionCategory.setLayoutResource(R.layout.preference_category_custom_white_bg_title);
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onShown or either change listener reads it.
        settingsStorage = SAStorageAgent.getSettingsStorage(getHostActivity());
        reportSettings("Web security");
    }

	@Override
	protected void onFirstAttach(Context appContext) {
		// Tells the toolkit which XML to inflate and which title to show.
		fragmentName = "sa|wp";
		xmlRes = R.xml.sa_mms_pref_settings;
		title = appContext.getText(R.string.mms_sa_main_title);
	}

	/**
	 * Only sets the host activity's title to the given text; it needs an attached activity.
	 */
	public void reportSettings(String str) {
		Activity activity = getHostActivity();
		activity.setTitle(str);
	}

	@Override
	protected void addPreferencesFromRes(Bundle savedInstanceState) {
		super.addPreferencesFromRes(savedInstanceState);
		Activity activity = getHostActivity();
		Context appContext = activity.getApplicationContext();

		LicenseStatus ls = new LicenseStatus(appContext);

		// The keys must match the ids in sa_mms_pref_settings.
		protectionCategory = (PreferenceCategory) findPreference2("sa_pref_protection_settings_key");
		protectionCheckBox = (CheckBoxPreference) findPreference2("sa_pref_protection_on_key");
		// isLicensed (entitlement) decides whether the box stays at all, and isActivated decides
		// whether it is enabled and listened to. Not entitled: the box is removed and the field is
		// nulled. Entitled but not activated: the box is shown disabled. Both: it listens for
		// changes.
		boolean isSALicensed = ls.isActivated(appContext.getString(R.string.feature_sa));
		boolean isSAEntitled = ls.isLicensed(appContext.getString(R.string.feature_sa));
		if(null != protectionCheckBox) {
			 // If the category is missing, the box is neither removed nor disabled, and it gets no
			 // listener.
			 if(!isSAEntitled) {
				 if(protectionCategory != null) {
					 protectionCategory.removePreference(protectionCheckBox);
					 protectionCheckBox = null;
				 }
			 } else if(!isSALicensed){
				 if(protectionCategory != null) {
					 protectionCheckBox.setEnabled(false);
				 }
			 } else {
				 protectionCheckBox.setOnPreferenceChangeListener(this);
			 }
		}
		alertCheckBox = (CheckBoxPreference) findPreference2("sa_pref_protection_alert_on_key");
		// The alert box depends only on activation, not on entitlement.
		if (alertCheckBox != null) {
			if (!isSALicensed) {
				alertCheckBox.setEnabled(false);
			} else {
				alertCheckBox.setOnPreferenceChangeListener(this);
			}
		}
	}
	
	@Override
	protected Dialog createDialog(int id) {
		Dialog dlg;
		switch (id) {
		case 1: {
			Activity activity = getHostActivity();
			Dialog dialog = new AlertDialogBuilder.Builder(activity).setDialogType(1).setCancelable(false)
				.setMessage(DialogTextUtil.formatDialogText(activity, getString(R.string.dialog_web_security_label), getString(R.string.sa_popup_disabled)))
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
										// The flag is committed before the box is updated;
										// setChecked from code does not call the change listener,
										// so no second dialog opens.
										settingsStorage.edit().putBoolean("protection", false).commit();
										protectionCheckBox.setChecked(false);
										Activity activity = getHostActivity();
										if(activity != null) {
											ReportClient reportClient = new ReportTrackerImpl(activity.getApplicationContext());
											if (reportClient.isEnabled()) {
												Report report = ReportFactory.create("event");
												report.putField("event", "settings_web_security_disabled");
												report.putField("category","Settings");
												report.putField("action","Web Security Disabled");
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
	
    private void launchAccessibilityGuide(Activity activity) {
    	// Passes the caller's own intent as the base activity, together with the icon, the texts
    	// and the steps template filled with the app's short name.
    	Intent i = IntentFactory.createIntent(activity, "mcafee.intent.action.accessibility_guide");
        i.putExtra("icon", R.drawable.accessibility_icon_general);
        i.putExtra("title", getString(R.string.sa_as_guide_title));
        i.putExtra("desc", getString(R.string.sa_as_guide_description));
        i.putExtra("base-activity", getHostActivity().getIntent());        
        String appName = activity.getString(R.string.app_short_name);
        i.putExtra("product-name", appName);
        i.putExtra("initiate-feature", "Web Protection");
        i.putExtra("steps", StringFormatter.format(getString(R.string.steps_enable_accessibility), new String[] { appName }));
        i.setFlags(0x00020000);
        i.putExtra("is-single-feature", true);
        startActivity(i);
    }
    
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		if(preference == protectionCheckBox) {
			if(newValue != null && newValue instanceof Boolean) {
				boolean enabled = ((Boolean) newValue).booleanValue();
				if(!enabled) {
					showDialog(1);
					return false;
				}

				settingsStorage.edit().putBoolean("protection", true).commit();

				if (AccessibilityUtil.isAccessibilityMissing(getAppContext())) {
					Activity activity = getHostActivity();
					if ((activity != null)) {
						launchAccessibilityGuide(activity);
					}
					return false;
				}
				
			}
		} else if(preference == alertCheckBox) {
			if(newValue != null && newValue instanceof Boolean) {
				// Stored and pushed to the controller at once, and the change is accepted.
				settingsStorage.edit().putBoolean("toast", ((Boolean)newValue).booleanValue()).commit();
				SiteAdvisorController.getInstance(getAppContext()).setToastEnabled(((Boolean)newValue).booleanValue());
			}
		}
		return true;
	}

	// The V1 toolkit's accessors for the host activity and the application context.
	private Activity getHostActivity() { return getActivity(); }
	private Context getAppContext() { return requireContext().getApplicationContext(); }
}
