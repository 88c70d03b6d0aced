package com.telteno.ufo.scanner.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.telteno.ufo.FsAccessibilityService;
import com.telteno.ufo.util.Logger;

/**
 * The periodic idle scan: while a scan manager is attached, it queues the idle scan of all files
 * unless one is already queued.
 */
public final class IdleWorker extends Worker {

    public IdleWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        FsAccessibilityService manager = ScanWorkers.get();
        if (manager == null) {
            return Result.success();
        }
        if (!manager.hasIdleScanAll()) {
            Logger.log("Ultralight", "Periodic idle scan run");
            manager.startIdleScanAll();
        }
        return Result.success();
    }
}
