/*
 * A job service that handles the send-commands job by draining BaseWSWorker's shared command queue
 * on a background task. It starts one SendCommandToServerThread per queued item and passes each
 * thread the application context, this service as callback and the job parameters. Other job ids
 * fall through without work. handleRequest returns true once the switch completes, and onStopJob
 * returns false.
 */
package com.zenrivio.commandService;

import android.app.job.JobParameters;
import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.BackgroundTask;
import com.zenrivio.android.logging.Logger;
import com.ixsarix.core.JobServiceCallback;
import com.ixsarix.utils.QuaveVexJob;

import java.util.NoSuchElementException;

public class ServerCommandJobService extends CommandJobServiceBase implements JobServiceCallback {
	private static final String TAG = "ServerCommandJobService";

	@Override
	protected boolean handleRequest(JobParameters jobParameters) {
		QuaveVexJob action = QuaveVexJob.fromId(jobParameters.getJobId());
        switch (action) {
            case SEND_CMDS_TO_SERVER:
                final Context context = getApplicationContext();
                // Captured as a final local so the anonymous task can hand this service to each
                // thread as its callback.
                final JobServiceCallback obj = this;
                BackgroundExecutor.execute(new BackgroundTask("Command", "launch send") {
                    @Override
                    public void run() {
                        // isEmpty and remove are separate calls, so another consumer can empty the
                        // queue between them. remove then throws NoSuchElementException, which
                        // ends the loop. Any other exception is only logged, and the loop goes
                        // back to the emptiness check.
                        while (!BaseWSWorker.mSendCommandToServerSIQueue.isEmpty()) {
                            try {
                                operationStart(TAG, "send cmds to server");
                                new SendCommandToServerThread(
                                        BaseWSWorker.mSendCommandToServerSIQueue.remove(),
                                        context, obj, jobParameters).start();
                            } catch(Exception e) {
                                Logger.error(TAG, "Exception thrown in creating SendCommandToServerThread", e);
                                if (e instanceof NoSuchElementException) {
                                    break;
                                }
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
        return true;
	}
	
	@Override
	public boolean onStopJob(JobParameters jobParameters) {
		// Returning false tells the job scheduler not to reschedule this job when it is stopped
		// early.
		return false;
	}
}
