package com.ixsarix.managers;

import android.content.Context;

import com.zenrivio.command.Command;

/** Handles the server's answer to a command sent through {@link CommandManager}. */
public interface ResponseCallback {

    /**
     * @param cmdId    the token of the command that was sent
     * @param commands the commands sent, holding the server's answer; null when nothing came back
     * @return true when the answer means success
     */
    boolean handleCommandResult(Context context, String cmdId, Command[] commands);
}
