package com.telteno.ucf.services.profile

import com.telteno.ucf.network.HttpConnectionFactory as HttpConfig
import com.telteno.ucf.network.ExponentialBackoff as RetryHandler
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.utils.TransactionIds
import org.json.JSONObject
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.URL

/**
 * A class responsible for assigning the device to the default profile.
 *
 * Requests answered with HTTP 429 are retried a fixed number of times.
 *
 * @param config the connection configuration
 * @param baseUrl what to use as the base URL
 * @param headers which headers to set for the request
 * @param queryParams what to append to the base URL to create the query URL
 * @param operatorName which operator is the device associated with
 * @param deviceName the name of the device
 * @param userAgent the user agent to set for the request
 */
class DefaultProfileAssigner(
    private val config: HttpConfig,
    private val baseUrl: String,
    private val headers: Map<String, String>,
    private val queryParams: Map<String, String>,
    private val operatorName: String,
    private val deviceName: String,
    private val userAgent: String
) {

    private val retryHandler = RetryHandler()

    sealed class AssignResult(open val transactionId:  String) {

        data class Success(
            override val transactionId:
            String
        ) : AssignResult(transactionId)

        data class HttpError(
            override val transactionId:
            String,
            val httpError: Int
        ) : AssignResult(transactionId)

        data class UnknownError(
            override val transactionId:
            String,
            val cause: Throwable
        ) : AssignResult(transactionId)
    }

    private sealed class PostResponse {
        /**
         * The request was accepted
         */
        data object Accepted : PostResponse()

        /**
         * Too many requests. Wait for the time specified in [after] before retrying this
         * request. The request was discarded
         *
         * @constructor
         * @param after specified by the server
         */
        data class Retry(val after: Int) : PostResponse()

        /**
         * The request failed with a non 2XX return code other than 429.
         *
         * @constructor
         * @param httpCode the HTTP code retrieved when querying
         */
        data class Failed(val httpCode: Int) : PostResponse()
    }

    /**
     * Post the JSON content to the URL specified.
     *
     * @param url the URL to use in the request
     * @param jsonObject the content to post to the [url]
     *
     * @return whether the request was accepted or if an error occurred
     * @throws IOException when the HTTP request failed
     */
    @Throws(IOException::class)
    private fun postRequest(url: String, jsonObject: JSONObject): PostResponse {
        // Each request carries its own transaction ID header.
        val transactionId = TransactionIds.generate()
        val urlObject = URL(url)
        // Building the URL object throws on malformed URLs; that IOException reaches the caller's
        // catch.
        val urlConnection = HttpConfig.openConnection(urlObject, userAgent)
        urlConnection.setRequestProperty("Content-Type", "application/json")
        urlConnection.setRequestProperty("X-Transaction", transactionId)
        headers.forEach { (header, value) ->
            urlConnection.setRequestProperty(header, value)
        }
        urlConnection.requestMethod = "POST"
        urlConnection.doOutput = true
        val outputStream = urlConnection.outputStream
        OutputStreamWriter(outputStream, Charsets.UTF_8).use { writer ->
            writer.write(jsonObject.toString())
        }

        // Read the response
        val responseCode = urlConnection.responseCode
        // Only 429 leads to a retry; every other non-2xx code ends the attempt.
        val postResponse = when (responseCode) {
            in 200..299 -> {
                PostResponse.Accepted
            }

            429 -> {
                // A missing Retry-After header means a wait of 0; a non-numeric value throws
                // NumberFormatException.
                PostResponse.Retry(urlConnection.getHeaderField("Retry-After")?.toInt() ?: 0)
            }

            else -> {
                PostResponse.Failed(responseCode)
            }
        }
        return postResponse
    }

    /**
     * Assign this device to the default profile.
     *
     * @return an [AssignResult] representing the transaction
     */
    suspend fun assignToDefaultProfile(): AssignResult {
        val url = StringBuilder().apply {
            // Query keys and values are appended without encoding, so they must already be
            // URL-safe.
            append("$baseUrl/v1/api/assign_to_default_profile")
            if (queryParams.isNotEmpty()) {
                append("?")
                queryParams.forEach { (key, value) ->
                    append("$key=$value&")
                }
            }
        }.toString().removeSuffix("&")

        val jsonObject = JSONObject().put("operator_name", operatorName)
            .put("device_name", deviceName)

        // Transaction ID reported with the result.
        val transactionId = TransactionIds.generate()

        try {
            var postResponse = postRequest(url, jsonObject)
            // With the initial request this allows up to 11 POSTs in total.
            var maxRetries = 10
            // Keep trying retries as long as we are told to retry.
            while (
                postResponse is PostResponse.Retry &&
                retryHandler.waitSeconds(postResponse.after) &&
                maxRetries > 0
            ) {
                maxRetries--
                postResponse = postRequest(url, jsonObject)
            }

            return when (postResponse) {
                is PostResponse.Accepted -> AssignResult.Success(transactionId)
                is PostResponse.Failed -> AssignResult.HttpError(
                    transactionId,
                    postResponse.httpCode
                )
                // We couldn't get through with the request at the given number of tries.
                // We just assume this is an error.
                is PostResponse.Retry -> AssignResult.HttpError(transactionId, 429)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Network connection error: $e")
            return AssignResult.UnknownError(transactionId, e)
        }
    }

    private companion object {
        const val TAG = "ActifyConnector"
    }
}
