package com.zenrivio.commandService;

import android.app.job.JobParameters;

/**
 * The scheduler job as its tasks see it: an operation a task starts keeps the job running until
 * the task ends it; the last one ends the job.
 */
public class ServiceCallback extends CommandServiceCallback {

    private final CommandJobServiceBase service;
    private final JobParameters params;

    public ServiceCallback(CommandJobServiceBase service, JobParameters params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public void operationStart(String tag, String message) {
        service.operationStart(tag, message);
    }

    @Override
    public void operationEnded(String tag, String message) {
        service.operationEnded(tag, message, params);
    }
}
