package com.zenrivio.vsm.mss.commands;

/**
 * Callback handed along with a report command; a caller that wants no answer passes an empty one
 * (see WearableStatusCommand.noOpCallback).
 */
public interface CommandCallback {
}
