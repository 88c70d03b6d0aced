package com.zenrivio.commandService;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.core.ServiceCallback;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Launches the command service so that the queued server commands are sent; the launch is told to
 * the callback as one operation.
 */
public class CommandServiceLauncher {

    private static final String TAG = "CommandServiceLauncher";

    private final Context mContext;
    private final ServiceCallback mCallback;

    public CommandServiceLauncher(Context context, boolean sendNow, ServiceCallback callback) {
        mContext = context.getApplicationContext();
        mCallback = callback;
        if (sendNow) {
            launch();
        }
    }

    /** Starts the command service with the send request; false when the system refused it. */
    public boolean launch() {
        if (mCallback != null) {
            mCallback.operationStart(TAG, "launch command service");
        }
        try {
            Intent intent = QuaveVexIntents.SEND_CMDS_TO_SERVER.createIntent(mContext);
            intent.setClass(mContext, ServerCommandService.class);
            return mContext.startService(intent) != null;
        } catch (RuntimeException e) {
            Logger.warn(TAG, "command service not started", e);
            return false;
        } finally {
            if (mCallback != null) {
                mCallback.operationEnded(TAG, "launch command service");
            }
        }
    }
}
