/*
 * Declares the breach-monitoring endpoints as Retrofit suspend calls. Each one answers with an
 * ApiResponse envelope. The write calls carry Unit as their data, and the three reads carry the
 * scan result or the breach lists. Paths are relative to the Retrofit base URL.
 */
package com.telteno.ucf.breach.api.model

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/** The breach-monitoring service. */
interface BreachApi {
    @POST("breaches/date")
    suspend fun sendDateOfBreach(@Body request: DateOfBreachRequest): ApiResponse<Unit>

    @POST("items")
    suspend fun addItem(@Body request: ItemRequest): ApiResponse<Unit>

    @PUT("items")
    suspend fun updateItem(@Body request: UpdateItemRequest): ApiResponse<Unit>

    @POST("items/remove")
    suspend fun removeItem(@Body request: RemoveItemRequest): ApiResponse<Unit>

    @POST("items/code")
    suspend fun sendCodeForItem(@Body request: SendCodeForItemRequest): ApiResponse<Unit>

    @GET("scan")
    suspend fun scan(): ApiResponse<ScanResponse>

    @GET("breaches/unseen")
    suspend fun unseenBreaches(): ApiResponse<List<UnseenBreach>>

    @GET("breaches/archived")
    suspend fun archivedBreaches(): ApiResponse<ArchivedList>
}
