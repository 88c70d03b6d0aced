package com.zenrivio.commandService;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;

import java.util.Queue;

/**
 * Base of the command job services: each started job is handed to {@link #handleRequest}; work
 * that goes on after it returns is bracketed by {@link #operationStart} and
 * {@link #operationEnded}, and the job is reported finished when its last operation ends.
 */
public abstract class CommandJobServiceBase extends JobService {
    private int runningOperations = 0;

    /** The commands waiting to be run, shared with the command workers. */
    protected static final Queue<Command> mExecuteCommandQueue = BaseWSWorker.mExecuteCommandQueue;

    /**
     * Handles the job; true means that work goes on in the background and the job is finished
     * through {@link #operationEnded}.
     */
    protected abstract boolean handleRequest(JobParameters params);

    @Override
    public boolean onStartJob(JobParameters params) {
        return handleRequest(params);
    }

    public synchronized void operationStart(String tag, String description) {
        runningOperations++;
        Logger.d(tag, "operation started: " + description + " (" + runningOperations + " running)");
    }

    public void operationEnded(String tag, String description, JobParameters params) {
        boolean last;
        synchronized (this) {
            runningOperations = Math.max(0, runningOperations - 1);
            last = runningOperations == 0;
        }
        Logger.d(tag, "operation ended: " + description);
        if (last) {
            jobFinished(params, false);
        }
    }
}
