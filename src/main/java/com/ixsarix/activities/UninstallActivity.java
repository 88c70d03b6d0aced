/*
 * Shows a confirmation screen with OK and Cancel buttons before the app is uninstalled, and
 * decides whether uninstall can go ahead at once or must first pass a PIN prompt or a device-admin
 * lock broadcast. onCreate may drop device admin and close straight away when admin is active but
 * the product is not activated with the secure-phone feature or unlimited mode. OK goes through
 * onClick to one of three paths: an immediate uninstall prompt, a PIN activity started with
 * request code 11, or a direct call into onActivityResult with result 999. The goBackOnCancel flag
 * from the launching intent is shared by cancel, the back key and the dashboard redirect.
 */
package com.ixsarix.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.managers.DeviceAdminManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

public class UninstallActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Set to this activity in onCreate; onActivityResult uses it for the broadcast and the
     * uninstall prompt.
     */
    private Context context = null;
    /**
     * Set in onCreate; onClick reads the PIN feature flag from it.
     */
    StorageSettings wsStorage = null;
    private final String tag = "UninstallActivity";
    private final int retryLimit = 10;
    private final int pollLimit = 10;
    /**
     * Copied from the GO_BACK_ON_CANCEL extra and false when that extra is absent; when true,
     * Cancel skips the dashboard redirect and the back key is passed on.
     */
    private boolean goBackOnCancel = false;

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent data)
    {
        // Code 11 is both the PIN prompt's request code and the value onClick passes when it calls
        // this method directly with a null Intent, so data is never read here; other request codes
        // go to the base class.
        if (arg0 == 11)
        {
            if (arg1 == RESULT_FIRST_USER)
            {
                // The PIN screen returned RESULT_FIRST_USER, so the screen closes without any
                // uninstall step; result codes other than this and 999 leave the screen open.
                finish();
            }
            else if (arg1 == 999)
            {
                // With admin active, a lock broadcast is sent instead of an uninstall prompt;
                // otherwise the system uninstall prompt is shown directly.
                if (DeviceAdminManager.getInstance(getApplicationContext()).isAdminActive())
                {
                	CommonPhoneUtils.setSessionFlag(true);
                	Intent intent = QuaveVexIntents.DEVICEADMIN_EXECUTE_LOCK.createIntent(context);
                	intent.putExtra("isadb", 8);
                	context.sendBroadcast(intent);
                	redirectToOnboardingIfNeeded();
  	 				finish();
                }
                else
                {
                	CommonPhoneUtils.setSessionFlag(true);
                	CommonPhoneUtils.promptUninstall(context);
                	finish();
                }
            }
        }
        else
            super.onActivityResult(arg0, arg1, data);
    }

    private void redirectToOnboardingIfNeeded()
    {
        // Only when the caller did not ask to go back is the dashboard brought forward, with
        // CLEAR_TOP removing activities above it.
        if (!goBackOnCancel)
        {
            startActivity(IntentFactory.createIntent(
                    getApplicationContext(),
                    "mcafee.vzwmms.intent.action.dashboard")
                    .setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    public void onClick(View v)
    {
        if (R.id.uninstallOKBtn == v.getId())
        {
            DeviceAdminManager da = DeviceAdminManager.getInstance(getApplicationContext());
            // Android will not uninstall a package while it is an active device admin, so admin is
            // disabled before the uninstall prompt.
            if (!wsStorage.isPinFeatureEnabled())
            {
                Logger.debug(tag, "ws is disabled (pin feature is disabled)");
                da.disableDeviceAdmin();
                CommonPhoneUtils.promptUninstall(this);
            }
            else if (!da.isAdminActive())
            {
                Logger.debug(tag, "device admin is not enabled");
                startActivityForResult(QuaveVexIntents.SHOW_MAIN_MENU_ASK_PIN.createIntent(getApplicationContext()), 11);
            }
            else
            {
                Logger.debug(tag, "device admin is enabled");
                // No PIN screen is needed here, so the 999 branch of onActivityResult runs
                // synchronously.
                onActivityResult(11, 999, null);            }
        }
        else if (R.id.uninstallCancelBtn == v.getId())
        {
        	// Cancel clears the session flag, then stops the settings processes before leaving.
        	CommonPhoneUtils.setSessionFlag(false);
        	killSettingsProcesses();
            redirectToOnboardingIfNeeded();
            finish();
        }
    }

    private void killSettingsProcesses()
    {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Below API 8, restartPackage is used; on newer levels killBackgroundProcesses is used,
		// and it only affects processes of these packages that are in the background.
		if(Build.VERSION.SDK_INT<8){
			activityManager.restartPackage("com.android.settings");
			activityManager.restartPackage("com.android.packageinstaller");
		}
		else{
			activityManager.killBackgroundProcesses("com.android.settings");
			activityManager.killBackgroundProcesses("com.android.packageinstaller");
		}
    }


    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uninstall);

        context = this;
        
        goBackOnCancel = getIntent().getBooleanExtra("GO_BACK_ON_CANCEL", false);
        wsStorage = StorageSettings.getInstance(context);
        if (DeviceAdminManager.getInstance(getApplicationContext()).isAdminActive())
        {
            boolean isSPFeatureOn = WSFeatureConfig.EMainMenu_SecurePhone.isEnabled(context);
            boolean isUnlimitedProduct = ConfigManager.getInstance(context).isConfigTrue(ConfigManager.Configuration.IS_FREE_UNLIMITED_PRODUCT);
            // The confirmation stays only when activated and either flag is on; for example,
            // activated with both flags off disables admin, prompts uninstall if secure phone is
            // off and goBackOnCancel is true, then finishes.
            if (wsStorage.isActivated() && (isSPFeatureOn || isUnlimitedProduct))
            {
                // do nothing
            }
            else
            {
                Logger.debug(tag,"onCreate device adming set and we are not active or in free mode");
                DeviceAdminManager.getInstance(getApplicationContext()).disableDeviceAdmin();
                if (!isSPFeatureOn)
                {
                    if (goBackOnCancel)
                    {
                        CommonPhoneUtils.promptUninstall(this);
                    }
                }
                // Returning here means the buttons are never looked up or wired.
                finish();
                return;
            }
        }
        
        Button okButton = (Button) findViewById(R.id.uninstallOKBtn);
        Button cancelButton = (Button) findViewById(R.id.uninstallCancelBtn);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Settings and package-installer processes are also stopped when the screen first opens,
        // not only on Cancel.
        killSettingsProcesses();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        // Returns true with no items added here.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back is swallowed unless the caller asked to go back on cancel
            if (!goBackOnCancel)
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
