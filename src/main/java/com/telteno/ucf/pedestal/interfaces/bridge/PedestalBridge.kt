package com.telteno.ucf.pedestal.interfaces.bridge

/**
 * What the pedestal tells a feature's event processor about the network, under the name the Chrome
 * protection takes it by (its URL event handler takes the same object as its connectivity checker).
 */
typealias PedestalBridge = com.telteno.ucf.pedestal.interfaces.network.ConnectivityChecker
