/*
 * Declares the Retrofit calls for one profile resource at a single path, told apart only by HTTP
 * verb. Each method returns an unexecuted Call that the caller must execute or enqueue. Only the
 * GET call yields a body.
 */
package com.zenrivio.pdc.impl.profile.cloudservice

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

interface PDCUserProfileApi {
    @GET("/dbm/v1/profile")
    fun getUserProfile(): Call<UserProfileResponseModel>

    @DELETE("/dbm/v1/profile")
    fun deleteUserProfile(): Call<Void>

    /**
     * PATCH and POST take the same request model, so the two differ only in verb.
     */
    @PATCH("/dbm/v1/profile")
    fun updateUserProfile(@Body userProfile: UserProfileRequestModel): Call<Void>

    @POST("/dbm/v1/profile")
    fun createUserProfile(@Body userProfile: UserProfileRequestModel): Call<Void>
}
