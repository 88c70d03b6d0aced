/*
 * Background worker tied to the Safe Wifi VPN feature that also listens for connectivity changes.
 * doWork reads the PartnerVpnManager singleton and, only when the ESAFE_WIFI component is enabled,
 * logs whether the VPN is already initialized. It returns failure only if an exception is thrown.
 * The operation start and end callbacks hand off to BaseWSWorker first and then log. When an
 * operation ends, all of this app's notifications are cleared. A connectivity change runs
 * ConnectivityChangeHandler only when the new status is connected.
 */
package com.zenrivio.verizon.vpn.services.jobScheduler;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.Data;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.commandService.BaseWSWorker;
import com.zenrivio.partner.PartnerVpnManager;
import com.zenrivio.verizon.vpn.handlers.ConnectivityChangeHandler;
import com.zenrivio.wsstorage.MSSComponentConfig;

public class ConnectivitySchedulerWorkerService extends BaseWSWorker implements ConnectivityListener {

    private static final String logTag = ConnectivitySchedulerWorkerService.class.getSimpleName();

    public ConnectivitySchedulerWorkerService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public void onStopped () {
        super.onStopped ();
    }

    @Override
    public void operationStart(String componentName, String operationName) {
        super.operationStart(componentName, operationName);
        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.d(logTag, "VPN Service on Ops started");
        }
    }

    @Override
    public void operationStart(String componentName, String operationName, int timeoutInSeconds) {
        super.operationStart(componentName, operationName, timeoutInSeconds);
        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.d(logTag, "VPN service on Ops started");
        }
    }

    @Override
    public void operationEnded(String componentName, String operationName, Data operationState) {
        super.operationEnded(componentName, operationName, operationState);
        Logger.d(logTag, "VPN service operation ended");
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // cancelAll removes every notification this app has posted, not only the ones posted
            // for VPN.
            notificationManager.cancelAll();
        }

        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.d(logTag, "Safe Wifi app is killed");
        }
    }
    @Override
    public void onNetworkConnectionChanged(boolean status) {
        // A false status, meaning disconnected, skips the handler and is only logged below.
        if(status) {
            //Connectivity change handling
            final ConnectivityChangeHandler mHandler = new ConnectivityChangeHandler(getApplicationContext());
            mHandler.handle();
        }

        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.d(logTag, "on network connection changed"+status);
        }
    }


    @Override
    public ListenableWorker.Result doWork() {
        if ((Logger.isLoggable(logTag, Log.DEBUG))) {
            Logger.d(logTag, "workManager Service Startedwork Manager Service is getting printed");
        }
        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.d(logTag, "Work manager Service created");
        }
        try {
            PartnerVpnManager vpnManager = PartnerVpnManager.getInstance(getApplicationContext());
            // With the feature disabled, nothing is checked and the work still succeeds.
            if (MSSComponentConfig.ESAFE_WIFI.isEnabled (getApplicationContext())) {
                if (!vpnManager.isInitialized()) {
                    Logger.d(logTag, "Initializing VPN");
                } else {
                    Logger.d(logTag, "VPN is Initialized");
                }
            }

        } catch (Exception e) {
            e.printStackTrace ();
            return ListenableWorker.Result.failure();
        }
        return ListenableWorker.Result.success();

    }
}
