/*
 * Declares one Retrofit service in which every endpoint takes its request path as a runtime
 * argument, so a single interface can reach any URL relative to the base URL the Retrofit instance
 * is built with. Each call also takes caller-built headers through @HeaderMap and returns the body
 * as a raw Response<String>, so any parsing is left to the caller.
 */
package com.pelvatix.uafinfra.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface UnifiedInfraNetwork {
    /**
     * With encoded = true the path is inserted as given, so slashes and other reserved characters
     * are not percent-escaped; callers must encode any unsafe segment themselves.
     */
    @GET("{path}")
    suspend fun getResponse(
        @Path(value = "path", encoded = true) path: String?,
        @HeaderMap header: Map<String, String>,
        @QueryMap param: Map<String, String>
    ): Response<String>?

    @POST("{path}")
    suspend fun postResponse(
        @Path(value = "path", encoded = true) path: String?,
        @HeaderMap header: Map<String, String>,
        @Body param: Any
    ): Response<String>?

    @PUT("{path}")
    suspend fun putResponse(
        @Path(value = "path", encoded = true) path: String?,
        @HeaderMap header: Map<String, String>,
        @Body param: Any?
    ): Response<String>?

    @DELETE("{path}")
    suspend fun deleteResponse(
        @Path(value = "path", encoded = true) path: String?,
        @HeaderMap header: Map<String, String>,
        @QueryMap queryMap: Map<String, String>
    ): Response<String>?

    @POST("{path}")
    suspend fun postResponse(
        @Path(value = "path", encoded = true) path: String?,
        @HeaderMap header: Map<String, String>,
        @Body param: Any,
        @QueryMap queryMap: Map<String, String>
    ): Response<String>?

    @HTTP(method = "DELETE", path = "{path}", hasBody = true)
    suspend fun deleteResponseWithBody(
        @Path(value = "path", encoded = true) path: String?,
        @HeaderMap header: Map<String, String>,
        @Body param: Any,
        @QueryMap queryMap: Map<String, String>
    ): Response<String>?

    @PUT("{path}")
    suspend fun putResponse(
        @Path(value = "path", encoded = true) path: String?,
        @HeaderMap header: Map<String, String>,
        @Body param: Any?,
        @QueryMap queryMap: Map<String, String>
    ): Response<String>?

    @FormUrlEncoded
    @POST("{path}")
    suspend fun postResponse(
        @Path(value = "path", encoded = true) path: String?,
        @HeaderMap header: Map<String, String>,
        @Field("grant_type") grantType: String
    ): Response<String>?
}
