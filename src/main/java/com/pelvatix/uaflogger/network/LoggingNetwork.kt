/*
 * Declares one suspending Retrofit POST with per-call headers and body, yielding a string
 * response.
 */
package com.pelvatix.uaflogger.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface LoggingNetwork {

    @POST("{path}")
    suspend fun postResponse(
        @Path("path", encoded = true) path: String?,
        @HeaderMap headers: Map<String, String>,
        @Body body: Any
    ): Response<String>?
}
