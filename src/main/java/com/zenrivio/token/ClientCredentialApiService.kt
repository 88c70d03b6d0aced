/*
 * Retrofit interface that POSTs a token request to a caller-supplied URL with arbitrary headers.
 */
package com.zenrivio.token

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface ClientCredentialApiService{
    @POST
    fun getCCToken(@Url url: String,@Body requestBody:CCTokenRequestBody,@HeaderMap headerMap: HashMap<String, String>):Call<CredentialTokenResponseModel>
}
