package com.android.mcafee.usermanagement.keycard.cloudservice

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** Sends the key card (activation code and download links) to an email address. */
interface KeyCardApi {

    @POST("/keycard/v1/email")
    fun sendEmail(@Header("x-app-id") appId: String, @Body request: SendEmailRequest): Call<Void>
}
