package com.ixsarix.commands;

import android.content.Context;

import com.zenrivio.android.util.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.command.CommandResponseListener;

/**
 * Sends the AuthSim command to the server: the device's SIM number, lock and alarm state
 * (AuthSimCommand fills them), whether it was forced and the fa flag.
 */
public final class AuthSimHelper {

    /** The token the AuthSim command goes under. */
    public static final String TOKEN = "AUTHSIM";

    private AuthSimHelper() {
    }

    /**
     * Builds and sends the AuthSim command; the listener, if any, is told how the send ended.
     */
    public static void sendAuthSim(Context context, boolean forced, boolean locked, boolean fa,
            CommandResponseListener listener) {
        Command command = AuthSimCommand.FACTORY.create(context, TOKEN);
        if (command == null) {
            return;
        }
        AuthSimCommand authSim = (AuthSimCommand) command;
        authSim.populateDefaultKeyValues();
        authSim.putField(AuthSimCommand.Keys.il.toString(), locked ? "1" : "0");
        authSim.putField(AuthSimCommand.Keys.f.toString(), forced ? "1" : "0");
        authSim.putField(AuthSimCommand.Keys.fa.toString(), fa ? "1" : "0");
        authSim.setDirection(Command.Direction.OUTGOING_SERVER_CMD);
        if (Logger.isLoggable("AuthSimHelper", 3)) {
            Logger.d("AuthSimHelper", "sending authsim, forced " + forced);
        }
        CommandManager.getInstance(context).sendCommand(authSim, listener);
    }
}
