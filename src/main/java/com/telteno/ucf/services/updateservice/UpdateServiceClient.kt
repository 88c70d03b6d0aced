/*
 * Fetches the update configuration with an HTTP GET on the base URL extended by
 * operators/<tenant>/products/<product>/platform/android, sending the given parameters as the
 * query string. Each request carries the caller headers, a JSON content type and a fresh
 * X-Transaction id, with 5-second connect and read timeouts. Only a 200 body is read; Gson parses
 * it into UpdateServiceConfig, mapping snake_case JSON keys onto the fields. requestWithRetry
 * repeats sendRequest until the status is 200 or 400 or the backoff policy stops, and it returns
 * the last response.
 */
package com.telteno.ucf.services.updateservice

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.telteno.io.StreamUtils
import com.telteno.ucf.interfaces.update.UpdateServiceConfig
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.network.HttpConnectionFactory
import com.telteno.ucf.network.BackoffFactory as RetryPolicyFactory
import com.telteno.ucf.pedestal.interfaces.EventReporter as ErrorReporter
import com.telteno.ucf.utils.TransactionIdGenerator
import com.telteno.upstream.ErrorReport
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder

class UpdateServiceClient  {
    /**
     * This is lateinit, so it must be assigned before sendRequest runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var connectionKey : String
    private lateinit var serviceInfos : ErrorReporter

    /**
     * config is non-null only for a 200 response whose body parsed.
     */
    data class UpdateServiceResponse internal constructor(
        val statusCode: Int,
        val config: UpdateServiceConfig?,
    ) {
        override fun toString(): String {
            return "valueOf(valueOf=$statusCode, OnDeviceAdminActionReceiver=$config)"
        }
    }

    private fun sendRequest(
        baseUrl: String,
        productId: Int,
        tenantId: String,
        headers: Map<String, String>,
        params: Map<String, String>
    ) : UpdateServiceResponse {

        var connection : HttpURLConnection? = null
        var responseCode = 0
        var responseBody : String?= null
        try {
            // appendPath escapes the slashes in this segment, and the decode below turns them
            // back. Example: base B, tenant t1 and product 7 give
            // B/operators%2Ft1%2Fproducts%2F7%2Fplatform%2Fandroid, which decodes to
            // B/operators/t1/products/7/platform/android.
            val relativePath = "operators/$tenantId/products/$productId/platform/android"
            val uri =
                Uri.parse(baseUrl).buildUpon()
                    .appendPath(relativePath)

            for ((key, value) in params) {
                uri.appendQueryParameter(key, value)
            }

            val decodedUrl = URLDecoder.decode(uri.build().toString(), "UTF-8")
            val url = URL(decodedUrl)
            //the method is called inside try block
            connection = HttpConnectionFactory.openConnection(url, connectionKey)
            for ((key, value) in headers) {
                connection.setRequestProperty(key, value)
            }
            // This is set after the caller headers, so it replaces any Content-Type the caller
            // supplied.
            connection.setRequestProperty("Content-Type", "application/json")
            // A new id is generated per attempt, so each retry carries its own transaction id.
            val requestId = TransactionIdGenerator.generate()
            Logger.debug("UpdateServiceClient", "Sending request with X-Transaction $requestId")
            connection.setRequestProperty("X-Transaction", requestId)
            connection.requestMethod = "GET"
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            responseCode = connection.responseCode
            if (responseCode == 200) {
                responseBody = StreamUtils.readToString(connection.inputStream)
            } else {
                // For non-200 statuses responseBody stays null.
                StreamUtils.readToString(connection.errorStream)
                connection.responseMessage
            }
        } catch (e: Exception) {
            // Any failure in the block, including timeouts and malformed URLs, is logged and then
            // escapes as an exception, so requestWithRetry does not retry it.
            Logger.error("UpdateServiceClient", "Failed to read Update Service config", e)
            ErrorReport(
                "update_service",
                null,
                ErrorReport.Severity.NORMAL,
                e.message ?: "update_service_request_error",
                e.stackTraceToString())
            throw java.lang.NullPointerException()
        } finally {
            // This runs on both the normal and the thrown path, releasing the connection.
            connection?.disconnect()
        }
        return UpdateServiceResponse(responseCode, parseConfig(responseBody))
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    private fun parseConfig(json : String?) : UpdateServiceConfig? {
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        // A null body makes Gson return null, which is how non-200 responses end up with a null
        // config.
        return try {
            gson.fromJson(json, UpdateServiceConfig::class.java)
        } catch (e : JsonSyntaxException) {
            ErrorReport(
                "update_service",
                null,
                ErrorReport.Severity.MAJOR,
                e.message ?: "update_service_response_parsing_error",
                e.stackTraceToString())
            throw java.lang.NullPointerException()
        }
    }

    // Repeats the request until it answers 200 or 400, or the retry policy stops it
    suspend fun requestWithRetry(
        baseUrl: String,
        productId: Int,
        tenantId: String,
        headers: Map<String, String>,
        params: Map<String, String>
    ) : UpdateServiceResponse {

        // A new policy is created per call, so the backoff state starts fresh for each request
        // series.
        val callback = RetryPolicyFactory.create()
        var resp : UpdateServiceResponse
        // Example: a 503 followed by a 200 sends two requests and returns the 200. A 400 is
        // returned at once. A repeated 404 is retried until waitForNext returns false, and that
        // last 404 is returned.
        do {
            resp = sendRequest(baseUrl, productId, tenantId, headers, params)
        } while (!(resp.statusCode == 200 || resp.statusCode == 400) && callback.waitForNext() )

        return resp
    }

    companion object
}
