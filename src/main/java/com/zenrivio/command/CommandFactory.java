package com.zenrivio.command;

/**
 * A set of commands that can be created by their token (CommandManager for the whole app).
 */
public interface CommandFactory {
    Command createCommand(String token);
}
