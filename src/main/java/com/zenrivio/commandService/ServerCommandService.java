/*
 * An intent-driven counterpart of the job-based command sender. For the send-commands action, it
 * drains BaseWSWorker's shared command queue on a background task, starting one
 * SendCommandToServerThread per queued item with the application context and this service as
 * callback. Any other action is ignored.
 */
package com.zenrivio.commandService;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.BackgroundTask;
import com.zenrivio.android.logging.Logger;
import com.ixsarix.core.ServiceCallback;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.NoSuchElementException;

public class ServerCommandService extends CommandIntentServiceBase implements ServiceCallback
{
    @Override
    public IBinder onBind(Intent arg0)
    {
        // Binding is not supported; the service is driven only through intents handled in
        // handleRequest.
        return null;
    }

    @Override
    protected void handleRequest(Intent intent)
    {
    	QuaveVexIntents action = QuaveVexIntents.fromString(intent.getAction());
        switch (action) {
            case SEND_CMDS_TO_SERVER:
                final Context context = getApplicationContext();
                // Captured as a final local so the anonymous task can pass this service to each
                // sending thread as its callback.
                final ServiceCallback obj = this;
                BackgroundExecutor.execute(new BackgroundTask("Command", "launch send") {
                    @Override
                    public void run() {
                        // Checking isEmpty and then calling remove is not atomic, so the queue may
                        // empty in between. remove then throws NoSuchElementException, which
                        // breaks the loop. Other exceptions are logged and the loop checks the
                        // queue again.
                        while (!BaseWSWorker.mSendCommandToServerSIQueue.isEmpty()) {
                            try {
                                operationStart("ServerCommandService", "send cmds to server");
                                new SendCommandToServerThread(
                                        BaseWSWorker.mSendCommandToServerSIQueue.remove(),
                                        context, obj).start();
                            } catch(Exception e) {
                                Logger.error("ServerCommandService", "Exception thrown in creating SendCommandToServerThread", e);
                                if (e instanceof NoSuchElementException) {
                                    break;
                                }
                            }
                        }
                    }
                });
                break;
            default:
                // do nothing
                break;
        }
    }
}
