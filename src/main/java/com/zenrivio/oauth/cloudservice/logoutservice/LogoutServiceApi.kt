/*
 * Declares the Retrofit POST that revokes the access token on the server; the request model is
 * sent as the body, and no response body is parsed.
 */
package com.zenrivio.oauth.cloudservice.logoutservice

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LogoutServiceApi {
    @POST("/auth/v2/token/revoke")
    fun logout(@Body model: LogoutRequestModel): Call<Void?>
}
