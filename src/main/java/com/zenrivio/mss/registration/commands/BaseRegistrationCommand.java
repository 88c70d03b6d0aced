package com.zenrivio.mss.registration.commands;

import android.content.Context;

import com.zenrivio.command.Command;
import com.zenrivio.commandService.CommandSender;

/**
 * Base of the registration commands sent to the server: before sending, the subclass prepares its
 * fields and adds the common fields and the locale.
 */
public abstract class BaseRegistrationCommand extends Command {

    protected BaseRegistrationCommand(Context ctx, String token) {
        super(token);
        this.context = ctx;
    }

    /** Sets the command's own fields before it is sent. */
    public void onPrepare() {
    }

    /** Adds the fields every command of the subclass carries. */
    public void addCommonFields() {
    }

    /** Adds the device's language (and country) to the command. */
    public void addLocale() {
    }

    /** Appends the bytes to the command's payload, growing the buffer when needed. */
    public void appendData(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        if (buffer == null || dataLength + data.length > buffer.length) {
            byte[] grown = new byte[Math.max(dataLength + data.length, buffer == null ? 0 : buffer.length * 2)];
            if (buffer != null) {
                System.arraycopy(buffer, 0, grown, 0, dataLength);
            }
            buffer = grown;
        }
        System.arraycopy(data, 0, buffer, dataLength, data.length);
        dataLength += data.length;
    }

    @Override
    public void execute() {
        onPrepare();
        addCommonFields();
        addLocale();
        direction = Direction.OUTGOING_SERVER_CMD;
        CommandSender sender = new CommandSender(context, false);
        sender.addCommand(this);
        sender.send();
    }
}
