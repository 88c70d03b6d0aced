package com.zenrivio.android.vpn.result.listener;

/**
 * Listener that receives the amount of traffic consumed
 */
public interface TrafficListener {

    /**
     * Received bytes come first here, while the TrafficStats constructor takes sent bytes first.
     */
    void onTrafficUpdate(long rx, long tx);
}
