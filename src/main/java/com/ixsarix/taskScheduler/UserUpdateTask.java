package com.ixsarix.taskScheduler;

import android.content.Context;

import com.zenrivio.commandService.CommandServiceCallback;
import com.zenrivio.commands.Commands;

/** Sends the user-update (UU) command to the server. */
public class UserUpdateTask extends SchedulerTask {

    public UserUpdateTask(Context context, CommandServiceCallback callback) {
        super(context, callback);
    }

    @Override
    public void execute() {
        sendCommand(Commands.UU.toString());
    }
}
