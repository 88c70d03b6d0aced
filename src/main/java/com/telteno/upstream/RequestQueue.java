package com.telteno.upstream;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;

/**
 * The finished requests waiting to be posted, oldest first. It serializes to one Base64 string so
 * the queue survives restarts; {@link #hasChanges} tells whether it changed since the last
 * {@link #serialize}.
 */
final class RequestQueue {
    private final LinkedList<PendingRequest> requests = new LinkedList<>();
    private boolean changed = false;

    /** Finishes [request] (no more events can join it) and queues it. */
    synchronized void add(PendingRequest request) {
        request.markFinished();
        requests.add(request);
        changed = true;
    }

    synchronized int size() {
        return requests.size();
    }

    synchronized PendingRequest peek() {
        return requests.peek();
    }

    synchronized void remove(PendingRequest request) {
        if (requests.remove(request)) {
            changed = true;
        }
    }

    /** Number of events in all queued requests. */
    synchronized int eventCount() {
        int count = 0;
        for (PendingRequest request : requests) {
            count += request.getEventCount();
        }
        return count;
    }

    synchronized boolean hasChanges() {
        return changed;
    }

    synchronized String serialize() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeInt(requests.size());
            for (PendingRequest request : requests) {
                out.writeObject(request);
            }
            out.close();
            changed = false;
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            Logger.error("Upstream.RequestQueue", e.toString());
            Logger.error("Upstream.RequestQueue", Log.getStackTraceString(e));
            return "";
        }
    }

    /** Replaces the queue with the requests of [serialized]; an empty or unreadable value leaves it empty. */
    synchronized void load(String serialized) {
        requests.clear();
        changed = false;
        if (serialized == null || serialized.isEmpty()) {
            return;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(serialized, Base64.NO_WRAP)));
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                PendingRequest request = (PendingRequest) in.readObject();
                request.markFinished();
                requests.add(request);
            }
            in.close();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Logger.error("Upstream.RequestQueue", e.toString());
            requests.clear();
        }
    }
}
