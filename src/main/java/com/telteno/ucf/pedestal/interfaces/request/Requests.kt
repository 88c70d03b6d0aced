package com.telteno.ucf.pedestal.interfaces.request

/** Descriptions of backend requests. */
object Requests {
    /** Where a request goes, with its extra headers and query parameters. */
    data class RequestSpec(
        val endpointUrl: String,
        val headers: Map<String, String> = emptyMap(),
        val params: Map<String, String> = emptyMap(),
    )
}
