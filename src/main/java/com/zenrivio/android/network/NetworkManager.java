package com.zenrivio.android.network;

/**
 * The network state: whether the active network meets a constraint, and observers told when such
 * a network comes and goes.
 */
public interface NetworkManager {

    /** What kind of network a task needs. */
    enum Constraint {
        /** Any connected network. */
        Any,
        /** A network that is not metered (usually Wi-Fi). */
        UnMetered
    }

    /** Told when a network meeting the registered constraint becomes available or is lost. */
    interface NetworkObserver {
        void onNetworkAvailable();

        /** Observers that only wait for a network may leave this out. */
        default void onNetworkLost() {
        }

        /** Told with onNetworkLost, for the observers that use this name. */
        default void onNetworkUnavailable() {
        }
    }

    /** Told when a network meeting the registered constraint becomes available or unavailable. */
    interface Observer {
        void onNetworkAvailable();

        void onNetworkUnavailable();
    }

    /** Told when the device connects to or disconnects from a network meeting the constraint. */
    interface ConnectivityListener {
        void onConnected();

        void onDisconnected();
    }

    boolean isActiveNetworkSatisfied(Constraint constraint);

    void registerNetworkObserver(Constraint constraint, NetworkObserver observer);

    void unregisterNetworkObserver(NetworkObserver observer);
}
