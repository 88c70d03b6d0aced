package com.ixsarix.commands;

import android.content.Context;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;

/**
 * Sends a subscription (or eCard) key the user typed to the server ("TUP"); the server's answer
 * carries the result code (0 accepted, 1 invalid, 2 used, 3 lower order, 4 account exists,
 * 5 licence mismatch). The key is only checked by the server: nothing on the device accepts it.
 */
public class TupCommand extends WSBaseCommand {

    /** The key typed by the user. */
    public static final String KEY_SUBSCRIPTION = "key";
    /** The server's result code. */
    public static final String KEY_RESULT = "res";

    public static final CommandCreator creator = new CommandCreator() {
        @Override
        public Command create(Context context, String commandName) {
            return new TupCommand(commandName, context);
        }
    };

    public TupCommand(String commandName, Context context) {
        super(commandName, context);
        this.direction = Direction.OUTGOING_SERVER_CMD;
    }

    /**
     * Only the server's answer is run here (its fields are kept for the caller); the request itself
     * is sent by the command manager that waits for the answer.
     */
    @Override
    public void execute() {
        if (Direction.INCOMING_FROM_SERVER == direction) {
            super.execute();
        }
    }
}
