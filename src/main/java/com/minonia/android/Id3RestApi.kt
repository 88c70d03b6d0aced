/*
 * Declares one Retrofit GET whose full address is the @Url argument, returning the raw body.
 */
package com.minonia.android

import android.net.Uri
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * REST API interface.
 */
interface Id3RestApi {

    @GET
    fun getAuthStatus(@Url request: Uri): Call<ResponseBody>
}
