package com.telteno.cosmosClient

import android.content.Context
import com.telteno.ucf.pedestal.interfaces.AnalyticsReporter
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Reads and writes the settings document of the remote settings (COSMOS) service at
 * [baseUrl] + [path]. [headers] and [params] are JSON objects of request headers and query
 * parameters. Nothing is sent while [enabled] is false. Both calls return the HTTP status code and
 * throw IOException when the service cannot be reached.
 */
class CosmosClient(
    private val context: Context,
    private val baseUrl: String,
    private val path: String?,
    private val headers: String?,
    private val params: String?,
    private val enabled: Boolean,
    private val userAgent: String,
    private val reporter: AnalyticsReporter,
) {
    private var lastETag: String? = null

    /**
     * Fetches the settings and hands a 200 response body to [handler]. Unless [forced], the
     * request is conditional on the last version seen, so an unchanged document answers 304.
     */
    @Throws(IOException::class)
    fun retrieveSettings(handler: ICosmosSettingsHandler, authenticated: Boolean, forced: Boolean): Int {
        if (!enabled) return HTTP_NOT_SENT
        val connection = open("GET")
        if (!authenticated) connection.setRequestProperty("Authorization", "")
        if (!forced) lastETag?.let { connection.setRequestProperty("If-None-Match", it) }
        try {
            val code = connection.responseCode
            if (code == HttpURLConnection.HTTP_OK) {
                lastETag = connection.getHeaderField("ETag")
                handler.processSettings(connection.inputStream.bufferedReader().use { it.readText() })
            } else if (code >= HttpURLConnection.HTTP_BAD_REQUEST) {
                report(code)
            }
            return code
        } finally {
            connection.disconnect()
        }
    }

    /** Sends [settingValues] (a JSON document) as the new settings. */
    @Throws(IOException::class)
    fun writeSettings(settingValues: String): Int {
        if (!enabled) return HTTP_NOT_SENT
        val connection = open("PUT")
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        lastETag?.let { connection.setRequestProperty("If-Match", it) }
        try {
            connection.outputStream.use { it.write(settingValues.toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            if (code >= HttpURLConnection.HTTP_BAD_REQUEST) report(code)
            return code
        } finally {
            connection.disconnect()
        }
    }

    private fun open(method: String): HttpURLConnection {
        val query = params?.takeIf { it.isNotBlank() }?.let { json ->
            val obj = JSONObject(json)
            obj.keys().asSequence().joinToString("&") { key ->
                URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(obj.optString(key), "UTF-8")
            }
        }
        val url = buildString {
            append(baseUrl.trimEnd('/'))
            path?.takeIf { it.isNotBlank() }?.let { append('/').append(it.trimStart('/')) }
            if (!query.isNullOrEmpty()) append('?').append(query)
        }
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        connection.setRequestProperty("User-Agent", userAgent)
        connection.setRequestProperty("Accept", "application/json")
        headers?.takeIf { it.isNotBlank() }?.let { json ->
            val obj = JSONObject(json)
            obj.keys().forEach { key -> connection.setRequestProperty(key, obj.optString(key)) }
        }
        return connection
    }

    private fun report(code: Int) {
        reporter.reportEvent(
            "cosmos_request_failed",
            reporter.createEventData("response_code_field", code),
            null,
            false,
        )
    }

    private companion object {
        /** Returned when the client is disabled and no request was made. */
        const val HTTP_NOT_SENT = -1
        const val TIMEOUT_MS = 30_000
    }
}
