package com.ixsarix.taskScheduler;

import android.content.Context;

import com.zenrivio.commandService.CommandServiceCallback;
import com.zenrivio.commands.Commands;

/** Asks the server for a client update (CLU command). */
public class ClientUpdateTask extends SchedulerTask {

    public ClientUpdateTask(Context context, CommandServiceCallback callback) {
        super(context, callback);
    }

    @Override
    public void execute() {
        sendCommand(Commands.CLU.toString());
    }
}
