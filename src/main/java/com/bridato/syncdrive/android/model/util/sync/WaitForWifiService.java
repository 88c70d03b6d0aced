/*
 * Keeps a started service alive while a backup waits for WiFi, and starts that backup once WiFi is
 * reachable. A stored "waiting_for_wifi" flag drives everything: onStartCommand registers with
 * Reachability only while the flag is set, and the reachable callback clears it and starts the
 * backup. It then calls stopSelf, which runs onDestroy and unregisters the listener. The
 * mListening field ties registration to unregistration so that each happens at most once for an
 * instance.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.features.backup.BackupParameter;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.ReachabilityObserving;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class WaitForWifiService extends InjectedService
        implements Constants, ReachabilityObserving {

    private static final String TAG = "WaitForWifiService";

    @Inject
    Log mLog;

    @Inject
    SyncUtils mSyncUtils;

    @Inject
    CloudBackUpManager cloudBackUpManager;

    @Inject
    PreferencesEndPoint mPreferencesEndPoint;

    @Inject
    Reachability reachability;

    /**
     * Set on register and cleared on unregister, so repeated start commands don't register twice
     * and onDestroy unregisters only what was registered; volatile makes each write visible to
     * other threads reading it.
     */
    volatile boolean mListening;

    /**
     * Backup flags stored alongside the waiting state; 0 is used when none were saved.
     */
    private int getFlags() {
        return mPreferencesEndPoint.getIntPreference("waiting_for_wifi_flags", 0);
    }

    private boolean isAppWaitingForWifi() {
        return mPreferencesEndPoint.getBooleanPreference("waiting_for_wifi");
    }

    private void onWifiReachable() {
        if (isAppWaitingForWifi()) {
            // The callback is not taken as proof by itself, so WiFi reachability is checked again
            // before any work starts.
            if (reachability.isReachable("WiFi")) {
                mLog.d(TAG, "onConnected: App is waiting for WiFi + WiFi is connected. Starting backup, canceling the waiting state. #WFW");
                // The flag is cleared before the backup starts, so any later start command or
                // callback sees no pending wait and just stops the service.
                mPreferencesEndPoint.saveBooleanPreference("waiting_for_wifi", false);
                cloudBackUpManager.start(getApplicationContext(), new BackupParameter.Builder()
                        .setFlags(getFlags())
                        .build());
                // Stopping leads to onDestroy, which unregisters the reachability listener.
                this.stopSelf();
            } else {
                mLog.d(TAG, "onConnected: App is waiting for WiFi, but WiFi is NOT connected. Waiting... #WFW");
            }
        } else {
            mLog.d(TAG, "onConnected: App is NOT waiting for WiFi, stopSelf(). #WFW");
            // Nothing is pending, so the service has no reason to keep running.
            this.stopSelf();
        }
    }

    private void onWifiUnreachable() {
        mLog.d(TAG, "onDisconnected: Ignoring #WFW");
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Binding is not supported; the service is only used through start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        mLog.d(TAG, "onDestroy #WFW");
        // Unregister only if onStartCommand registered; a service stopped at once never listened.
        if (mListening) {
            mLog.d(TAG, "onDestroy: Unregistering listener #WFW");
            mListening = false;
            reachability.unregister(this);
        } else {
            mLog.d(TAG, "onDestroy: Not listening #WFW");
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent,
                              final int flags,
                              final int startId) {
        // The flag is re-read on every start, so a stale start after the backup began stops the
        // service instead of listening.
        if (isAppWaitingForWifi()) {
            if (!mListening) {
                mLog.d(TAG, "onStartCommand: App is waiting for WiFi, starting listening... #WFW");
                mListening = true;
                reachability.register(this);
            } else {
                mLog.d(TAG, "onStartCommand: App is waiting for WiFi, already listening... #WFW");
            }
            // START_STICKY asks the system to recreate the service if it is killed while still
            // waiting.
            return START_STICKY;
        } else {
            mLog.d(TAG, "onStartCommand: App is NOT waiting for WiFi, stopSelf(). #WFW");
            this.stopSelf();
        }
        // Only reached through the not-waiting branch above.
        return START_NOT_STICKY;
    }

    @Override
    @NonNull
    public String getReachableNetworkType() {
        // Tells Reachability which network type this observer waits for.
        return "WiFi";
    }

    @Override
    public void networkIsReachable(@NonNull final Reachability reachability) {
        onWifiReachable();
    }

    @Override
    public void networkIsUnreachable(@NonNull final Reachability reachability) {
        onWifiUnreachable();
    }
}
