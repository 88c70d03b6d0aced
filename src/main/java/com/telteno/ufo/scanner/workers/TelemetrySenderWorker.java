package com.telteno.ufo.scanner.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.telteno.ufo.SettingsStore;
import com.telteno.ufo.contentprovider.ScanDataStore;
import com.telteno.ufo.util.Logger;

/**
 * The periodic telemetry run: while telemetry upload (ULSETT_a5) is on, it hands the status of
 * the latest scan job to the service log, the sink that the client's log callback receives.
 */
public final class TelemetrySenderWorker extends Worker {

    public TelemetrySenderWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        if (!SettingsStore.getInstance(getApplicationContext()).getBoolean("ULSETT_a5")) {
            return Result.success();
        }
        String status = ScanDataStore.getInstance(getApplicationContext()).getLastJobStatus();
        Logger.info("Telemetry", status);
        return Result.success();
    }
}
