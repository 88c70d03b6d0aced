package com.ixsarix.core;

import android.app.job.JobParameters;

/**
 * A job service that counts its running operations; the job ends when its last operation ends.
 */
public interface JobServiceCallback {

    void operationStart(String tag, String message);

    void operationEnded(String tag, String message, JobParameters jobParameters);
}
