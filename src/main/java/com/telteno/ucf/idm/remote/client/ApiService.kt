/*
 * Declares the Retrofit calls to the identity-monitoring service as suspend functions. Every call
 * sends its transaction id in the X-Transaction header and returns the raw Response, so a non-2xx
 * status does not throw and callers must check isSuccessful before reading the ApiResponse body.
 * POST calls serialize a request object as the body, and GET calls send a map as query parameters.
 */
package com.telteno.ucf.idm.remote.client

import com.telteno.ucf.idm.model.payload.DisableRequestPayload
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The identity-monitoring service; each call carries its transaction id. */
interface ApiService {
    /**
     * The path has no leading slash, so Retrofit resolves it against the path of the base URL.
     */
    @POST("idm/receiver")
    suspend fun sendReceiver(@Body request: ReceiverRequest, @Header("X-Transaction") id: String): Response<ApiResponse<ReceiverPayload>>

    /**
     * Each map entry becomes one URL-encoded query parameter.
     */
    @GET("idm/disable-requested")
    suspend fun getDisableRequested(@QueryMap query: Map<String, String>, @Header("X-Transaction") id: String): Response<ApiResponse<DisableRequestPayload>>

    @POST("idm/view")
    suspend fun sendView(@Body request: ViewRequest, @Header("X-Transaction") id: String): Response<ApiResponse<ViewPayload>>

    @POST("idm/accessibility-event")
    suspend fun sendAccessibilityEvent(@Body event: AccessibilityEventRequest, @Header("X-Transaction") id: String): Response<ApiResponse<ReceiverPayload>>

    @POST("idm/interrupt")
    suspend fun sendInterrupt(@Body interrupt: InterruptRequest, @Header("X-Transaction") id: String): Response<ApiResponse<ReceiverPayload>>

    @GET("idm/enabled")
    suspend fun getEnabled(@QueryMap query: Map<String, String>, @Header("X-Transaction") id: String): Response<ApiResponse<EnabledPayload>>

    @POST("idm/callback")
    suspend fun sendCallback(@Body callback: CallbackRequest, @Header("X-Transaction") id: String): Response<ApiResponse<CallbackPayload>>

    /**
     * Takes the same InterruptRequest body as sendInterrupt but posts it to a different path.
     */
    @POST("idm/interrupt-service")
    suspend fun sendInterruptService(@Body interrupt: InterruptRequest, @Header("X-Transaction") id: String): Response<ApiResponse<ReceiverPayload>>

    @POST("idm/values")
    suspend fun sendValues(@Body values: ValuesRequest, @Header("X-Transaction") id: String): Response<ApiResponse<ValuesPayload>>

    @POST("idm/service")
    suspend fun sendService(@Body service: ServiceRequest, @Header("X-Transaction") id: String): Response<ApiResponse<ServicePayload>>
}
