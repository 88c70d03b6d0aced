/*
 * Posts a JSON request to one endpoint and retries on server errors and rate limiting. requestApis
 * builds a request_apis body from a name-to-version map and loops over postRequest. postRequest
 * adds either a Basic header or simple credentials in the body, sends the request with a fresh
 * X-Transaction id and maps the outcome to a Response. The two methods share retryDelay, which
 * postRequest fills from Retry-After and requestApis resets before each attempt and hands to the
 * backoff policy.
 */
package com.telteno.ucf.services.doorman

import android.util.Base64
import androidx.work.CoroutineWorker
import androidx.work.Data
import com.telteno.io.StreamUtils
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.network.BackoffPolicy
import com.telteno.ucf.network.HttpConnectionFactory
import com.telteno.ucf.pedestal.interfaces.ServiceInfoSink
import com.telteno.ucf.utils.TransactionIds
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import org.json.JSONObject

class DoormanConnector(
    private val endpoint: String,
    private val connectionFactory: HttpConnectionFactory,
    private val apiKey: String,
    private val username: String,
    private val passwordSha1: String,
    private val basicUser: String?,
    private val basicPassword: String?,
    private val basicRegion: String?,
    private val region: String?,
    private val retryPolicy: BackoffPolicy,
    private val worker: CoroutineWorker?,
    private val eventSink: ServiceInfoSink
) {
    /**
     * Seconds to wait before the next attempt. It stays zero unless the last response was a 429
     * with a non-empty Retry-After, because requestApis clears it before every call.
     */
    private var retryDelay = 0

    @Throws(MalformedURLException::class)
    private fun postRequest(body: JSONObject): Response{
        // This is built outside the try block, so a malformed endpoint escapes as
        // MalformedURLException. requestApis catches that as an IOException and turns it into a
        // 400 that is not retried.
        val url = URL(endpoint)
        val transaction = TransactionIds.nextId()
        var output: OutputStreamWriter? = null
        var cnx: HttpURLConnection? = null
        var response = Response(responseCode = 400, transaction = transaction)
        try {
            cnx = HttpConnectionFactory.openConnection(url, apiKey)
            cnx.connectTimeout = 60000
            cnx.readTimeout = 60000

            // Basic auth is used only when both user and password are non-empty; otherwise the
            // body carries simple credentials. Both branches write into the caller's body, and a
            // later attempt overwrites the same keys.
            if(!basicUser.isNullOrEmpty() && !basicPassword.isNullOrEmpty()) {
                cnx.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(("$basicUser:$basicPassword").toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP))
                basicRegion?.let { body.put("region", basicRegion) }
            } else {
                body.put("auth_type", "simple")
                val cred = JSONObject()
                cred.put("username", username)
                cred.put("password_sha1", passwordSha1)
                body.put("credentials", cred)
                region?.let { body.put("region", region) }
            }

            Logger.debug(TAGS,"Sending request with X-Transaction $transaction")
            cnx.setRequestProperty("X-Transaction", transaction)
            cnx.setRequestProperty("Content-Type", "application/json")
            cnx.requestMethod = "POST"
            cnx.doOutput = true
            output = OutputStreamWriter(cnx.outputStream, "UTF-8")
            output.write(body.toString())
            output.flush()
            response = Response(responseCode = cnx.responseCode, transaction = transaction)
            // Only a 200 reads a body. For example, a 429 with Retry-After 30 sets retryDelay to
            // 30 and leaves response null.
            if(response.responseCode == 200) {
                response.response = JSONObject(StreamUtils.readString(cnx.inputStream))
            } else if(response.responseCode == 429) {
                val retryAfter = cnx.getHeaderField("Retry-After")!!
                if(retryAfter.isNotEmpty()) {
                    retryDelay = retryAfter.toInt()
                }
            } else if(response.responseCode >= 400) {
                Logger.warn(TAGS, "Doorman connection received error: ${StreamUtils.readString(cnx.errorStream)}")
            }

        } catch (e: Exception)  {
            Logger.error(TAGS, "Doorman connection exception.", e)
            // Unknown host and socket timeout map to 500 so requestApis retries them. Any other
            // failure maps to 400 and ends the loop, unless the connection can still report a real
            // status below.
            response = Response(if((e is UnknownHostException) || (e is SocketTimeoutException)) 500 else 400, transaction = transaction, message = e.message)
            if (cnx != null) {
                try {
                    response = Response(cnx.responseCode, transaction = transaction, message = e.message)
                } catch (ex: Exception) {
                    Logger.warn(TAGS, "Doorman connection exception, retry return code: $ex")
                }
            }
        } finally {
            cnx?.disconnect()
            try {
                output?.close()
            } catch (e: IOException) {
                // NOP
            }
        }

        return response
    }

    suspend fun requestApis(versions: Map<String, Int>): Response {
        val content = JSONObject()
        versions.forEach { (key, value) -> content.put(key, JSONObject().put("version", value)) }

        val message = JSONObject()
        message.put("request_apis", content)
        var result = Response(responseCode = 200)
        // Keeps sending while the retry policy grants another attempt
        var retry = result.responseCode == 200
        while (retry) {
            retryDelay = 0
            try {
                result = postRequest(message)
                // 401 and 403 return at once, with no progress update, backoff or retry event.
                if(result.responseCode == 403 || result.responseCode == 401) {
                    Logger.warn(TAGS,"Doorman response Forbidden ${result.responseCode}")
                    return result
                }
            } catch (e: IOException) {
                Logger.error(TAGS, "Doorman connection IO exception.", e)
                result = Response(responseCode = 400, transaction = result.transaction, message = e.message)
            }
            // Progress with the status, transaction id and error message is published only while
            // the policy still reports that it can retry.
            if((result.responseCode >= 500 || result.responseCode == 429) && retryPolicy.canRetry()) {
                worker?.setProgress(Data.Builder().putAll(mapOf(KEY_HTTP_RESULT to result.responseCode, KEY_TRANSACTION_ID to result.transaction, KEY_ERR_MSG to result.message)).build())
            }

            if (result.responseCode >= 500 || result.responseCode == 429) {
                // A 503 waits with retryDelay 0 after the reset above, while a 429 passes its
                // Retry-After value. A false result stops the loop and returns the last response.
                retry = retryPolicy.waitSeconds(retryDelay)
                if(retry) {
                    val data = JSONObject(
                        mapOf(
                            "service" to "doorman",
                            "action" to "get_service_info",
                            "reason" to result.responseCode.toString()
                        )
                    )
                    // Sent once per granted retry, with the status code as the reason.
                    eventSink.send("retry_connection_event", data, null, true)
                } else {
                    break
                }
            } else {
                break
            }
        }

        return result
    }

    /**
     * Result of one attempt: response holds the parsed body only on a 200, and message holds the
     * exception text when sending failed.
     */
    data class Response(
        val responseCode: Int,
        var response: JSONObject? = null,
        val transaction: String? = null,
        var message: String? = null
    )

    /**
     * Log tag and the keys of the worker progress data set in requestApis.
     */
    companion object {
        private const val TAGS = "DoormanConnector"
        private const val KEY_HTTP_RESULT = "key_http_result"
        private const val KEY_TRANSACTION_ID = "key_transaction_id"
        private const val KEY_ERR_MSG = "key_err_msg"
    }
}
