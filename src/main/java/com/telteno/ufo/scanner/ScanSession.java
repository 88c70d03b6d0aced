package com.telteno.ufo.scanner;

/**
 * State of the lookups made for one file of a job: how many requests were sent and when the
 * current file's lookups began. The scanner resets it before each lookup round.
 */
public final class ScanSession {
    private int requests = 0;
    private long startedAt = System.currentTimeMillis();

    public synchronized void reset() {
        requests = 0;
        startedAt = System.currentTimeMillis();
    }

    public synchronized void addRequest() {
        requests++;
    }

    public synchronized int getRequests() {
        return requests;
    }

    public synchronized long getElapsed() {
        return System.currentTimeMillis() - startedAt;
    }
}
