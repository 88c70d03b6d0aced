package com.zenrivio.commandService;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.commands.WSBaseCommand;
import com.ixsarix.messaging.AckMessenger;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a batch of commands to the server. The server is reached by SMS at its number
 * (ConfigManager SERVER_MSISDN), one message per command string (Command.getCommandStrings: the
 * command itself, or its ack for OUTGOING_SERVER_ACK).
 */
public class CommandSender {
    private static final String TAG = "CommandSender";
    /** Error code given to the listener when the server number is unknown or the SMS is refused. */
    public static final int ERROR_NOT_SENT = Command.ErrorCode.Other.getValue();

    private final Context context;
    private final boolean forceConnect;
    private final List<Command> commands = new ArrayList<>();
    private CommandResponseListener listener;

    /**
     * @param forceConnect send now even for commands that could wait for the next connection
     *                     (logged; every send here is immediate)
     */
    public CommandSender(Context context, boolean forceConnect) {
        this.context = context.getApplicationContext();
        this.forceConnect = forceConnect;
    }

    public void setListener(CommandResponseListener listener) {
        this.listener = listener;
    }

    public void addCommand(Command command) {
        if (command != null) {
            commands.add(command);
        }
    }

    /** Sends in the background: not saved for later, retried once on failure. */
    public void send() {
        sendCommands(false, true, false);
    }

    /**
     * @param save   keep a message that could not be sent, to be sent later
     * @param retry  try a failed message once more
     * @param silent send without the user's notice
     */
    public void sendCommands(final boolean save, final boolean retry, final boolean silent) {
        final Command[] batch = commands.toArray(new Command[0]);
        commands.clear();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                deliver(batch, save, retry, silent);
            }
        });
    }

    private void deliver(Command[] batch, boolean save, boolean retry, boolean silent) {
        String number = ConfigManager.getInstance(context)
                .getConfigString(ConfigManager.Configuration.SERVER_MSISDN);
        boolean sent = !TextUtils.isEmpty(number);
        for (int i = 0; sent && i < batch.length; i++) {
            WSBaseCommand wsCommand = batch[i] instanceof WSBaseCommand ? (WSBaseCommand) batch[i] : null;
            for (String message : batch[i].getCommandStrings()) {
                boolean ok = AckMessenger.sendMessage(message, number, context, save, silent);
                if (!ok && retry) {
                    ok = AckMessenger.sendMessage(message, number, context, save, silent);
                }
                sent &= ok;
            }
            if (wsCommand != null && wsCommand.isAutoReset()) {
                wsCommand.resetFields();
            }
        }
        if (Logger.isLoggable(TAG, 3))
            Logger.debug(TAG, batch.length + " commands sent: " + sent + " (force " + forceConnect + ")");
        if (listener != null) {
            if (sent) {
                listener.onResponse(batch, "");
            } else {
                listener.onError(batch, ERROR_NOT_SENT);
            }
        }
    }

    /**
     * The caller stops waiting: its listener is told at once that the commands were not sent
     * (ERROR_NOT_SENT) and hears nothing more from this sender.
     */
    public void cancel() {
        CommandResponseListener waiting = listener;
        listener = null;
        if (waiting != null) {
            waiting.onError(commands.toArray(new Command[0]), ERROR_NOT_SENT);
        }
    }
}
