/*
 * Immutable snapshot of received and sent byte counts.
 */
package com.zenrivio.android.vpn.result.data;

/**
 * Class that provides the traffic amount
 */
public class TrafficStats {

    private final long bytesRx;
    private final long bytesTx;

    /**
     * Takes tx before rx, the reverse of TrafficListener.onTrafficUpdate(rx, tx), so callers must
     * watch argument order.
     */
    public TrafficStats(long tx, long rx) {
        this.bytesRx = rx;
        this.bytesTx = tx;
    }

    public long getBytesRx() {
        return bytesRx;
    }

    public long getBytesTx() {
        return bytesTx;
    }
}
