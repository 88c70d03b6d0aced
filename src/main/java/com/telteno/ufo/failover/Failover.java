package com.telteno.ufo.failover;

/**
 * The failover path of a cloud scan: when the main lookup service cannot answer, the query is sent
 * to the failover service instead.
 */
public final class Failover {
    private Failover() {
    }

    /**
     * How one scan used the failover: whether it was available and used, how many retries it took,
     * why it was used and what the query and the scan returned (names of the results, or null).
     */
    public static final class Usage {
        public boolean available;
        public boolean used;
        public int retries;
        public String useReason;
        public String queryResult;
        public String scanResult;
    }
}
