package com.zenrivio.command;

/**
 * Told how a batch of commands sent by CommandSender ended: the server's reply, or an error code.
 */
public interface CommandResponseListener {
    void onResponse(Command[] commands, String reply);

    void onError(Command[] commands, int code);
}
