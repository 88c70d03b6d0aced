/*
 * Retrofit declaration of the insurance person calls, which share one path and differ by HTTP
 * method, plus a transaction post.
 */
package com.telteno.ucf.identity.api.insurance

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

/** The identity-insurance service; each call carries its transaction id. */
interface InsuranceApi {
    /**
     * Retrofit's Response carries HTTP error statuses instead of throwing, so callers have to
     * check it.
     */
    @POST("ida/person")
    suspend fun addPersonalInfo(
        @Body request: AddPersonalInfoRequest,
        @Header("X-Transaction") transactionId: String
    ): Response<IdaPerson>

    @GET("ida/person")
    suspend fun getStatus(@Header("X-Transaction") transactionId: String): Response<IdaPerson>

    /**
     * PUT sends the PersonalDetails body to the same path that the POST creates.
     */
    @PUT("ida/person")
    suspend fun sendPersonalDetails(
        @Body details: PersonalDetails,
        @Header("X-Transaction") transactionId: String
    ): Response<IdaPerson>

    @POST("ida/transaction")
    suspend fun postTransaction(@Header("X-Transaction") transactionId: String): Response<Unit>
}
