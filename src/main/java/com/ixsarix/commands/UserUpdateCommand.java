package com.ixsarix.commands;

import android.content.Context;

/**
 * The user update ("UU") sent to the server when the user changes the account's details; the
 * command manager builds it as a plain command carrying these fields.
 */
public class UserUpdateCommand extends WSBaseCommand {

    public enum Keys {
        e // the user's e-mail address
    }

    public UserUpdateCommand(String commandName, Context context) {
        super(commandName, context);
    }
}
