package com.zenrivio.instrumentation;

import android.util.Pair;

import com.zenrivio.android.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds one instrumentation event as name/value fields plus a creation time; serialize and restore
 * use their own field-by-field stream layout, not the default object form.
 */
public class InstrumentationInfo implements Serializable {

    private static final long serialVersionUID = -8094819915437337385L;
    ArrayList<Pair<String, String>> mFields;
    long mTimeCreate;
    String mServerUrl;
    long mId;

    /**
     * Constructor
     */
    public InstrumentationInfo() {
        mFields = new ArrayList<Pair<String, String>>();
        mServerUrl = null;
        mTimeCreate = System.currentTimeMillis();
    }

    /**
     * Get the reported fields
     * 
     * @returns a collection of name/value pairs
     */
    public Collection<Pair<String, String>> getFields() {
        return mFields;
    }

    /**
     * Set the ID of the event
     * 
     * @param id - ID of the event
     */
    public void setId(long id) {
        mId = id;
    }

    /**
     * Add a field
     * 
     * @param name - name of the field
     * @param value - value of the field
     */
    public void addField(String name, String value) {
        mFields.add(new Pair<String, String>(name, value));
    }

    /**
     * Restore an instance from byte array
     * 
     * @param bytes - the bytes to restore from
     */
    @SuppressWarnings("unchecked")
    public void restore(byte[] bytes) {
        try {
            // read the object from the byte array
            final ByteArrayInputStream bin = new ByteArrayInputStream(bytes);

            // The read order must match serialize exactly: creation time, server URL, field count,
            // then key/value pairs. Any exception is logged and leaves the fields read so far in
            // place.
            final ObjectInputStream oin = new ObjectInputStream(bin);
            mTimeCreate = (Long) oin.readObject();
            mServerUrl = (String) oin.readObject();
            int count = (Integer) oin.readObject();

            for (int i = 0; i < count; ++i) {
                String key = (String) oin.readObject();
                String value = (String) oin.readObject();
                // Entries named "fips_code" are read to keep the stream aligned but never added. A
                // null key would throw here and end the restore.
                if (!key.equals("fips_code")) { // Read the key however do not
                    // add the FIPS key
                    mFields.add(new Pair<String, String>(key, value));
                }
            }
            oin.close();
        }
        catch (Exception e) {
            Logger.error("MMM", "Read Error", e);
        }
    }

    /**
     * Is the instrumentation info expired?
     * 
     * @return true if expired; otherwise, false
     */
    public boolean isExpired(final int retentionDays) {
        // A retention of zero means the event never expires.
        if (retentionDays != 0) {
            // 86400000 ms is one day
            if ((System.currentTimeMillis() - mTimeCreate) > (86400000L * retentionDays)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Serialize this instance into byte array
     * 
     * @return the serialized instance in byte array
     */
    public byte[] serialize() {
        byte bytes[] = null;

        final ByteArrayOutputStream os = new ByteArrayOutputStream();

        try {
            // Values are written boxed, one object each, in the order restore reads them.
            final ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(mTimeCreate);
            oos.writeObject(mServerUrl);
            final int count = mFields.size();
            oos.writeObject(count);
            for (int i = 0; i < count; ++i) {
                final Pair<String, String> pair = mFields.get(i);
                oos.writeObject(pair.first);
                oos.writeObject(pair.second);
            }
            oos.flush();
            oos.close();
            bytes = os.toByteArray();
        }
        catch (Exception e) {
        }
        // Null when writing fails, because the exception is swallowed.
        return bytes;
    }

    /**
     * Get the ID associated with the instance
     * 
     * @return ID of the instance
     */
    public long getId() {
        return mId;
    }

}
