/*
 * Base for WorkManager workers that counts in-flight operations under a lock and holds two
 * process-wide queues: one of commands to execute and one of ServerInterface objects waiting to be
 * sent. Callers raise the count with operationStart and lower it with operationEnded. After each
 * end, operationEnded checks whether the count has reached zero and logs whether work would stop
 * or a new request keeps it going. The static add methods may be called from any thread before a
 * worker runs.
 */
package com.zenrivio.commandService;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenrivio.android.debug.Logger;
import com.zenrivio.command.Command;
import com.ixsarix.core.OperationTracker;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class BaseWSWorker extends Worker implements OperationTracker {
    public static final String TAG = "BaseWSWorker";
    /**
     * Static, so every worker instance and every caller share one queue; ConcurrentLinkedQueue
     * lets producers add while a worker drains it without extra locking, and it rejects null
     * elements.
     */
    protected static ConcurrentLinkedQueue<Command> mExecuteCommandQueue = new ConcurrentLinkedQueue<>();
    protected static ConcurrentLinkedQueue<ServerInterface> mSendCommandToServerSIQueue = new ConcurrentLinkedQueue<ServerInterface>();
    Object syncObject = new Object(); 
    /**
     * Guarded by syncObject and kept per instance, unlike the static queues.
     */
    private int nOperationCount = 0; 
    /**
     * Volatile, so a write made on another thread is visible when checkForStopConditionAndStop
     * reads it.
     */
    protected volatile boolean mbNewServiceReq = false;
    

    public BaseWSWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public void operationStart(String tag, String msg) {
        operationStart(tag, msg, 1);
    }

    public void operationStart(String tag, String msg, int count) {
        synchronized (syncObject) {
            // Any count may be added at once; a batch of three is one call with count 3.
            nOperationCount += count;
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(tag, "Starting Operations " + msg + " " + count + ". Total Operations = " + nOperationCount);
            }
        }
    }

    @Override
    public void operationEnded(String tag, String msg, Data data) {

        synchronized (syncObject) {
            // Always lowers the count by one, whatever count the matching start used, so
            // operationStart(tag, msg, 3) needs three operationEnded calls to return to zero.
            nOperationCount--;
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(tag, "Ending Operation " + msg + ". Remaining Operations = " + nOperationCount);
                // A negative count, from more ends than starts, is only reported, and only when
                // debug logging for TAG is on.
                if (nOperationCount < 0) {
                    Logger.debug(tag, "nOperationCount = " + nOperationCount + "Something wrong !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                }
            }

        }
        // Called after the lock is released, and it takes syncObject again, so another thread may
        // start an operation in between and the check then sees the newer count.
        checkForStopConditionAndStop(tag, data);
    }

    // Only logs whether all operations have ended; nothing is stopped here.
    protected void checkForStopConditionAndStop(String tag, Data data) {
        synchronized (syncObject) {
            if (nOperationCount == 0) {
                if (!mbNewServiceReq) {
                    Logger.debug(tag, "Stopping Work after all Operations ended");
                } else {
                    Logger.debug(tag, "NOT STOPPING Work. New Work Operation req has come in!");
                }
            }
        }
    }

    public static void addCommandToExecute(Command command) {
        mExecuteCommandQueue.add(command);
    }

    public static void registerServerInterfaceObject(ServerInterface clsIntf) {
        mSendCommandToServerSIQueue.add(clsIntf);
    }
}
