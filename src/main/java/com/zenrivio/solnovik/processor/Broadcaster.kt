/*
 * Implements IBroadcaster: broadcast takes an optional string map and returns Boolean.
 */
package com.zenrivio.solnovik.processor

import android.content.Context

class Broadcaster(private val mContext: Context): IBroadcaster {
    override fun broadcast(trackItems: Map<String, String>?): Boolean {
        TODO("Not yet implemented")
    }
}
