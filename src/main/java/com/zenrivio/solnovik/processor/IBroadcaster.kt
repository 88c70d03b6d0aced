package com.zenrivio.solnovik.processor

/**
 * Sends tracked items to listeners outside the SDK.
 */
interface IBroadcaster {
    fun broadcast(trackItems: Map<String, String>?): Boolean
}
