package com.minonia.mobilecomponents.android.messageminder;

/**
 * Decides whether the current network may be used.
 */
public interface Network {
    /**
     * allows whether using the reachable network.
     * @return if the network is allowed
     */
    boolean isAllowed();
}
