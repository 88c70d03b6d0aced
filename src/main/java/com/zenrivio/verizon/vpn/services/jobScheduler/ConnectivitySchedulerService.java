/*
 * Keeps a connectivity broadcast receiver registered for as long as this job service lives, and
 * runs ConnectivityChangeHandler each time the network reports connected. onCreate registers the
 * receiver, passing this service as its ConnectivityListener, but only when the ESAFE_WIFI
 * component is enabled. onDestroy unregisters it, and the job callbacks keep the job open
 * meanwhile.
 */
package com.zenrivio.verizon.vpn.services.jobScheduler;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.zenrivio.android.log.Logger;
import com.zenrivio.partner.PartnerManager;
import com.zenrivio.verizon.vpn.handlers.ConnectivityChangeHandler;
import com.zenrivio.wsstorage.MSSComponentConfig;

/**
 * This class extends {@link JobService} and listens for connectivity changes while it runs.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ConnectivitySchedulerService extends JobService implements ConnectivityListener {
    private static final String TAG = ConnectivitySchedulerService.class.getSimpleName();
    /**
     * Stays null unless onCreate registered a receiver; onDestroy checks it to skip unregistering.
     */
    private ConnectivityReceiver receiver = null;

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a connected state triggers the handler; a disconnect is just logged.
        if (isConnected) {
            new ConnectivityChangeHandler(this).handle();
        }
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "on network connection changed" + isConnected);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Service created");
        }
        PartnerManager partnerUtil =
                PartnerManager.getInstance(ConnectivitySchedulerService.this);

        // Checked once at creation, so enabling the component later has no effect until the
        // service is created again.
        if (MSSComponentConfig.ESAFE_WIFI.isEnabled(getApplicationContext())) {

            // Both branches only log; the VPN state does not affect whether the receiver is
            // registered.
            if (!partnerUtil.isVpnInitialized()) {
                Logger.debug(TAG, "Initializing VPN");
            } else {
                Logger.debug(TAG, "VPN is Initialized");
            }
            receiver = new ConnectivityReceiver(ConnectivitySchedulerService.this);
            // Registered on the service context, so it delivers only until onDestroy unregisters
            // it.
            registerReceiver(receiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "Registering a broadcast receiver to for connectivity changes");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            try {
                // unregisterReceiver throws if the receiver is not registered; the catch lets
                // destroy finish anyway.
                unregisterReceiver(receiver);
                receiver = null;
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 6)) {
                    Logger.error(TAG, "Exception caught on as Receiver is not registered" + e.getMessage());
                }
            }
        }
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Service destroyed");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "onStartCommand");
        }
        // If the process is killed, the system will not recreate the service for a plain start.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "onStartJob" + receiver);
        }
        // True tells JobScheduler the work continues; jobFinished is never called, so the job
        // stays active.
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        Logger.debug(TAG, "onStopJob");
        // True asks JobScheduler to reschedule the job after stopping it.
        return true;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        final NotificationManager notm =
                (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        if (notm != null) {
            // Every notification this app has posted is cleared when its task is removed.
            notm.cancelAll();
        }
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Safe Wifi app is killed");
        }
    }
}
