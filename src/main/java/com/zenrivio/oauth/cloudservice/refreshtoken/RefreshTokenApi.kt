/*
 * Declares two Retrofit POST endpoints, each sending one request model as a JSON body and
 * returning an unexecuted Call for its matching response model.
 */
package com.zenrivio.oauth.cloudservice.refreshtoken

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Encapsulate of refreshtoken serviceapi
 */
internal interface RefreshTokenApi{

    @POST("/auth/v2/token")
    fun getRefreshToken(
        @Body model: RefreshTokenRequestModel
    ): Call<RefreshTokenResponseModel>

    @POST("/oauth/token")
    fun getRefreshTokenVerizon(
        @Body model: RefreshTokenVZRequestModel
    ): Call<RefreshTokenVZResponseModel>
}
