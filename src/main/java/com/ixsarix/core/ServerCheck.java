package com.ixsarix.core;

import android.app.job.JobParameters;
import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.commandService.CommandJobServiceBase;
import com.ixsarix.dataStorage.DataStorage;

/**
 * Base of the checks a command job hands its job to: on a background thread it sends one command
 * to the server and ends the job's operation when the server has answered or the send failed.
 */
abstract class ServerCheck extends Thread implements CommandResponseListener {
    protected final DataStorage storage;
    protected final Context context;
    private final CommandJobServiceBase service;
    private final JobParameters params;
    private final WSCommandCallback callback;

    ServerCheck(DataStorage storage, Context context, CommandJobServiceBase service, JobParameters params) {
        this.storage = storage;
        this.context = context.getApplicationContext();
        this.service = service;
        this.params = params;
        this.callback = null;
    }

    ServerCheck(DataStorage storage, Context context, WSCommandCallback callback) {
        this.storage = storage;
        this.context = context.getApplicationContext();
        this.service = null;
        this.params = null;
        this.callback = callback;
    }

    /** The command token sent to the server. */
    protected abstract String token();

    /** Adds the fields of the command before it is sent. */
    protected void fill(Command command) {
    }

    @Override
    public void run() {
        try {
            CommandManager manager = CommandManager.getInstance(context);
            Command command = manager.createCommand(token());
            fill(command);
            manager.sendCommand(command, this);
        } catch (Exception e) {
            Logger.e(getClass().getSimpleName(), "send failed", e);
            finish();
        }
    }

    @Override
    public void onResponse(Command[] commands, String reply) {
        finish();
    }

    @Override
    public void onError(Command[] commands, int code) {
        Logger.d(getClass().getSimpleName(), "server error " + code);
        finish();
    }

    private void finish() {
        if (service != null && params != null) {
            service.operationEnded(getClass().getSimpleName(), token(), params);
        } else if (callback != null) {
            callback.operationEnded(getClass().getSimpleName(), token());
        }
    }
}
