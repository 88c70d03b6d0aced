/*
 * Serializes Preferences to and from byte streams that the subclass opens for each preferences
 * name. store writes an int entry count, then for each entry its key as modified UTF-8, its int
 * type code and its value. restore reads the same layout back through putValue, which must read
 * fields in exactly the order writeValue writes them. Streams are closed in finally blocks through
 * safeClose, which logs close failures instead of throwing them.
 */
package com.torsavio.dsp.service.prefs;

import com.minonia.android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Enumeration;

/**
 * This is a simple preferences implementation that keeps preferences in streams supplied by the subclass.
 * Each preference is written as its key, its type and its value; restoring reads them back into the hashtable.
 */

public abstract class StreamPreferencesService extends PreferencesService {

    private static final String LOG_TAG = StreamPreferencesService.class.getSimpleName();
    private Log log;

    public StreamPreferencesService(Log log) {
        super();
        this.log = log;
    }

    /**
     * Handles any stream kind in one place and ignores null, so callers can pass a stream that was
     * never opened.
     */
    private void safeClose(Object o) {
        try {
            if (o != null) {
                if (o instanceof InputStream)
                    ((InputStream) o).close();
                else if (o instanceof OutputStream)
                    ((OutputStream) o).close();
                else if (o instanceof Reader)
                    ((Reader) o).close();
                else if (o instanceof Writer)
                    ((Writer) o).close();
            }
        } catch (Exception e) {
            log.e(LOG_TAG, "Exception at safeClose: ", e);
        }
    }

    public abstract InputStream getInputStream(String name) throws FileNotFoundException;

    public abstract OutputStream getOutputStream(String name) throws FileNotFoundException;

    public void putValue(DataInputStream dis, Preferences prefs, String key) throws IOException {
        // The type code comes before the value and decides how many bytes to read next.
        int type = dis.readInt();
        switch (type) {
        case Preferences.TYPE_INT:
            prefs.putProperty(key, dis.readInt(), type);
            break;
        case Preferences.TYPE_LONG:
            prefs.putProperty(key, dis.readLong(), type);
            break;
        case Preferences.TYPE_STRING:
            prefs.putProperty(key, dis.readUTF(), type);
            break;
        case Preferences.TYPE_BOOLEAN:
            prefs.putProperty(key, dis.readBoolean(), type);
            break;
        case Preferences.TYPE_BYTE_ARRAY:
            // Byte arrays are length-prefixed: an int count, then that many bytes.
            byte[] bAry = new byte[dis.readInt()];
            dis.read(bAry);
            prefs.putProperty(key, bAry, type);
            break;
        default:
            throw new IOException("Read of non-supported type: " + type);
        }
    }

    @Override
    public void restore(Preferences prefs) throws IOException {

        InputStream is;
        try {
            is = getInputStream(prefs.getName());
        } catch (IOException e) {
            // A stream that cannot be opened, such as a missing file, counts as nothing stored and
            // leaves prefs unchanged.
            return;
        }
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(is);
            int size = dis.readInt();
            // For example, an int 5 under key n is read as UTF n, int 3 (TYPE_INT), then int 5.
            for (int cIndex = 0; cIndex < size; ++cIndex)
                putValue(dis, prefs, dis.readUTF());
        } catch (IOException e) {
            // A partial read is discarded so callers don't get a half-filled set; the error is
            // then rethrown.
            prefs.clear();
            throw e;
        } finally {
            safeClose(dis);
        }
    }

    @Override
    public void store(Preferences prefs) throws IOException {
        DataOutputStream dos = null;
        try {
            // If getOutputStream throws, dos stays null and safeClose skips it, while the
            // exception still reaches the caller.
            dos = new DataOutputStream(getOutputStream(prefs.getName()));
            // The count is written first, and restore reads exactly this many entries.
            dos.writeInt(prefs.size());
            for (Enumeration enu = prefs.keys(); enu.hasMoreElements();) {
                String key = (String) enu.nextElement();
                dos.writeUTF(key);
                // Entry order follows the hashtable's enumeration, which restore doesn't depend on
                // because each entry carries its own key.
                dos.writeInt(prefs.getPropertyType(key));
                writeValue(dos, prefs, key);
            }
        } finally {
            safeClose(dos);
        }
    }

    public void writeValue(DataOutputStream dos, Preferences prefs, String key) throws IOException {
        switch (prefs.getPropertyType(key)) {
        case Preferences.TYPE_STRING:
            dos.writeUTF((String) prefs.getPropertyValue(key));
            break;
        case Preferences.TYPE_INT:
            dos.writeInt((Integer) prefs.getPropertyValue(key));
            break;
        case Preferences.TYPE_LONG:
            dos.writeLong((Long) prefs.getPropertyValue(key));
            break;
        case Preferences.TYPE_BOOLEAN:
            dos.writeBoolean((Boolean) prefs.getPropertyValue(key));
            break;
        case Preferences.TYPE_BYTE_ARRAY:
            byte[] bAry = (byte[]) prefs.getPropertyValue(key);
            dos.writeInt(bAry.length);
            dos.write(bAry);
            break;
        default:
            throw new IOException("Write of non-supported type: " + prefs.getPropertyType(key));
        }
    }
}
