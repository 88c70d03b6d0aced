package com.zenrivio.command;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.commandService.CommandSender;
import com.zenrivio.commands.Commands;
import com.ixsarix.commands.BuySubscriptionCommand;
import com.ixsarix.commands.CluCommand;
import com.ixsarix.commands.DatapostCommand;
import com.ixsarix.commands.FindDeviceCommand;
import com.ixsarix.commands.LockCommand;
import com.ixsarix.commands.RestoreCountCommand;
import com.ixsarix.commands.UserFeedbackCommand;
import com.ixsarix.commands.WSBaseCommand;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Creates commands by their token (through the creator each command class publishes), with their
 * default fields, and sends them with a CommandSender.
 */
public class CommandManager implements CommandFactory {
    private static final String TAG = "CommandManager";
    private static CommandManager instance;

    private final Context context;
    private final Map<String, CommandCreator> creators = new HashMap<>();

    private CommandManager(Context context) {
        this.context = context.getApplicationContext();
        registerCommands();
    }

    public static synchronized CommandManager getInstance(Context context) {
        if (instance == null) {
            instance = new CommandManager(context);
        }
        return instance;
    }

    /** The command classes of the build, by the token the app creates them under. */
    private void registerCommands() {
        register(Commands.FB.toString(), UserFeedbackCommand.FACTORY);
        register(Commands.RESTORECOUNT.toString(), RestoreCountCommand.COMMAND_FACTORY);
        register(Commands.CLU.toString(), CluCommand.creator);
        register(Commands.BS.toString(), BuySubscriptionCommand.creator);
        register(Commands.LK.toString(), LockCommand.COMMAND_FACTORY);
        register(Commands.FD.toString(), FindDeviceCommand.creator);
        register(Commands.DATAPOST.toString(), DatapostCommand.FACTORY);
        register(Commands.AL.toString(), com.ixsarix.commands.AlarmCommand.FACTORY);
        register(Commands.SK.toString(), com.ixsarix.commands.MugshotCommand.COMMAND_FACTORY);
        register(Commands.WIPE.toString(), com.ixsarix.commands.WipeCommand.FACTORY);
    }

    public void register(String token, CommandCreator creator) {
        creators.put(token.toUpperCase(Locale.US), creator);
    }

    /**
     * A new command for the token; a token without a command class of its own gives a plain
     * command that carries its fields to the server when executed (user update "UU" and the like).
     */
    @Override
    public Command createCommand(String token) {
        CommandCreator creator = creators.get(token.toUpperCase(Locale.US));
        Command command = creator != null ? creator.create(context, token) : null;
        if (command == null) {
            command = new WSBaseCommand(token, context) {
            };
        }
        command.context = context;
        if (command instanceof WSBaseCommand) {
            ((WSBaseCommand) command).populateDefaultKeyValues();
        }
        if (Logger.isLoggable(TAG, 3))
            Logger.debug(TAG, "createCommand " + token + " -> " + command.getClass().getSimpleName());
        return command;
    }

    /** Sends the command to the server; the listener, if any, is told how it ended. */
    public void sendCommand(Command command, CommandResponseListener listener) {
        CommandSender sender = new CommandSender(context, true);
        sender.setListener(listener);
        sender.addCommand(command);
        sender.send();
    }
}
