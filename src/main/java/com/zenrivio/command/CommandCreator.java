package com.zenrivio.command;

import android.content.Context;

/**
 * Creates one command class for its token; each command class publishes one as a static field and
 * CommandManager keeps them by token.
 */
public interface CommandCreator {
    Command create(Context context, String token);
}
