/*
 * Collects events into one upload batch whose JSON array text stays within 15360 bytes, then turns
 * it into gzip-compressed bytes for sending. add accepts events until the batch is full or
 * finished, and both markFinished and toCompressedBytes close it. Custom serialization writes only
 * finished batches, in a length-prefixed format 2. It reads both that format and an older format 1
 * that holds a gzipped JSON array.
 */
package com.telteno.upstream;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PendingRequest implements Serializable {
    private LinkedList<UpstreamEvent> events = new LinkedList<>();
    /**
     * Starts at 1 and grows by each event's length plus 1, which equals the byte length of the
     * array toCompressedBytes writes. Events of 10 and 20 bytes give 1+11+21 = 33, the size of
     * "[", the 10 bytes, ",", the 20 bytes and "]".
     */
    private int characterCount = 1;
    private boolean finished = false;

    /**
     * A false return means the event was not taken, because the batch is finished, would exceed
     * the limit, or UTF-8 encoding failed.
     */
    public synchronized boolean add(UpstreamEvent event) {
        if (this.finished) {
            return false;
        }
        try {
            int extraCount = event.toBytes("UTF-8").length + 1;
            // The isEmpty test lets one oversized event into an empty batch, so a 20000-byte event
            // is accepted with a count of 20002 instead of fitting nowhere.
            if (this.characterCount + extraCount > 15360 && !this.events.isEmpty()) {
                return false;
            }
            this.events.add(event);
            this.characterCount += extraCount;
            Logger.debug("Upstream.PendingRequest", String.format(Locale.US, "Pending request now has %d events, (%d characters)", Integer.valueOf(this.events.size()), Integer.valueOf(this.characterCount)));
            return true;
        } catch (UnsupportedEncodingException e) {
            Logger.error("Upstream.PendingRequest", e.toString());
            Logger.error("Upstream.PendingRequest", Log.getStackTraceString(e));
            return false;
        }
    }

    public synchronized void markFinished() {
        this.finished = true;
    }

    public PendingRequest(UpstreamEvent event) {
        if (event != null) {
            add(event);
        }
    }

    /**
     * Deserialization leaves finished at its default false, so a restored batch accepts add calls
     * again.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        long format = objectInputStream.readLong();
        // Format 2 mirrors writeObject: the character count, the event count, then each event as a
        // byte length followed by its UTF-8 JSON. One unparseable event fails the whole read.
        if (format == 2) {
            this.characterCount = objectInputStream.readInt();
            int eventCount = objectInputStream.readInt();
            this.events = new LinkedList<>();
            for (int i = 0; i < eventCount; i++) {
                int eventLength = objectInputStream.readInt();
                byte[] eventBytes = new byte[eventLength];
                objectInputStream.readFully(eventBytes, 0, eventLength);
                String eventStr = new String(eventBytes, "UTF-8");
                try {
                    JSONObject eventJson = new JSONObject(eventStr);
                    this.events.add(new UpstreamEvent(eventJson));
                } catch (JSONException e2) {
                    throw new IOException("Failed to parse JSON events.");
                }
            }
            return;
        }
        if (format == 1) {
            // Format 1 holds an int that is read and discarded, then the character count, then a
            // length-prefixed gzip blob with the whole JSON array.
            objectInputStream.readInt();
            this.characterCount = objectInputStream.readInt();
            int compressedLength = objectInputStream.readInt();
            byte[] compressed = new byte[compressedLength];
            objectInputStream.readFully(compressed, 0, compressedLength);
            ByteArrayInputStream bis = new ByteArrayInputStream(compressed);
            GZIPInputStream gis = new GZIPInputStream(bis);
            byte[] uncompressed = new byte[15360];
            // The array text is whatever a single read call returns, up to 15360 bytes.
            int uncompressedSize = gis.read(uncompressed, 0, 15360);
            gis.close();
            byte[] truncated = Arrays.copyOf(uncompressed, uncompressedSize);
            String jsonStr = new String(truncated, "UTF-8");
            try {
                JSONArray jsonEvents = new JSONArray(jsonStr);
                // Field initializers do not run during deserialization.
                this.events = new LinkedList<>();
                for (int i2 = 0; i2 < jsonEvents.length(); i2++) {
                    this.events.add(new UpstreamEvent(jsonEvents.getJSONObject(i2)));
                }
                return;
            } catch (JSONException e3) {
                throw new IOException("Failed to parse JSON events from old content.");
            }
        }
        throw new IOException("Unexpected version '" + format + "'.");
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        // Only a batch already closed by markFinished or toCompressedBytes can be written.
        if (!this.finished) {
            throw new IOException("Cannot serialize an unfinished request.");
        }
        objectOutputStream.writeLong(2L);
        objectOutputStream.writeInt(this.characterCount);
        objectOutputStream.writeInt(this.events.size());
        for (UpstreamEvent e : this.events) {
            byte[] eventBytes = e.toBytes("UTF-8");
            objectOutputStream.writeInt(eventBytes.length);
            objectOutputStream.write(eventBytes);
        }
    }

    public LinkedList<UpstreamEvent> getEvents() {
        return this.events;
    }

    public synchronized byte[] toCompressedBytes() {
        // Returns null for an empty batch, which stays open, and on an I/O error. Otherwise the
        // batch is closed before compressing, even if compression then fails.
        if (this.events.size() == 0) {
            return null;
        }
        this.finished = true;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gos = null;
        try {
            try {
                gos = new GZIPOutputStream(bos);
                String startToken = "[";
                for (UpstreamEvent e : this.events) {
                    // addSendTimestamp is called on every event each time this method runs, just
                    // before the event's bytes are written.
                    e.addSendTimestamp();
                    gos.write(startToken.getBytes("UTF-8"));
                    gos.write(e.toBytes("UTF-8"));
                    // Writes "[" before the first event and "," before each later one; "]" then
                    // closes the array.
                    startToken = ",";
                }
                gos.write("]".getBytes("UTF-8"));
                // finish writes the gzip trailer; without it the bytes taken from bos would be an
                // incomplete stream.
                gos.finish();
                return bos.toByteArray();
            } catch (IOException e2) {
                Logger.error("Upstream.PendingRequest", e2.toString());
                Logger.error("Upstream.PendingRequest", Log.getStackTraceString(e2));
                return null;
            }
        } finally {
            if (gos != null) {
                try {
                    gos.close();
                } catch (IOException e4) {
                    Logger.error("Upstream.PendingRequest", e4.toString());
                    Logger.error("Upstream.PendingRequest", Log.getStackTraceString(e4));
                }
            }
        }
    }

    public int getCharacterCount() {
        return this.characterCount;
    }

    public int getEventCount() {
        return this.events.size();
    }
}
