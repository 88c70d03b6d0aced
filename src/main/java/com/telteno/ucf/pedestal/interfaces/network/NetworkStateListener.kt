package com.telteno.ucf.pedestal.interfaces.network

/**
 * A client of a [NetworkStateChangeNotifier]. It is a marker: the notifier keeps the listeners but
 * calls none of their members.
 */
interface NetworkStateListener
