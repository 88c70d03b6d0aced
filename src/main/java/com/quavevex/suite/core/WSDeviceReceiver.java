/*
 * Device-admin receiver that refreshes DeviceAdminManager state on enable, disable and password
 * change, and counts failed unlock attempts to fire a snapshot broadcast. onEnabled and onDisabled
 * move their work onto BackgroundExecutor, then call handleEnabled or handleDisabled. When admin
 * is removed while the stored settings still report it enabled, a lock broadcast is sent unless
 * the secondary flag is set. The failure count is kept in the "mugshot_shared_prefs" preferences
 * under "wrong_pwd_attempt", so it survives between broadcasts; a successful password and a fired
 * snapshot both reset it to 0.
 */
package com.quavevex.suite.core;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.framework.resources.R;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.managers.DeviceAdminManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

public class WSDeviceReceiver extends DeviceAdminReceiver {
    /**
     * Holds only the count computed during the current onPasswordFailed call; the preference value
     * is what carries the count from one failure to the next.
     */
    private int failedPasswordAttempts = 0;
    public void handleEnabled (Context context, Intent intent) {
        DeviceAdminManager.getInstance(context).refreshState();
    }

    /**
     * StorageSettings still reporting admin enabled at this point means admin was removed while
     * the app expected it on; refreshState runs afterwards in every case so DeviceAdminManager
     * reflects the new state.
     */
    public void handleDisabled (final Context context, final Intent intent) {
        if (StorageSettings.getInstance(context).isDeviceAdminEnabled()) {
            // Device Admin is disabled - lock the phone
            Logger.debug("WSDeviceReceiver", "DeviceAdmin disabled");
            // With the secondary flag set, the lock is skipped and the flag is cleared 2000 ms
            // later, so a later disable without the flag being set again does send the lock.
            if (!CommonPhoneUtils.getSecondaryFlag()) {
                context.sendBroadcast(QuaveVexIntents.DEVICEADMIN_EXECUTE_LOCK.createIntent(context));
            } else {
                BackgroundExecutor.getInstance().postDelayed (new Runnable() {
                    @Override
                    public void run() {
                       Logger.debug("WSDeviceReceiver", "reset the setAppUninstalling");
                       CommonPhoneUtils.setSecondaryFlag(false);
                    }
                }, 2000);
            }
        }
        DeviceAdminManager.getInstance(context).refreshState();
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // Returning null means no warning text is shown to the user before admin is turned off.
        return null;
    }

    @Override
    public void onDisabled(final Context context, final Intent intent) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                handleDisabled(context, intent);
            }
        });
    }

    @Override
    public void onEnabled(final Context context, final Intent intent) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                handleEnabled(context, intent);
            }
        });
    }

    @Override
    public void onPasswordChanged(Context context, Intent intent) {
        // isPasswordSet is queried only when admin is active and debug logging is on, since its
        // result is used only for the log line.
        if (DeviceAdminManager.getInstance(context).isAdminActive() && Logger.isLoggable("WSDeviceReceiver", Log.DEBUG)) {
            Logger.debug("WSDeviceReceiver", "isPasswordSet " + DeviceAdminManager.getInstance(context).isPasswordSet());
        }
        if (Logger.isLoggable("WSDeviceReceiver", Log.DEBUG)) {
            Logger.debug("WSDeviceReceiver", "Intent " + intent.getAction());
        }
        DeviceAdminManager.getInstance(context).refreshState();
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent) {
        int maxAttempts = 0;
        Logger.debug ("WSDeviceReceiver", "on Password Failed");
        LicenseManager lm = new LicenseManagerDelegate(context);
        // Three gates must pass before counting: the mugshot feature licensed, the capture-camera
        // toggle on when that option is visible in settings, and mugshot enabled in storage; any
        // failing gate returns without touching the stored count.
        if (!lm.isFeatureEnabled(context.getString(R.string.feature_mugshot))) {
            Logger.debug ("WSDeviceReceiver", "mugshot feature not enabled");
            return;
            
        }
        StorageSettings storage = StorageSettings.getInstance(context);
        boolean allowSSInSettings = ConfigManager.getInstance(context).isCaptureCameraVisible();
        // When the capture-camera option is hidden from settings, the user's toggle is not
        // consulted at all.
        if (allowSSInSettings) {
            if (!storage.isCaptureCamEnabled()) {
               Logger.debug("WSDeviceReceiver", "capture camera feature not enabled");
               return;
            }
        }
        if(storage == null || !storage.isMugshotEnabled()) {
            return;
        }
        final SharedPreferences prefs = context.getSharedPreferences ("mugshot_shared_prefs", Context.MODE_PRIVATE);
        int prev_fail_count = prefs.getInt("wrong_pwd_attempt", 0);
        failedPasswordAttempts = prev_fail_count + 1;
        
        // The threshold comes from the user's setting when the option is visible, otherwise from
        // the MUGSHOT_WRONG_PWD_ATTEMPT configuration value.
        if (allowSSInSettings) {
            maxAttempts = storage.getMugshotWrongPwdAttempts();
        } else {
            ConfigManager cm = ConfigManager.getInstance(context);
            int attemptFromConfig =
                   cm.getConfigInt(ConfigManager.Configuration.MUGSHOT_WRONG_PWD_ATTEMPT);
            maxAttempts = attemptFromConfig;
        }
        // A threshold of 0 or below becomes 1, so every failure then fires a snapshot.
        if (maxAttempts <= 0) {
            maxAttempts = 1;
        }
        // Example with threshold 3: stored count 1 becomes 2, is below 3 and is stored as 2; on
        // the next failure 2 becomes 3, reaches 3, the snapshot broadcast goes out and the stored
        // count returns to 0.
        if(failedPasswordAttempts >= maxAttempts) {
            final Intent actionIntent = QuaveVexIntents.SNAPSHOT_CLICK.createIntent(context);
            actionIntent.putExtra("CommandInitiatorPrefs", 1);
            context.sendBroadcast(actionIntent);
            if (Logger.isLoggable("WSDeviceReceiver", Log.DEBUG)) {
                Logger.debug("WSDeviceReceiver", "on Password Failed " + maxAttempts + " Time");
            }
            // Reset failed password attempts
            prefs.edit().putInt("wrong_pwd_attempt", 0).commit();
        } else {
            if (Logger.isLoggable("WSDeviceReceiver", Log.DEBUG)) {
                Logger.debug("WSDeviceReceiver", "on Password Failed Attempt " + failedPasswordAttempts);
            }
            // Store the incremented failed attempts counter
            prefs.edit().putInt("wrong_pwd_attempt", failedPasswordAttempts).commit();
        }
    }

    @Override
    public void onPasswordSucceeded(Context context, Intent intent) {
        Logger.debug("WSDeviceReceiver", "on Password Succeeded");;
        // Resetting here means the threshold counts only failures since the last success or the
        // last snapshot.
        final SharedPreferences prefs = context.getSharedPreferences ("mugshot_shared_prefs", Context.MODE_PRIVATE);
        // Reset failed password attempts
        prefs.edit().putInt("wrong_pwd_attempt", 0).commit();
    }
}
