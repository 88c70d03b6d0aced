package com.android.mcafee.usermanagement.keycard.cloudservice

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Download details of the key card (activation code, link) for the user's culture. */
interface KeyCardEinsteinApi {

    @GET("/keycard/v1/download-details")
    fun getDownloadDetails(@Query("culture") culture: String): Call<KeyCardEinsteinResponse>
}
