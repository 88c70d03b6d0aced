/*
 * Posts JSON bodies through Volley and turns its two listeners into NetworkCallback results. A
 * parsed reply goes to onSuccess. An HTTP error status goes to onFailure with its raw body. A
 * failure with no reply goes to onFailure as an Error. Every instance shares one request queue,
 * built lazily from the application context.
 */
package com.zenrivio.ispsdk.network

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.zenrivio.ispsdk.exception.Error
import org.json.JSONObject
import java.nio.charset.StandardCharsets

/**
 * NetworkIO over one Volley request queue shared by the app.
 */
class VolleyNetworkIO(context: Context) : NetworkIO {

    private val queue: RequestQueue = getQueue(context)

    override fun post(url: String, headers: Map<String, String>, body: JSONObject, callback: NetworkIO.NetworkCallback) {
        val request = object : JsonObjectRequest(Method.POST, url, body,
            { response -> callback.onSuccess(response ?: JSONObject()) },
            { error ->
                val networkResponse = error.networkResponse
                // A reply with a status passes a null error, the status and the body decoded as
                // UTF-8, or an empty string when the body is absent.
                if (networkResponse != null) {
                    val text = networkResponse.data?.let { String(it, StandardCharsets.UTF_8) } ?: ""
                    callback.onFailure(null, networkResponse.statusCode, text)
                } else {
                    // No HTTP reply came, so status 0 and an empty body go with the Error.
                    callback.onFailure(Error(10003, "Network error : " + error.message), 0, "")
                }
            }) {
            // Each request gets its own copy of the caller's headers.
            override fun getHeaders(): MutableMap<String, String> = HashMap(headers)
        }
        queue.add(request)
    }

    companion object {
        @Volatile
        private var sharedQueue: RequestQueue? = null

        /**
         * Double-checked locking on the volatile field builds the queue at most once; the context
         * given to later instances is ignored once it exists.
         */
        private fun getQueue(context: Context): RequestQueue =
            sharedQueue ?: synchronized(this) {
                sharedQueue ?: Volley.newRequestQueue(context.applicationContext).also { sharedQueue = it }
            }
    }
}
