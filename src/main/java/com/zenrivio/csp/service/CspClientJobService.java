/*
 * Runs the pending task queue from a JobScheduler job. onStartJob starts a worker thread and
 * returns true, so the job stays active until the worker calls jobFinished. The worker initializes
 * the core, lets modules set up their tasks, then executes the next task. A false initialization
 * result or a caught exception asks the system to reschedule.
 */
package com.zenrivio.csp.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import androidx.annotation.RequiresApi;

import com.zenrivio.csp.internal.base.CspCoreService;
import com.zenrivio.csp.internal.base.CspInitializer;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.scheduler.CspTaskScheduler;

/**
 * A service to generate job to run next available/pending task
 * if any high priority task.
 *
 */

@RequiresApi(api = 21)
public class CspClientJobService extends JobService {

    private final String TAG = CspClientJobService.class.getSimpleName();

    public final class ExecuteNextTaskRunnable implements Runnable {
        private JobParameters params;
        private CspClientJobService service = CspClientJobService.this;

        public ExecuteNextTaskRunnable(JobParameters params) {
            super();
            this.params = params;
        }

        @Override
        public final void run() {
            // Stays true unless every step completes, so a false initialize() result or a caught
            // exception ends with jobFinished(params, true).
            boolean needReschedule = true;
            try {
                try {
                    if (CspInitializer.getInstance(service.getApplicationContext()).initialize()) {
                        Tracer.i(TAG, "CspInitialization successful. Proceeding with Send module "
                                + "receivers to init tasks if any");
                        CspCoreService.getInstance(service.getApplicationContext())
                                .initModuleTask();
                        Tracer.i(TAG, "initModuleTask done. Going to executeNextTask");
                        CspTaskScheduler.getInstance(service.getApplicationContext())
                                .executeNextTask(service.getApplicationContext());
                        Tracer.i(TAG, "ExecuteNextTask over. "
                                + "Leaving wake lock from onStartJob by called jobFinished");
                        needReschedule = false;
                    } else {
                        Tracer.i(TAG, "CspInitialization not successful. "
                                + "Skipping executingNextAvailable task");
                    }
                } catch (Exception e) {
                    Tracer.e(TAG, "Exception in onHandleIntent :" + e.getMessage());
                }
            } catch (Throwable t) {
                // Unexpected failure: finish without asking for a reschedule
                service.jobFinished(params, false);
                // Only throwables that are not Exceptions, such as Errors, reach here, since the
                // inner catch takes every Exception. The job is closed first so it does not stay
                // open, then the throwable propagates.
                throw t;
            }
            service.jobFinished(params, needReschedule);
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Tracer.i(TAG, "execute next task if any");
        // Work runs on a separate thread because JobService callbacks are delivered on the main
        // thread.
        new Thread(new ExecuteNextTaskRunnable(params)).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Tracer.i(TAG, "onStopJob called!");
        // Returning true asks JobScheduler to reschedule the job when the system stops it early.
        return true;
    }

}
