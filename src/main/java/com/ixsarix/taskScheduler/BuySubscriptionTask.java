package com.ixsarix.taskScheduler;

import android.content.Context;

import com.zenrivio.commandService.CommandServiceCallback;
import com.ixsarix.commands.BuySubscriptionCommand;

/** Sends the prepared buy-subscription (BS) command to the server. */
public class BuySubscriptionTask extends SchedulerTask {

    private final BuySubscriptionCommand command;

    public BuySubscriptionTask(Context context, CommandServiceCallback callback, BuySubscriptionCommand command) {
        super(context, callback);
        this.command = command;
    }

    @Override
    public void execute() {
        if (command != null) {
            sendCommand(command);
        }
    }
}
