package com.telteno.ucf.pedestal.interfaces.network

/** Told of each change of the network state; passes it on to its [NetworkStateListener]s. */
interface NetworkStateChangeNotifier {

    fun notifyNetworkStateChanged()

    /** Drops all listeners. */
    fun reset()
}
