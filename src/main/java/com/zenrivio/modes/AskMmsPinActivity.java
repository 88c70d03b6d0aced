/*
 * Gates mode changes behind the PIN. onCreate sends an unactivated device to activation when
 * activation is required; otherwise it launches create-PIN (request 5) when no PIN is stored, or
 * ask-PIN (request 11). onActivityResult turns the result code into success, then acts on the
 * static pendingAction that the caller set before launching. Action 1 switches to the mode in
 * "selectedMode", or to admin mode when that is empty. Action 3 resets settings and applies the
 * mode from "EXTRA_MODE_TITLE". Action 2 only clears the flag. Every result ends with resultCode
 * passed back and the activity finishing.
 */
package com.zenrivio.modes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.applock.AppLockManager;
import com.zenrivio.modes.manager.ModeController;
import com.zenrivio.modes.manager.ModeSettings;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.SettingsStorage;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * A simple proxy activity that calls an appropriate pin management
 * activity to present the pin and obtain its response.
 */
public class AskMmsPinActivity extends BaseActivity implements ActionBarCallback, ActivityPluginCallback {
    private static String enterPinExtra = "com.zenrivio.pinmanager.MainMenuPinActivity.enterPin";
    private static String submitPinExtra = "com.zenrivio.pinmanager.MainMenuPinActivity.submit";
    /**
     * Static so a caller such as ChangeModeDialogFragment can set it before starting this
     * activity. onActivityResult resets it to 0 after success with 1, 2 or 3 and after failure
     * with 1; a failed 2 or 3 leaves it set.
     */
    public static int pendingAction = 0;
    String selectedMode;
    ModeController modeController;
    private boolean adminMode;
  
     /**
      * Sends only when the sender is enabled, with the previous profile as "trigger" and the new
      * one as "label"; for admin mode the label is the empty name.
      */
     private void reportProfileChanged(Context context, String prevProfile, String currentProfile)
     {
     	ReportSender sender = new ReportSenderImpl(context);
     	if (sender.isEnabled())
     	{
     		Report report = ReportFactory.create("event");
     		report.putField("event", "privacy_profile_changed");
     		report.putField("category", "Profile");
     		report.putField("action", "Profile Changed");
     		report.putField("label", currentProfile);
     		report.putField("feature", "Privacy");
     		report.putField("trigger", prevProfile);
     		report.putField("interactive", "true");
     		report.putField("userInitiated", "true");
     		
     	    sender.report(report);
     	    Tracer.d("REPORT", "reportEventProfileChanged");
     	}
     	
     }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success means request 5 with result 3 or request 11 with result 999; any other pairing,
        // including an unknown request code, counts as failure.
        boolean success = false;
        // 5: create pin, 11: ask pin
        switch (requestCode) {
        case 5: {
            if (resultCode == 3) {
                success = true;
            }
            break;
        }
        case 11: {
            if (resultCode == 999) {
                success = true;
            }
            break;
        }
        }

        if (success && pendingAction == 0) {
        } else if (success && pendingAction == 1) {
            pendingAction = 0;
            // The previous mode is read before it is overwritten so the report can record the
            // transition.
            String activatedMode = ModeSettings.getActiveMode(getApplicationContext());
            selectedMode = this.getIntent().getExtras().getString("selectedMode");
            // The selection is stored before the empty check, so an empty name is stored first and
            // then set to "" again on the admin branch.
            ModeSettings.setActiveMode(selectedMode, getApplicationContext());
            // A non-empty name activates that mode and returns to HomeActivity with its title. An
            // empty or null name, which the main-mode button sends as "", turns on admin mode and
            // opens the launcher home screen.
            if (selectedMode != null && !selectedMode.equalsIgnoreCase("")) {
                modeController.activateMode();
                ToastHelper.makeText(getApplicationContext(),
                        selectedMode
                                + " "
                                + getResources().getString(
                                        R.string.lbl_mode_activated), Toast.LENGTH_LONG).show();
                Intent myIntent = new Intent(this, HomeActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("EXTRA_MODE_TITLE", selectedMode);
                startActivity(myIntent);
            } else {
	            ModeSettings.setActiveMode("", getApplicationContext());
	            ToastHelper.makeText(getApplicationContext(),
	                    getResources().getString(R.string.lbl_admin_mode_activated), Toast.LENGTH_LONG).show();
	            modeController.activateAdminMode();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            reportProfileChanged(this.getApplicationContext(), activatedMode, selectedMode);
        } else if (success && pendingAction == 2) {
            pendingAction = 0;

        } else if (success && pendingAction == 3) {
            pendingAction = 0;
            // Action 3 reads "EXTRA_MODE_TITLE" and the IS_ADMIN_MODE flag instead of
            // "selectedMode".
            selectedMode = this.getIntent().getExtras().getString("EXTRA_MODE_TITLE");
            adminMode = this.getIntent().getExtras().getBoolean(ModeExtras.IS_ADMIN_MODE);
            if(!adminMode){
                // For a normal mode the steps run in this order: clear settings, reload the app
                // lock manager, flag HomeActivity as updated, apply the mode, mark it active, and
                // activate it through the controller.
                ModeSettings.reset();
                final AppLockManager appManager = AppLockManager.getInstance(this);
                appManager.reload();
                HomeActivity.profileUpdated = true;
    	        ModeSettings.applyMode(selectedMode, getApplicationContext());
                ModeSettings.setActiveMode(selectedMode,getApplicationContext());
                modeController.activateMode();
                ToastHelper.makeText(getApplicationContext(),
                        selectedMode
                                + " "
                                + getResources().getString(
                                        R.string.lbl_mode_activated), Toast.LENGTH_LONG).show();
                Intent myIntent = new Intent(this, HomeActivity.class);
                myIntent.putExtra("EXTRA_MODE_TITLE", selectedMode);
                startActivity(myIntent);
            } else {
                ModeSettings.setActiveMode("", getApplicationContext());
                ToastHelper.makeText(getApplicationContext(),
                        getResources().getString(R.string.lbl_admin_mode_activated), Toast.LENGTH_LONG).show();
                modeController.activateAdminMode();                
            }

        }
        // A failed PIN during a mode switch returns to HomeActivity showing the mode that is still
        // active and clears pendingAction.
        if (!success && pendingAction == 1) {
            Intent myIntent = new Intent(this, HomeActivity.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myIntent.putExtra("EXTRA_MODE_TITLE", ModeSettings.getActiveMode(getApplicationContext()));
            startActivity(myIntent);
            pendingAction = 0;

        } else if (!success && pendingAction == 2) {
        } else if (!success && pendingAction == 3) {
        }
        // The PIN screen's result code is forwarded unchanged, and the proxy closes in every case.
        setResult(resultCode);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	Tracer.d("AppLockLauncher", "onCreate");
        super.onCreate(savedInstanceState);
        modeController = new ModeController(getApplicationContext());
        final ConfigManager configManager = ConfigManager.getInstance(this);
        // When activation is required but missing, the activation screen opens and this activity
        // finishes without asking for a PIN, leaving pendingAction as the caller set it.
        if (configManager.isActivationRequired() && !(SettingsStorage.getInstance(this).isActivated())) {
            startActivity(QuaveVexIntents.ACTIVATE_PHONE.createIntent(this));
            finish();
        }
        else {
            // A null or empty stored PIN means none exists yet, so the create flow runs; otherwise
            // the ask-PIN screen gets prompt and button text through the two extras.
            if (TextUtils
                    .isEmpty(SettingsStorage.getInstance(this)
                            .getPin())) {
                // Create pin
                startActivityForResult(
                        QuaveVexIntents.SHOW_CREATE_PIN
                                .createIntent(this), 5);

            }
            else {
                // Ask pin.
                Intent intent = QuaveVexIntents.SHOW_MAIN_MENU_ASK_PIN
                        .createIntent(this);
                intent.putExtra(enterPinExtra, this.getString(R.string.enter_pin));
                intent.putExtra(submitPinExtra, this.getString(R.string.al_btn_enter));
                startActivityForResult(intent, 11);

            }

        }
    }
}
