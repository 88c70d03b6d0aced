package com.zenrivio.solnovik.network.core

/**
 * Hands out the one shared [AnalyticsOkHttpConnections] of the process.
 */
object AnalyticsOkHttpConnectionsFactory {
    private val connections: AnalyticsOkHttpConnections by lazy { AnalyticsOkHttpConnectionsImpl() }

    fun getAnalyticsOkHttpConnection(): AnalyticsOkHttpConnections = connections
}
