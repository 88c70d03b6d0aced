/*
 * Opens a URL connection wrapped by Firebase Performance monitoring, applies any positive timeouts
 * and returns it as an HttpURLConnection.
 */
package com.android.mcafee.network.impl.http

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

object HttpNetworkConnections {
    @Throws(IOException::class)
    fun openConnection(
        url: URL,
        readTimeoutInMillis: Long = -1,
        connectionTimeoutInMillis: Long = -1
    ): HttpURLConnection {
        //Open the connection
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection

        //set options
        if (readTimeoutInMillis > 0) {
            // Zero or negative values, such as the default -1, leave the connection's own timeout
            // in place.
            connection.readTimeout = readTimeoutInMillis.toInt()
        }
        if (connectionTimeoutInMillis > 0) {
            connection.connectTimeout = connectionTimeoutInMillis.toInt()
        }

        // Throws ClassCastException when the URL's connection is not HTTP, for example a file:
        // URL.
        return connection as HttpURLConnection
    }
}
