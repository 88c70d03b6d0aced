package com.ixsarix.managers;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.commandService.CommandSender;
import com.zenrivio.commands.Commands;
import com.zenrivio.help.HelpFileLocator;
import com.ixsarix.commands.GetPaymentCommand;
import com.ixsarix.network.NetworkUtils;

/**
 * Asks the server for the payment method and the price points: a CLU command that requests the
 * payment method (getp=1), whose answer GetPaymentCommand stores (ODT payment method and URL,
 * price points, encrypted product key). The listener hears 2 while the request is out, 4 when the
 * answer has been stored, 3 when there is no network or the request failed.
 */
public class PaymentModeChecker implements CommandResponseListener {
    private static final String TAG = "PaymentModeChecker";

    public static final int STATE_IDLE = 1;
    public static final int STATE_CHECKING = 2;
    public static final int STATE_NETWORK_ERROR = 3;
    public static final int STATE_AVAILABLE = 4;
    public static final int STATE_CANCELLED = 5;

    private final Context context;
    private final BackupStateListener listener;
    private final HelpFileLocator helpFileLocator;
    private int state = STATE_IDLE;

    public PaymentModeChecker(Context context, BackupStateListener listener, HelpFileLocator helpFileLocator) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        this.helpFileLocator = helpFileLocator;
    }

    /** Sends the request; the states follow through the listener. */
    public void start() {
        if (state == STATE_CHECKING) {
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            setState(STATE_NETWORK_ERROR);
            return;
        }
        setState(STATE_CHECKING);
        GetPaymentCommand command = (GetPaymentCommand) GetPaymentCommand.creator.create(context,
                Commands.CLU.toString());
        command.populateDefaultKeyValues();
        CommandSender sender = new CommandSender(context, true);
        sender.addCommand(command);
        sender.setListener(this);
        sender.send();
    }

    @Override
    public void onResponse(Command[] commands, String reply) {
        if (commands != null) {
            for (Command command : commands) {
                if (command instanceof GetPaymentCommand && reply != null && !reply.isEmpty()) {
                    ((GetPaymentCommand) command).onResponse(commands, reply);
                }
            }
        }
        setState(STATE_AVAILABLE);
    }

    @Override
    public void onError(Command[] commands, int code) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "payment mode request failed: " + code);
        }
        setState(STATE_NETWORK_ERROR);
    }

    private void setState(int newState) {
        state = newState;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }
}
