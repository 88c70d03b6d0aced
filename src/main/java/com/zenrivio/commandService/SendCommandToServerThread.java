package com.zenrivio.commandService;

import android.app.job.JobParameters;
import android.content.Context;

import androidx.work.Data;

import com.zenrivio.android.debug.Logger;
import com.ixsarix.core.JobServiceCallback;
import com.ixsarix.core.OperationTracker;
import com.ixsarix.core.ServiceCallback;

/**
 * Sends the commands queued on one {@link ServerInterface} to the server, then tells the worker
 * that started it that this operation has ended.
 */
public class SendCommandToServerThread extends Thread {

    private static final String TAG = "SendCommandToServerThread";

    private final ServerInterface serverInterface;
    private final Context context;
    private final OperationTracker tracker;
    private final Data data;

    public SendCommandToServerThread(ServerInterface serverInterface, Context context, OperationTracker tracker, Data data) {
        super(TAG);
        this.serverInterface = serverInterface;
        this.context = context.getApplicationContext();
        this.tracker = tracker;
        this.data = data;
    }

    /** For a service: the end is told to the service's callback. */
    public SendCommandToServerThread(ServerInterface serverInterface, Context context, final ServiceCallback callback) {
        this(serverInterface, context, new OperationTracker() {
            @Override
            public void operationStart(String tag, String msg) {
                callback.operationStart(tag, msg);
            }

            @Override
            public void operationEnded(String tag, String msg, Data data) {
                callback.operationEnded(tag, msg);
            }
        }, Data.EMPTY);
    }

    /** For a job: the end is told to the job service's callback with the job's parameters. */
    public SendCommandToServerThread(ServerInterface serverInterface, Context context, final JobServiceCallback callback,
            final JobParameters jobParameters) {
        this(serverInterface, context, new OperationTracker() {
            @Override
            public void operationStart(String tag, String msg) {
                callback.operationStart(tag, msg);
            }

            @Override
            public void operationEnded(String tag, String msg, Data data) {
                callback.operationEnded(tag, msg, jobParameters);
            }
        }, Data.EMPTY);
    }

    /** Sends on the calling thread. */
    public void execute() {
        run();
    }

    @Override
    public void run() {
        try {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "sending queued commands");
            }
            serverInterface.send();
        } catch (Exception e) {
            Logger.error(TAG, "sending commands failed", e);
        } finally {
            tracker.operationEnded(TAG, "send cmds to server", data);
        }
    }
}
