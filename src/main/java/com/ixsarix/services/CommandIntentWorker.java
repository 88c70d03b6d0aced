/*
 * Turns a queued job ID into an explicit broadcast to one of this app's receivers. The ID comes
 * from the work input data and is mapped to a QuaveVexJob. Each handled job builds its intent from
 * the matching QuaveVexIntents entry and addresses it to a fixed receiver class. Any exception
 * while dispatching makes the work report failure.
 */
package com.ixsarix.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zenrivio.android.log.Logger;
import com.zenrivio.commandService.BaseWSWorker;
import com.ixsarix.utils.QuaveVexIntents;
import com.ixsarix.utils.QuaveVexJob;

public class CommandIntentWorker extends BaseWSWorker {

    private static final String logTag = CommandIntentWorker.class.getSimpleName();


    public CommandIntentWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
            // A missing JOB_ID yields -1, which is still passed to getJobById.
            int workID = getInputData().getInt("JOB_ID", -1);
            if (Logger.isLoggable(logTag, 3))
                Logger.debug(logTag, "WorkID = " + workID);

            // This lookup runs before the try block, so an exception thrown here is not turned
            // into a failure result.
            Logger.debug(logTag, "MMSCOMMAND " + QuaveVexJob.getJobById(workID).name());
            try {
                // Jobs with no case here do nothing and the worker still returns success.
                switch (QuaveVexJob.getJobById(workID)) {
                    case ACTION_USER_UPDATE: {
                        Intent blockedInfoIntent = new Intent(QuaveVexIntents.ACTION_USER_UPDATE.createIntent(getApplicationContext()));
                        // Setting the component sends the broadcast only to this named receiver in
                        // the app's own package, not to every receiver matching the action.
                        blockedInfoIntent.setComponent(new ComponentName(getApplicationContext().getPackageName(), "com.ixsarix.core.receiver.UserUpdateReceiver"));
                        getApplicationContext().sendBroadcast(blockedInfoIntent);
                        Logger.debug(logTag, "MMSCOMMAND " + QuaveVexJob.getJobById(workID).name() + " Broadcasted");
                        break;
                    }

                    case CHECK_SUBSCRIPTION: {
                        Intent blockedInfoIntent = new Intent(QuaveVexIntents.CHECK_SUBSCRIPTION.createIntent(getApplicationContext()));
                        blockedInfoIntent.setComponent(new ComponentName(getApplicationContext().getPackageName(), "com.ixsarix.core.receiver.CheckSubscriptionReceiver"));
                        getApplicationContext().sendBroadcast(blockedInfoIntent);
                        Logger.debug(logTag, "MMSCOMMAND " + QuaveVexJob.getJobById(workID).name() + " Broadcasted");
                        break;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                // Any exception from building or sending the broadcast ends the work as failed
                // rather than crashing the worker.
                return ListenableWorker.Result.failure();
            }
            return ListenableWorker.Result.success();
        }
}
