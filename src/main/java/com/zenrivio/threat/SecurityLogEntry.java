package com.zenrivio.threat;

/** One security log line handed to an MDM client: when it happened and what happened. */
public class SecurityLogEntry {

    private final long time;
    private final String description;

    public SecurityLogEntry(long time, String description) {
        this.time = time;
        this.description = description;
    }

    public long getTime() {
        return time;
    }

    public String getDescription() {
        return description;
    }
}
