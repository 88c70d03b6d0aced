/*
 * Sends buffered binary data to the server in pieces. Callers fill the inherited byte buffer with
 * appendData(), then createSendTask() sets the transfer parameters and starts a ServerInterface
 * request that carries this command. execute() does nothing, and reset() empties the buffer and
 * restores the default "0" parameters so the command can be reused.
 */
package com.ixsarix.commands;

import android.content.Context;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCallback;
import com.zenrivio.command.CommandFactory;
import com.zenrivio.commandService.ServerInterface;
import com.ixsarix.core.DataPostListener;
import com.ixsarix.utils.CommonPhoneUtils;

public class DatapostCommand extends WSBaseCommand {

    protected DatapostCommand(final String serverCommandId, final Context context) {
        super(serverCommandId, context);
        // Auto reset is turned off, and reset() below clears the buffered length and parameters
        // instead.
        setAutoReset(false);
    }

    public static final CommandFactory FACTORY = new CommandFactory() {

        @Override
        public Command newInstance(final Context context, final String name) {
            return new DatapostCommand(name, context);
        }
    };

    public enum Keys {
        t, f, o, l, ver
    }

    @Override
    protected void execute() {
        // DO NOTHING
    }

    @Override
    protected String getAckText() {
        return null;
    }

    /*
     * Creates the ServerInterface to send data
     */
    public ServerInterface createSendTask(final boolean flag, final long offset,
            final long dataSize, final DataPostListener listener,
            final CommandCallback callback, final int index, final boolean paid) {
        putParam(Keys.t.toString(), flag ? "1" : "0");
        putParam(Keys.f.toString(), "" + dataSize);
        putParam(Keys.o.toString(), "" + offset);
        // An index of -1 sends the current buffered length, e.g. "300" after 300 bytes were
        // appended; any other index is sent as given.
        putParam(Keys.l.toString(), "" + (index == -1 ? mDataLength : index));
        putParam(Keys.ver.toString(), CommonPhoneUtils.getAppVersion(mContext));
        final ServerInterface serverInterface = new ServerInterface(mContext, false, listener, paid);
        serverInterface.addCommand(this);
        serverInterface.setCallback(callback);
        serverInterface.sendRequest(true, false, false, false);
        // Returned so the caller can keep hold of the request that was started.
        return serverInterface;
    }

    @Override
    public void addParams() {
        putParam(Keys.t.toString(), "0");
        putParam(Keys.f.toString(), "0");
        putParam(Keys.o.toString(), "0");
        putParam(Keys.l.toString(), "0");
        putParam(Keys.ver.toString(), "0");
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
        // Calls that are null, empty or would read past the end of data are ignored, leaving the
        // buffer unchanged.
        if (data == null || data.length <= 0 || start + size > data.length || start + size < 0) {
            return;
        }
        final int newLength = mDataLength + size;

        if (newLength > mDataBuffer.length) {
            // Capacity doubles, or jumps straight to the needed size. A 100-byte buffer holding 90
            // bytes grows to 200 for 30 more bytes, but to 340 for 250 more.
            final byte[] newBuffer = new byte[Math.max(mDataBuffer.length << 1, newLength)];
            System.arraycopy(mDataBuffer, 0, newBuffer, 0, mDataLength);
            mDataBuffer = newBuffer;
        }

        System.arraycopy(data, start, mDataBuffer, mDataLength, size);
        // The length is updated only after the copy, so it counts only bytes already written to
        // the buffer.
        mDataLength = newLength;
    }

    public void reset() {
        // The buffer stays allocated and only the length returns to zero, so later appends
        // overwrite the old bytes.
        mDataLength = 0;
        addParams();
    }
}
