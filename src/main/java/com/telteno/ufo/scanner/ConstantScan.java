/*
 * Holds a source name and the fast-scan and suspended flags for a job of type 443311. It yields no
 * items, and close() has nothing to release.
 */
package com.telteno.ufo.scanner;

/**
 * Scanning task
 */
public final class ConstantScan extends Task {

    private final boolean fastscan;
    private final String name;
    private final boolean suspended;

    /**
     * The source argument is kept as the name returned by getName().
     */
    public ConstantScan(long jid, String source, boolean fastscan, boolean suspended) {
        super(jid);
        this.name = source;
        this.suspended = suspended;
        this.fastscan = fastscan;
    }

    @Override
    public final int getJobType() {
        return 443311;
    }

    public final boolean isFastScan() {
        return fastscan;
    }

    @Override
    public final void close() {
    }

    public final String getName() {
        return name;
    }

    public final boolean isSuspended() {
        return suspended;
    }
}
