/*
 * Shows the Wi-Fi protection checkbox on the settings screen and keeps it in step with the stored
 * "WiFiprotection" flag, the protection controller and the protection service. onCreate registers
 * for settings changes, and addPreferencesFromRes then hides, disables or wires up the checkbox
 * depending on the license. onResume and onConfigChanged re-derive its checked state through
 * initOnce. Turning the box on goes through onPreferenceChange, which stores the flag, may request
 * permissions and starts protection; turning it off only opens dialog 2, whose turn-off button
 * stores false, unchecks the box and stops protection.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.widget.Toast;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.android.mmssuite.SAComponent;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.DialogTextUtil;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.wifi.WifiProtectionService;
import com.zenrivio.wifi.settings.WifiSettings;
import com.zenrivio.wifi.settings.WifiSettingsProvider;
import com.zenrivio.wifiprotection.WifiProtectionController;
import com.quavevex.suite.R;

public class VZWWifiSettingsFragment extends PreferenceFragment implements 
		Preference.OnPreferenceChangeListener, BrandingStore.ConfigChangeListener {


	/**
	 * Settings store returned by WifiSettingsProvider and assigned in onCreate, so every method
	 * that reads it needs onCreate to have run first.
	 */
	private WifiSettings wifiSettings;
    /**
     * Null when the checkbox is absent from the XML or was removed because the feature is not
     * visible; onResume checks for that.
     */
    private CheckBoxPreference wifiProtectionPref;


    /**
    *
    * @return whether the Wi-Fi protection checkbox should be shown as checked:
    * protection is enabled in the settings and no permission request is pending.
    *
    */
    private boolean  initOnce(Context context) {
    	// True only when the stored flag is true and SAComponent.hasRequiredPermissions returns
    	// false; for example, flag true with that call returning true gives an unchecked box.
    	return !SAComponent.hasRequiredPermissions(context) && wifiSettings.getBoolean("WiFiprotection", false);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the settings store stops calling back into a
        // destroyed fragment.
        wifiSettings.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity != null && wifiProtectionPref != null) {

            // The checkbox and the controller follow the same initOnce result: true checks the box
            // and starts protection, false unchecks it and stops protection.
            wifiProtectionPref.setChecked(initOnce(activity));
            if(initOnce(activity)){
                WifiProtectionController.getInstance().startProtection();
            }else{
                WifiProtectionController.getInstance().stopProtection();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// The store must exist before registerListener and before any later callback or method
    	// that reads it.
    	wifiSettings = WifiSettingsProvider.getInstance(getActivity());
    	wifiSettings.registerListener(this);
    }

	@Override
	public void onConfigChanged(BrandingStore store, String key) {
		// Only these three keys update the checkbox; any other key is ignored.
		if(key.equals("protection") 
			|| key.equals("WiFiprotection")
			|| key.equals("accesibility_enabled")){
			// The checkbox update is posted through TaskRunner instead of being made inside the
			// callback itself.
			TaskRunner.post(new Runnable() {
				
				@Override
				public void run() {
					try {
						// Any exception here, such as a null checkbox after addPreferencesFromRes
						// removed it, or a null activity, is caught and ignored. Setting the
						// listener again also wires a checkbox that addPreferencesFromRes left
						// disabled without one.
						wifiProtectionPref.setChecked(initOnce(getActivity()));
						wifiProtectionPref.setOnPreferenceChangeListener(VZWWifiSettingsFragment.this);
					} catch (Exception e) {
					}
				}
			});
			
		}
		
	}
    protected void ensureListView() {
        // Starts the WifiProtectionService; onPreferenceChange calls it when the box is turned on.
        WifiProtectionService.getInstance(this.getContext()).start();
    }

    protected void disableRealtimeScan() {
        // Stops the WifiProtectionService; the counterpart of ensureListView, called from the
        // turn-off button of dialog 2.
        WifiProtectionService.getInstance(this.getContext()).stop();
    }

    @Override
    protected void onFirstAttach(Context context) {
        // Base class fields read later: the fragment name, the preference XML to inflate and the
        // screen title.
        fragmentName = "wp";
        xmlRes = R.xml.wifi_mms_pref_settings;
        title = context.getText(R.string.mms_wifi_main_title);
    }

    @Override
    protected void addPreferencesFromRes(Bundle bundle){
        super.addPreferencesFromRes(bundle);

        Context appcontext = getActivity().getApplicationContext();
        LicenseStatus icensemanger = new LicenseStatus(appcontext);
        getFragmentManager().findFragmentById(R.id.settings_wp_tab);

        // The category's own layout is replaced with R.layout.lyt_empty, while its checkbox child
        // is handled below.
        PreferenceCategory category = (PreferenceCategory) findPreference2("sa_pref_protection_settings_key");
        if (category != null)
        {

            category.setLayoutResource(R.layout.lyt_empty);
            wifiProtectionPref = (CheckBoxPreference) findPreference2("wifi_pref_protection_on_key");
            boolean enabled = icensemanger.isFeatureEnabled(appcontext.getString(R.string.feature_wifi_protection));
            boolean available = icensemanger.isFeatureVisible(appcontext.getString(R.string.feature_wifi_protection));

            if (wifiProtectionPref != null)
            {

                // Feature not visible: the checkbox is removed and the field set to null, so
                // onResume skips it, and setup ends here.
                if (!available)
                {

                    category.removePreference(wifiProtectionPref);
                    wifiProtectionPref = null;
                    return;
                }

                // Visible but not enabled: the box is greyed out and gets no change listener here.
                // Enabled: the fragment listens for its changes.
                if (!enabled)
                {
                    wifiProtectionPref.setEnabled(false);

                }else
                {
                    wifiProtectionPref.setOnPreferenceChangeListener(this);
                    return;
                }
            }
        }


    }

    @Override
    protected  Dialog createDialog(int dialogId) {
        Dialog dialog;

        // Dialog 2 confirms turning protection off; it cannot be cancelled, so the user must pick
        // one of its two buttons. Other ids go to the base class.
        if(2 == dialogId)
        {

            final Activity activity = getActivity();
            DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener()
            {

                // The keep-on button does nothing, because onPreferenceChange already refused the
                // uncheck, so the box stays checked and the flag is unchanged.
                public void onClick(DialogInterface dialog, int which)
                {
                }

            };
            DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener()
            {

                public void onClick(DialogInterface dialog, int which)
                {

                    // Turn-off path: stores false, unchecks the box directly because the change
                    // was refused earlier, stops the service and the controller, then reports the
                    // event.
                    wifiSettings.edit().putBoolean("WiFiprotection", false).commit();

                    wifiProtectionPref.setChecked(false);

                   disableRealtimeScan();

                    WifiProtectionController.getInstance().stopProtection();


                    // The report is skipped if the fragment no longer has an activity when the
                    // button is pressed.
                    if (getActivity() != null)
                    {
                        ReportClient report = new ReportTrackerImpl(getActivity().getApplicationContext());
                        if (report.isEnabled())
                        {
                            Report data = ReportFactory.create("event");

                            data.putField("event", "settings_web_security_wifi_disabled");
                            data.putField("category", "Settings");
                            data.putField("action", "Wi-Fi Security Disabled");
                            data.putField("feature", "General");
                            data.putField("screen", "Settings - Web Security");
                            data.putField("interactive", String.valueOf(true));
                            data.putField("desired", String.valueOf(false));
                            report.report(data);
                        }
                    }
                }

            };
            dialog = (new AppAlertDialog.Builder(activity)).setStyle(1).setCancelable(false).setMessage(DialogTextUtil.buildMessage(getActivity(),getString(R.string.label_wifi_security), getString(R.string.wifi_popup_security_disabled))).setPositiveButton(com.zenrivio.csp.mms.R.string.btn_let_on, 0, listener1).setNegativeButton(com.zenrivio.csp.mms.R.string.btn_turn_off, 1, listener2).create();
        } else
        {
            dialog = super.createDialog(dialogId);
        }
        return dialog;
    }

    protected  void bindPreferenceScreen(){

        // Permissions are requested through the hosting activity, which must be a BaseActivity or
        // the cast fails. Missing permissions are reported before the request, and rejected ones
        // after it.
        final Activity activity = getActivity();
        if (activity != null)
        {
            PermissionUtils.reportPermissions(activity, "Wi-Fi Security", PermissionUtils.getMissingPermissions(activity, SAComponent.getRequiredPermissions()), null);

            ((BaseActivity) activity).requestPermissionsWithCallback(SAComponent.getRequiredPermissions(), new BaseActivity.PermissionCallback()
            {

                public void onPermissionsResult(String[] permissions, boolean[] grantResults, String[] rejectedPermissions, boolean[] showRationales)
                {
                    PermissionUtils.reportPermissions(activity.getApplicationContext(), "Wi-Fi Security", rejectedPermissions, showRationales);
                    // The flag is stored as true only when every permission is granted; otherwise
                    // a toast is shown and the flag is left as it was.
                    if (PermissionUtils.areAllGranted(grantResults))
                    {
                            wifiSettings.edit().putBoolean("WiFiprotection", true).commit();
                    }else{
                        Logger.debug("VZWWifiSettingsFragment","show no permission toast.");
                        ToastHelper.makeText(VZWWifiSettingsFragment.this.getActivity(), com.zenrivio.csp.mms.R.string.ws_no_permissions_tips, Toast.LENGTH_LONG).show();
                    }

                }
            });

        }
    }

    public boolean onPreferenceChange(Preference preference, Object value)
    {
        // Returning false refuses the checkbox change; changes to other preferences, and
        // non-Boolean values, are accepted with true.
        boolean result = true;
        Logger.error("onStorageChanged","onPreferenceChange");
        if (preference == wifiProtectionPref && value != null && (value instanceof Boolean))
        {
            boolean booleanValue = ((Boolean) value).booleanValue();
            if (booleanValue)
            {
                // Checking the box always stores true first, whichever branch follows.
                wifiSettings.edit().putBoolean("WiFiprotection", true).commit();

                Activity activityowner = VZWWifiSettingsFragment.this.getActivity();
                // request location permission if not granted
                if (activityowner == null || !SAComponent.hasRequiredPermissions(activityowner))
                {
                    // enable wifi protection
                    result = true;

                }else{
                    // When SAComponent.hasRequiredPermissions is true, permissions are requested
                    // and the change is refused, so the box stays unchecked until onResume or a
                    // settings callback recomputes it. When that call is false, or there is no
                    // activity, the change is accepted.
                    bindPreferenceScreen();
                    result = false;
                }
                Logger.debug("VZWWifiSettingsFragment","location permission is given init connection enableRealtimeScan##--");
                // Both branches go on to start the service and the controller.
                ensureListView();

                WifiProtectionController.getInstance().startProtection();

            }else{
                // Unchecking is never applied directly: it opens the confirmation dialog and
                // refuses the change.
                showDialog(2);
                result = false;
            }

        }
        return result;
    }

}
