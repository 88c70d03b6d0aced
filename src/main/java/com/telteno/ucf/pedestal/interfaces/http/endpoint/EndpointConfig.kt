package com.telteno.ucf.pedestal.interfaces.http.endpoint

/** Where a backend's requests go: its base url, and the headers and query parameters each carries. */
interface EndpointConfig {
    fun baseUrl(): String

    fun headers(): Map<String, String>

    fun queryParameters(): Map<String, String>
}
