package com.ixsarix.managers;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.commandService.CommandSender;
import com.zenrivio.commands.Commands;
import com.ixsarix.commands.TupCommand;
import com.ixsarix.commands.WSBaseCommand;

/**
 * Sends one command to the server for a screen and keeps the request's state, so a screen that
 * is re-created finds it again: 0 idle, 11 request out, 12 no usable answer (not sent or no
 * network), 13 the answer means success, 14 the server refused. The answer is judged by the
 * screen's {@link ResponseCallback}; the state goes to the listener, which may change with the
 * screen (setListener) and is called off the UI thread.
 */
public class CommandManager implements CommandResponseListener {
    private static final String TAG = "WSCommandManager";

    public static final int STATE_IDLE = 0;
    public static final int STATE_IN_PROGRESS = 11;
    public static final int STATE_NO_RESPONSE = 12;
    public static final int STATE_SUCCESS = 13;
    public static final int STATE_REFUSED = 14;

    private final Context context;
    private final ResponseCallback callback;
    private volatile BackupStateListener listener;
    private volatile int state = STATE_IDLE;
    private String sentToken;

    public CommandManager(Context context, BackupStateListener listener, ResponseCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        this.callback = callback;
        // The subscription key command is created as its own class, whose answer the screens read.
        com.zenrivio.command.CommandManager.getInstance(this.context)
                .register(Commands.TUP.toString(), TupCommand.creator);
    }

    public void setListener(BackupStateListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    /**
     * Sends the command; unless silent, the listener hears that the request is out.
     */
    public void send(Command command, boolean silent) {
        sentToken = command.getToken();
        if (!silent) {
            setState(STATE_IN_PROGRESS);
        } else {
            state = STATE_IN_PROGRESS;
        }
        CommandSender sender = new CommandSender(context, true);
        sender.addCommand(command);
        sender.setListener(this);
        sender.sendCommands(false, true, silent);
    }

    @Override
    public void onResponse(Command[] commands, String reply) {
        if (commands != null && reply != null && reply.trim().length() > 0) {
            for (Command command : commands) {
                if (command instanceof WSBaseCommand) {
                    ((WSBaseCommand) command).onResponse(commands, reply);
                }
            }
        }
        boolean success = callback != null && callback.handleCommandResult(context, sentToken, commands);
        setState(success ? STATE_SUCCESS : STATE_REFUSED);
    }

    @Override
    public void onError(Command[] commands, int code) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, sentToken + " not sent: " + code);
        }
        setState(STATE_NO_RESPONSE);
    }

    private void setState(int newState) {
        state = newState;
        BackupStateListener current = listener;
        if (current != null) {
            current.onStateChanged(newState);
        }
    }
}
