package com.telteno.ucf.pedestal.interfaces.client

import com.telteno.ucf.pedestal.interfaces.http.endpoint.EndpointConfig

/** A backend client of the SDK. */
interface ApiClient {
    /** The endpoint a client is built for. */
    data class Config(
        val baseUrl: String,
        val headers: Map<String, String> = emptyMap(),
        val queryParameters: Map<String, String> = emptyMap()
    ) : EndpointConfig {
        override fun baseUrl(): String = baseUrl

        override fun headers(): Map<String, String> = headers

        override fun queryParameters(): Map<String, String> = queryParameters
    }
}
