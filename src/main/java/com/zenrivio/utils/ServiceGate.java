package com.zenrivio.utils;

import android.app.Service;

import com.zenrivio.android.logging.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps a started service running while the work it was started for is open: each start request
 * takes a token, and the service is stopped once the last open token is released.
 */
public final class ServiceGate {

    /** One open piece of work, from {@link #acquire} to {@link #release}. */
    public static final class GateToken {
        final int startId;

        GateToken(int startId) {
            this.startId = startId;
        }
    }

    private final String name;
    private final Set<GateToken> open = new HashSet<GateToken>();
    private Service service;
    private int lastStartId;

    public ServiceGate(Service service, String name) {
        this.service = service;
        this.name = name;
    }

    /** Opens a token for the start request startId of the service. */
    public synchronized GateToken acquire(Service service, int flags, int startId) {
        this.service = service;
        lastStartId = startId;
        GateToken token = new GateToken(startId);
        open.add(token);
        return token;
    }

    /** Closes the token; when no token is left open the service is stopped. */
    public synchronized void release(GateToken token) {
        if (token == null || !open.remove(token)) {
            return;
        }
        if (open.isEmpty() && service != null) {
            if (Logger.isLoggable(name, 3)) {
                Logger.debug(name, "all work done, stopping " + service.getClass().getName());
            }
            service.stopSelf(lastStartId);
        }
    }
}
