package com.ixsarix.commands;

import android.content.Context;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.commandService.ServerInterface;
import com.ixsarix.core.CancelHandle;
import com.ixsarix.utils.CommonPhoneUtils;

public class DatapostCommand extends WSBaseCommand {

    protected DatapostCommand(final String serverCommandId, final Context context) {
        super(serverCommandId, context);
        // Auto reset is off so the buffered data and params survive until reset() is called.
        setAutoReset(false);
    }

    public static final CommandCreator FACTORY = new CommandCreator() {

        @Override
        public Command create(final Context context, final String name) {
            return new DatapostCommand(name, context);
        }
    };

    public enum Keys {
        t, f, o, l, ver
    }

    @Override
    public void execute() {
        // DO NOTHING
    }

    @Override
    protected String getAckMessage() {
        return null;
    }

    /*
     * Creates the ServerInterface to send data
     */
    public ServerInterface send(final boolean flag, final long offset,
            final long dataSize, final CancelHandle listener,
            final CommandResponseListener callback, final int index, final boolean paid) {
        putField(Keys.t.toString(), flag ? "1" : "0");
        putField(Keys.f.toString(), "" + dataSize);
        putField(Keys.o.toString(), "" + offset);
        // An index of -1 sends the number of bytes buffered so far as l; any other value is sent
        // as given.
        putField(Keys.l.toString(), "" + (index == -1 ? dataLength : index));
        putField(Keys.ver.toString(), CommonPhoneUtils.getProductVersion(context));
        // Builds a fresh ServerInterface for each send, carrying this one command, and returns it
        // so the caller can track the request.
        final ServerInterface serverInterface = new ServerInterface(context, false);
        serverInterface.addCommand(this);
        serverInterface.setListener(callback);
        serverInterface.sendCommands(true, false, false);
        return serverInterface;
    }

    @Override
    public void populateDefaultKeyValues() {
        // Placeholder values so every key exists before createSendTask fills in the real ones.
        putField(Keys.t.toString(), "0");
        putField(Keys.f.toString(), "0");
        putField(Keys.o.toString(), "0");
        putField(Keys.l.toString(), "0");
        putField(Keys.ver.toString(), "0");
    }

    /**
     * Method to append data to the existing data in the buffer.
     */
    public void appendData(final byte[] data) {
        if (data == null) {
            return;
        }
        appendData(data, 0, data.length);
    }

    /**
     * Method to append data to the existing data in the buffer, growing the buffer as needed.
     */
    public void appendData(final byte[] data, final int start, final int size) {
        // Ignores null or empty input and ranges that pass the array end or whose sum overflows to
        // a negative. A negative start or size is not rejected here.
        if (data == null || data.length <= 0 || start + size > data.length || start + size < 0) {
            return;
        }
        final int newLength = dataLength + size;

        if (newLength > buffer.length) {
            // Grows to twice the current capacity, or to the exact need if that is larger. For
            // example, capacity 8 with 6 bytes held and 5 added gives 16.
            final byte[] newBuffer = new byte[Math.max(buffer.length << 1, newLength)];
            // Copies only the used bytes; the space after dataLength holds nothing meaningful.
            System.arraycopy(buffer, 0, newBuffer, 0, dataLength);
            buffer = newBuffer;
        }

        System.arraycopy(data, start, buffer, dataLength, size);
        dataLength = newLength;
    }

    public void reset() {
        // The buffer keeps its capacity; only the length is cleared, and the params go back to
        // placeholders.
        dataLength = 0;
        populateDefaultKeyValues();
    }
}
