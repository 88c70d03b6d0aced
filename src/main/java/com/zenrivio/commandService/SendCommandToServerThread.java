package com.zenrivio.commandService;

import android.content.Context;

import androidx.work.Data;

import com.zenrivio.android.debug.Logger;
import com.ixsarix.core.OperationTracker;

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
