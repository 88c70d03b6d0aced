/*
 * Runs one WorkManager pass that initializes the core, lets modules set up their tasks and
 * executes the next scheduled task. It asks WorkManager to retry when initialization fails or any
 * step throws an Exception.
 */
package com.zenrivio.csp.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenrivio.csp.internal.base.CspCoreService;
import com.zenrivio.csp.internal.base.CspInitializer;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.scheduler.CspTaskScheduler;

public class CspWorkManagerBackgroundTask extends Worker {
    private static final String TAG = "CspWorkManagerBackgroundTask";

    public CspWorkManagerBackgroundTask(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Tracer.i(TAG, "Inside dowork()");

        // Result.retry makes WorkManager run this work again later under its backoff policy, while
        // success ends it.
        boolean status = new InitAndExecuteTask().initAndExecute();
        Tracer.i(TAG, "work completed with status : " + status);
        if (status) {
            return Result.success();
        } else {
            return Result.retry();
        }
    }

    /**
     * An inner class, so it reaches the worker's application context through the enclosing
     * instance.
     */
    public final class InitAndExecuteTask {
        private CspWorkManagerBackgroundTask parent;

        public InitAndExecuteTask() {
            parent = CspWorkManagerBackgroundTask.this;
        }

        /**
         * The steps run in order, and only after initialize() returns true. The status becomes
         * true only when all three complete; an Exception in any step is logged and leaves it
         * false.
         */
        public final boolean initAndExecute() {
            boolean status = false;
            try {
                CspInitializer cspInitializer = CspInitializer.getInstance(parent.getApplicationContext());
                if (cspInitializer.initialize()) {
                    Tracer.i(TAG, "CspInitialization successful. Proceeding with Send module receivers to init tasks if any");
                    CspCoreService cspService = CspCoreService.getInstance(parent.getApplicationContext());
                    cspService.initModuleTask();
                    Tracer.i(TAG, "initModuleTask done. Going to executeNextTask");

                    CspTaskScheduler taskScheduler = CspTaskScheduler.getInstance(parent.getApplicationContext());
                    taskScheduler.executeNextTask(parent.getApplicationContext());
                    Tracer.i(TAG, "ExecuteNextTask over.");
                    status = true;
                } else {
                    Tracer.i(TAG, "CspInitialization not successful. Skipping executingNextAvailable task");
                }
            } catch (Exception e) {
                Tracer.e(TAG, "Exception in onHandleIntent :" + e.getMessage());
            }
            return status;
        }
    }
}
