package com.elmetor.analytics.framework.session;

import com.elmetor.analytics.framework.utility.Utility;

/**
 * A session identified by a random GUID; a new session starts when no event asked for the id
 * within the timeout.
 */
public class GUIDSession implements ISession {

    private final long timeoutMs;
    private String sessionId;
    private long lastUse;

    public GUIDSession(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    public synchronized String getSessionId() {
        long now = Utility.getCurrentTime();
        if (sessionId == null || now - lastUse > timeoutMs) {
            sessionId = Utility.generateGuid();
        }
        lastUse = now;
        return sessionId;
    }
}
