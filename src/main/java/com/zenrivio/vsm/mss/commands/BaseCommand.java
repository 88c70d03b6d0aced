package com.zenrivio.vsm.mss.commands;

import android.content.Context;

import com.zenrivio.command.Command;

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
}
