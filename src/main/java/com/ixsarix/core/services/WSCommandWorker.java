package com.ixsarix.core.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.commandService.BaseWSWorker;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Worker form of WSCommandService's HANDLE_NEW_REQ: runs the given number of commands waiting in
 * the shared queue (addCommandToExecute).
 */
public class WSCommandWorker extends BaseWSWorker {

    private static final String LOG_TAG = WSCommandWorker.class.getSimpleName();

    public WSCommandWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Data inputData = getInputData();
        int count = inputData.getInt(QuaveVexIntents.HANDLE_NEW_REQ_EXTRA_NUM.toString(), 1);
        operationStart(LOG_TAG, "handle new req");
        for (int i = 0; i < count; i++) {
            Command command;
            synchronized (mExecuteCommandQueue) {
                command = mExecuteCommandQueue.poll();
            }
            if (command == null) {
                break;
            }
            try {
                command.execute();
            } catch (Exception e) {
                Logger.w(LOG_TAG, "command failed", e);
            }
        }
        operationEnded(LOG_TAG, "handle new req", inputData);
        return ListenableWorker.Result.success();
    }
}
