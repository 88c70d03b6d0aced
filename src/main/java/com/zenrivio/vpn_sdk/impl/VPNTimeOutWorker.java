/*
 * Background WorkManager job that stops a VPN attempt found in CONNECTING or ERROR when the job
 * runs. The constructor takes the manager from VPNManagerImpl.getInstance. doWork reads the
 * connection status, calls stopVpn and reports success only in those two states, and reports
 * failure otherwise.
 */
package com.zenrivio.vpn_sdk.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;
import com.zenrivio.vpn_sdk.listners.VPNStatusListner;

public class VPNTimeOutWorker extends Worker {

    public VPNManager vpnManager = null;

    public VPNTimeOutWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // The manager is fetched once per worker instance, at construction.
        vpnManager = VPNManagerImpl.getInstance(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        if (Tracer.isLoggable("TbSdkLogs", 4)) {
            Tracer.d("TbSdkLogs", "WorkerdoWork");
        }
        if (vpnManager != null && (vpnManager.getCurrentConnectionStatus() ==
                VPNStatusListner.ConnectionStatus.CONNECTING
                || vpnManager.getCurrentConnectionStatus() ==
                VPNStatusListner.ConnectionStatus.ERROR)) {
            if (Tracer.isLoggable("TbSdkLogs", 4)) {
                Tracer.d("TbSdkLogs", "WorkerstopVpn");
            }
            vpnManager.stopVpn();
            return Result.success();
        }
        // Failure means nothing was stopped, and WorkManager does not retry work that returned
        // failure.
        return Result.failure();
    }
}
