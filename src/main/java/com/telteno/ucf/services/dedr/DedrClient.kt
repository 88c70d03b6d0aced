/*
 * Sends a JSON body by POST to a "devices" path under a base URL, with a five-minute cooldown
 * after a success and repeats driven by a backoff policy. send checks the cooldown, then calls
 * sendRequest in a loop until an auth failure or until the policy declines another attempt.
 * sendRequest records the success time on a 200 response and stores the Retry-After value on a 429
 * response. send passes that stored value to the policy, and both fields outlive a single call on
 * the same instance.
 */
package com.telteno.ucf.services.dedr

import android.net.Uri
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.network.HttpConnectionFactory as HttpConnections
import com.telteno.ucf.network.ExponentialBackoff as RetryBackoff
import com.telteno.ucf.interfaces.DoormanApi as PedestalService
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class DedrClient() {
    enum class Status {
        IDLE,
        COOLDOWN
    }

    data class SendResult(
        val status: Status,
        val httpCode: Int? = null
    )

    private lateinit var serviceInfos : PedestalService
    private lateinit var target: String
    /**
     * Seconds parsed from the last 429 response's Retry-After header; only a 429 response changes
     * it.
     */
    private var retryAfter = 0
    /**
     * Wall-clock milliseconds of the last 200 response; 0 means none yet, which disables the
     * cooldown check.
     */
    private var lastSuccessMillis: Long = 0

    companion object {
        /**
         * send uses this to end its loop at once on 401 or 403.
         */
        fun isAuthFailure(code: Int): Boolean = code == 401 || code == 403
    }

    suspend fun send(
        baseUrl: String,
        headers: Map<String, String>,
        params: Map<String, String>,
        body: String
    ): SendResult {
        // No new update within five minutes of the last successful one
        val inCooldown = lastSuccessMillis != 0L && (System.currentTimeMillis() - lastSuccessMillis) < 5 * 60 * 1000
        // 5 * 60 * 1000 is 300000 ms, so after a success at time t a call at t + 299999 returns
        // COOLDOWN and a call at t + 300000 sends again.
        if (inCooldown) {
            return SendResult(Status.COOLDOWN)
        }

        // A new policy for each send, so its state starts over on every call.
        val policy: RetryBackoff = RetryBackoff()
        var httpCode = 0
        while (true) {
            httpCode = sendRequest(baseUrl, headers, params, body)
            if (isAuthFailure(httpCode)) {
                break
            }
            // Every code other than 401 and 403, including 200, reaches this check; the request
            // repeats only while waitSeconds returns true.
            if (policy.waitSeconds(retryAfter)) {
                continue
            }
            break
        }
        // The code is 400 when sendRequest failed before reading a response.
        return SendResult(Status.IDLE, httpCode)
    }

    private fun sendRequest(baseUrl: String, headers: Map<String, String>, params: Map<String, String>, body: String): Int {
        var connection: HttpURLConnection? = null
        // Returned unchanged when any step throws before the response code is read.
        var responseCode = 400
        var output: OutputStreamWriter? = null

        try {
            val builder =
                Uri.parse(baseUrl).buildUpon()
                    .appendPath("devices")
            for ((key, value) in params) {
                builder.appendQueryParameter(key, value)
            }
            // appendQueryParameter percent-encodes the values, and this decode turns them back
            // into raw characters before URL parses the string.
            val url = URL(URLDecoder.decode(builder.build().toString(), "UTF-8"))
            HttpConnections.getInstance()
            connection = HttpConnections.openConnection(url, target)!!

            for ((key, value) in headers) {
                connection.setRequestProperty(key, value)
            }

            // Set after the caller's headers, so it replaces any Content-Type they supplied.
            connection.setRequestProperty("Content-Type", "application/json")
            connection.doOutput = true
            connection.requestMethod = "POST"

            output = OutputStreamWriter(connection.outputStream, StandardCharsets.UTF_8)
            output.write(body)
            output.flush()

            responseCode = connection.responseCode
            if (responseCode != HttpURLConnection.HTTP_OK) {
                com.telteno.io.StreamUtils.readFully(connection.errorStream)

                connection.responseMessage

                // A missing or blank header leaves 0, and a value that is not an integer throws,
                // is logged, and also leaves 0.
                if (responseCode == 429) {
                    var value = 0
                    try {
                        val header = connection.getHeaderField("Retry-After")
                        if (!header.isNullOrBlank()) {
                            value = header.toInt()
                        }
                    } catch (ex: Exception) {
                        Logger.log("DedrClient", "Received 429 but reading Retry-After header failed", ex)
                    }
                    retryAfter = value
                }
            } else {
                // The time is taken before the body is read, which starts the cooldown.
                lastSuccessMillis = System.currentTimeMillis()
                com.telteno.io.StreamUtils.readFully(connection.inputStream)
            }
        } catch (ex: Exception) {
            Logger.log("DedrClient", "Failed to update device into DeDR", ex)
        } finally {
            // Runs on every path; an IOException from closing the writer is ignored.
            connection?.disconnect()
            try {
                output?.close()
            } catch (ex: IOException) {
            }
        }
        return responseCode
    }
}
