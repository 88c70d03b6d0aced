package com.zenrivio.vsm.mss.commands;

import android.content.Context;

import com.zenrivio.command.Command;
import com.zenrivio.commandService.CommandSender;

/**
 * Base of the security scan's report commands: a command with its context whose values are put
 * under the names of the subclass's key enums.
 */
public abstract class BaseCommand extends Command {

    protected BaseCommand(Context context, String token) {
        super(token);
        this.context = context;
    }

    /** Puts the value under the key's name. */
    protected void putValue(Enum<?> key, long value) {
        putField(key.name(), Long.toString(value));
    }

    /** Puts the number under the key's name. */
    protected void putField(Enum<?> key, long value) {
        putValue(key, value);
    }

    /** Puts the text under the key's name. */
    protected void putField(Enum<?> key, String value) {
        putField(key.name(), value);
    }

    /** Fills in the command's own fields before it is sent; subclasses add theirs here. */
    public void populateCommands() {
    }

    /** Sends the command to the server with its fields. */
    @Override
    public void execute() {
        populateCommands();
        direction = Direction.OUTGOING_SERVER_CMD;
        CommandSender sender = new CommandSender(context, false);
        sender.addCommand(this);
        sender.send();
    }
}
