/*
 * Base for commands identified by a token and carrying string key/value fields in a map. A command
 * is rendered as text in one of two forms chosen by its direction: the normal form lists every
 * field except "pin", while the ack form, used when the direction is OUTGOING_SERVER_ACK, lists
 * only the AckKeys and then FooterKeys fields. Subclasses supply execute and may override
 * getAckStrings to produce one string per destination. A fixed byte buffer with dataLength is
 * available for raw payloads.
 */
package com.zenrivio.command;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.logging.ObjectTracker;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class Command
{
    /**
     * Each code exposes a stable number through getValue: 0, 1 and 2.
     */
    public enum ErrorCode
    {
        NoError(0),
        PermissionDenied(1),
        Other(2);

        private int enumValue;

        ErrorCode(int value)
        {
            enumValue = value;
        }

        public int getValue()
        {
            return enumValue;
        }
    }

    public enum Direction
    {
        INCOMING_FROM_SERVER,
        INCOMING_PLAIN_TEXT,
        OUTGOING_SERVER_CMD,
        OUTGOING_SERVER_ACK,
        LOCAL,
        UNKNOWN,
        MUGSHOT,
        WEARABLES
    };

    /**
     * The constant order fixes the order these keys appear in the ack string: y, z, then err.
     */
    public enum AckKeys
    {
        y, z,
        err
    };

    public enum FooterKeys
    {
        i
    };

    private final String token;

    public String getToken()
    {
        return token;
    }

    /**
     * Field initializers run top to bottom, so buffer below is sized from this value at
     * construction; changing bufferSize later does not resize buffer.
     */
    int bufferSize = 2048;
    protected Direction direction = Direction.LOCAL;

    protected String label = "";

    private HashMap<String, String> fields = new HashMap<String, String>();
    public Context context = null;

    public byte[] buffer = new byte[bufferSize];
    public int dataLength = 0;

    /**
     * Defaults to true until setResponseRequired changes it.
     */
    boolean responseRequired = true;

    public Command(String paramToken)
    {
        token = paramToken;
        ObjectTracker.track(this, "Command");
    }

    public String getField(String key)
    {
        if (Logger.isLoggable("Command", 3))
            Logger.debug("Command", "getField token " + token + " key " + key);
        return fields.get(key);
    }

    /**
     * Keys are lowercased and every '-' in a value becomes '~', so a value cannot be read as
     * another " -key". Example: token "lock" with field msg = "a-b" gives "lock -msg a~b". Field
     * order follows HashMap iteration, not insertion order.
     */
    public String toCommandString(boolean server)
    {
        StringBuilder sb = new StringBuilder(20);
        sb.append(getToken());
        for (Map.Entry<String, String> field : getFields())
        {
            // The "pin" check runs on the key as stored, before lowercasing.
            if (field.getKey().equals("pin"))
            {
                continue;
            }

            sb.append(" -").append(field.getKey().toLowerCase()).append(" ")
                    .append(field.getValue().replaceAll("-", "~"));
        }

        if (Logger.isLoggable("Command", 3))
            Logger.debug("Command", "Command string: " + sb.toString());

        return sb.toString();
    }

    public void setDirection(Direction direction)
    {
        this.direction = direction;
    }

    public void putField(String key, String val)
    {
        if (Logger.isLoggable("Command", 3))
            Logger.debug("Command", "PutField token " + token + " key " + key + " Value " + val);
        fields.put(key, val);
    }

    /**
     * Unlike the command form, keys and values are written as stored, with no lowercasing or '~'
     * substitution, and unset keys are skipped. Example: token "ack" with z = "5" and i = "7"
     * gives "ack -z 5 -i 7".
     */
    protected String toAckString(boolean server)
    {
        StringBuilder sb = new StringBuilder(20);
        sb.append(getToken());

        for (AckKeys k : AckKeys.values())
        {
            String keyVal = getField(k.toString());
            if (keyVal != null)
            {
                sb.append(" -").append(k.toString()).append(" ").append(keyVal);
            }
        }

        for (FooterKeys k : FooterKeys.values())
        {
            String keyVal = getField(k.toString());
            if (keyVal != null)
            {
                sb.append(" -").append(k.toString()).append(" ").append(keyVal);
            }
        }

        return sb.toString();
    }

    public abstract void execute();

    /**
     * HashMap.entrySet is a live view, so changes made through it affect this command's fields.
     */
    public Collection<Map.Entry<String, String>> getFields()
    {
        return fields.entrySet();
    }

    public void setLabel(String lbl)
    {
        // Null or whitespace-only labels are ignored and the previous label stays.
        if (lbl != null && lbl.trim().length() > 0)
            label = lbl;
    }

    public void setResponseRequired(boolean b)
    {
        responseRequired = b;
    }

    /**
     * Commands could be sent to more than one destination. Hence this method allows multiple strings to be returned.
     * 
     * @return String[] An array of strings representing the command, one string per client.
     */
    public String[] getCommandStrings()
    {
        // The direction decides the form: acks go through getAckStrings so subclasses can fan out,
        // everything else yields a single command string.
        if (direction == Direction.OUTGOING_SERVER_ACK)
        {
            return getAckStrings();
        }
        return new String[] { toCommandString(true) };
    }

    /**
     * Commands could need to be sent to more than one destination. Hence this method allows multiple strings to be
     * returned. May be overridden by subclasses.
     * 
     * @return String[] An array of strings representing the Ack, one string per client.
     */
    protected String[] getAckStrings()
    {
            return new String[] { toAckString(true) };
    }

    public byte[] getBuffer()
    {
        return buffer;
    }

    @Override
    public String toString()
    {
        // Chooses the same form as getCommandStrings, but always a single string.
        if (direction == Direction.OUTGOING_SERVER_ACK)
        {
            return toAckString(false);
        }
        return toCommandString(false);
    }

    public int getDataLength()
    {
        return dataLength;
    }

    public boolean isResponseRequired() {
        return responseRequired;
    }
}
