/*
 * Runs a background job selected by the integer "JOB_ID" in the work input data. For the
 * SEND_CMDS_TO_SERVER job, it starts a named task on TaskExecutor that drains
 * mSendCommandToServerSIQueue. Each entry it removes becomes a SendCommandToServerThread, built
 * with the application context, this worker as its OperationTracker, and the same input data, and
 * is then executed. Any other job id falls through to the default case and does nothing.
 */
package com.zenrivio.commandService;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zenrivio.android.concurrent.TaskExecutor;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.android.debug.NamedTask;
import com.ixsarix.core.OperationTracker;
import com.ixsarix.utils.QuaveVexJob;

import java.util.NoSuchElementException;

public class ServerCommandWorker extends BaseWSWorker{


    public ServerCommandWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    private final static String className = ServerCommandWorker.class.getSimpleName();

    @Override
    public ListenableWorker.Result doWork() {
        Data data = getInputData();
        // A missing key yields -1, which is passed to QuaveVexJob.getJobById like any other id,
        // both for the log line and for the switch.
        int jobId = data.getInt("JOB_ID", -1);
        // Level 3 is checked first so the job name lookup and string building happen only when
        // debug logging is on.
        if (Logger.isLoggable(className, 3)) {
            Logger.debug(className, "MMSCOMMAND " + QuaveVexJob.getJobById(jobId).name() + jobId);
        }
        try {

            switch (QuaveVexJob.getJobById(jobId)) {

                case SEND_CMDS_TO_SERVER:
                    {
                        final Context context = this.getApplicationContext();
                        // This is captured here because inside the anonymous NamedTask below,
                        // "this" refers to the task rather than to the worker.
                        final OperationTracker serviceReference = this;
                        TaskExecutor.execute(new NamedTask("Command", "launch send") {
                            public void run() {
                                while (!mSendCommandToServerSIQueue.isEmpty()) {
                                    try {
                                        // This is called once per loop pass, before the next entry
                                        // is removed and its send thread executed.
                                        operationStart(className, "send cmds to server");
                                        (new SendCommandToServerThread(mSendCommandToServerSIQueue.remove(), context, serviceReference, data)).execute();
                                        continue;
                                    } catch (Exception ex) {
                                        Logger.error(className, "Exception thrown in creating SendCommandToServerThread", ex);
                                        // Other exceptions are only logged, and the loop goes back
                                        // to checking whether the queue is empty.
                                        if (ex instanceof NoSuchElementException)
                                            // The queue was emptied between the check and the remove.
                                            return;
                                    }
                                }
                            }
                        });                                           
                    }
                    break;
                default:
                    break;
           }
        } catch (Exception e) {
            e.printStackTrace();
            ListenableWorker.Result.failure();
        }
        // The catch block does not return, so this is the only value doWork returns.
        return ListenableWorker.Result.success();
    }
}
