package com.ixsarix.commands;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.commandService.CommandSender;
import com.zenrivio.exceptions.SMSCommandException;
import com.ixsarix.dataStorage.DataStorage;

import java.util.StringTokenizer;

/**
 * Base of the device commands: fields are read and written with Command's getField/putField; a
 * command may come from the server, from an SMS ("CMD pin args", parsed by parseTokens) or be made
 * on the device. Subclasses override the hooks they need.
 */
public abstract class WSBaseCommand extends Command implements CommandResponseListener {
    protected DataStorage storage;
    /** The SMS sender's address for a plain-text command. */
    protected String sender;
    protected boolean fromSms;
    private boolean internal;
    private boolean autoReset = true;

    protected WSBaseCommand(String token, Context context) {
        super(token);
        this.context = context;
        this.storage = DataStorage.getInstance(context);
    }

    /** Keeps the raw message; for an SMS command it is the sender's address. */
    public void setRawMessage(String rawMessage) {
        sender = rawMessage;
    }

    /**
     * Parses an SMS command: the words after the command name fill the fields named by tokens
     * ("pin|m": first the pin, then the message).
     */
    public void parseTokens(String smsCommand, String tokens) throws SMSCommandException {
        String trimmed = smsCommand.trim();
        int space = trimmed.indexOf(' ');
        String arguments = space < 0 ? "" : trimmed.substring(space + 1).trim();
        if (arguments.length() > 0 && tokens != null && tokens.length() > 0) {
            populateKeyValuesFromSMSCommand(arguments, tokens);
        }
        fromSms = true;
    }

    /** One word per field; the last field takes the rest of the words. */
    public void populateKeyValuesFromSMSCommand(String arguments, String field) throws SMSCommandException {
        StringTokenizer argTokenizer = new StringTokenizer(arguments, " ");
        StringTokenizer fieldTokenizer = new StringTokenizer(field, "|");
        String fieldStr = null;
        while (argTokenizer.hasMoreTokens()) {
            String val = argTokenizer.nextToken();
            if (fieldTokenizer.hasMoreTokens()) {
                fieldStr = fieldTokenizer.nextToken();
            } else if (fieldStr != null) {
                val = getField(fieldStr) + " " + val;
            } else {
                throw new SMSCommandException(1);
            }
            putField(fieldStr, val);
        }
        direction = Direction.INCOMING_PLAIN_TEXT;
    }

    /** Default field values of a new command (CommandManager.createCommand), before any are parsed. */
    public void populateDefaultKeyValues() {
    }

    /**
     * Whether the command service runs this command on a background thread rather than on its
     * own; commands that wait on the network or the device do, which is every command by default.
     */
    public boolean shouldRunInBackground() {
        return true;
    }

    /** Fields taken from the device's state; filled just before the command goes to the server. */
    public void populateKeys() {
    }

    /**
     * Runs the command on the device: subclasses act on a command or answer from the server. The
     * base has nothing to run for the server's answer; a command made on the device is sent.
     */
    @Override
    public void execute() {
        if (Direction.INCOMING_FROM_SERVER == direction) {
            if (Logger.isLoggable("WSBaseCommand", 3))
                Logger.debug("WSBaseCommand", "server answer for " + getToken() + ": " + toString());
        } else {
            direction = Direction.OUTGOING_SERVER_CMD;
            CommandSender commandSender = new CommandSender(context, false);
            commandSender.addCommand(this);
            commandSender.send();
        }
    }

    @Override
    public String[] getCommandStrings() {
        if (Direction.OUTGOING_SERVER_ACK != direction) {
            populateKeys();
        }
        return super.getCommandStrings();
    }

    /**
     * The server's reply to this command, in the command text form ("TOKEN -key value ..."): its
     * fields are taken over and the command runs it (execute).
     */
    @Override
    public void onResponse(Command[] commands, String reply) {
        if (reply == null || reply.trim().length() == 0) {
            return;
        }
        String[] words = reply.trim().split("\\s+");
        String key = null;
        StringBuilder value = new StringBuilder();
        for (int i = 1; i <= words.length; i++) {
            boolean end = i == words.length;
            if (end || (words[i].startsWith("-") && words[i].length() > 1)) {
                if (key != null) {
                    putField(key, value.toString().replace('~', '-'));
                }
                if (!end) {
                    key = words[i].substring(1);
                    value.setLength(0);
                }
            } else if (key != null) {
                value.append(value.length() > 0 ? " " : "").append(words[i]);
            }
        }
        direction = Direction.INCOMING_FROM_SERVER;
        execute();
    }

    @Override
    public void onError(Command[] commands, int code) {
        Logger.warn("WSBaseCommand", getToken() + " not delivered, error " + code);
    }

    /** Clears what the command set for one run; called once it was sent, when auto-reset is on. */
    public void resetFields() {
    }

    /** The text reply of the command (SMS reply for a plain-text command); null for none. */
    protected String getAckMessage() {
        return null;
    }

    public void setErrorCode(int code) {
        putField(AckKeys.err.toString(), String.valueOf(code));
    }

    public void setSuccess(boolean success) {
        setErrorCode(success ? ErrorCode.NoError.getValue() : ErrorCode.Other.getValue());
    }

    public void setResult(boolean result) {
        setSuccess(result);
    }

    public void setActionLabel(String actionLabel) {
        setLabel(actionLabel);
    }

    public void setAckRequired(boolean ackRequired) {
        setResponseRequired(ackRequired);
    }

    /** An internal command is made by the app itself, not asked for by the server or an SMS. */
    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public boolean isInternal() {
        return internal;
    }

    /** Whether the fields are cleared after the command has run. */
    public void setAutoReset(boolean autoReset) {
        this.autoReset = autoReset;
    }

    public boolean isAutoReset() {
        return autoReset;
    }
}
