package com.zenrivio.ispsdk.network

import com.zenrivio.ispsdk.exception.Error
import org.json.JSONObject

/**
 * Sends one JSON request and reports its JSON reply.
 */
interface NetworkIO {

    fun post(url: String, headers: Map<String, String>, body: JSONObject, callback: NetworkCallback)

    interface NetworkCallback {
        fun onSuccess(response: JSONObject)

        /** error is set when no HTTP reply came; else status and the raw body of the reply. */
        fun onFailure(error: Error?, status: Int, response: String)
    }
}
