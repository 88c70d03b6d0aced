package com.ixsarix.core.services;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.utils.JobScheduler;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.QuaveVexJob;

/**
 * Starts the suite's background work once the app is up: the filtering and monitoring work runs
 * while the app is activated.
 */
public class ServiceStarter {
    private static final String TAG = "ServiceStarter";

    private final Context context;

    public ServiceStarter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        if (!DataStorage.getInstance(context).isActivated()) {
            Logger.debug(TAG, "not activated, nothing to start");
            return;
        }
        JobScheduler.scheduleWork(context, FilterAndMonitoringWorker.class, QuaveVexJob.MONITORING_SERVICE.getId(),
                0, false, false, ExistingWorkPolicy.REPLACE, null);
    }
}
