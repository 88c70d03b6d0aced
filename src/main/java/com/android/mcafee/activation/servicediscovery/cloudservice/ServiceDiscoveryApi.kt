package com.android.mcafee.activation.servicediscovery.cloudservice

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

/**
 * The service URLs of an app, read with the security headers of a CSP token.
 */
interface ServiceDiscoveryApi {

    @GET("/discovery/v1/services/{app_id}")
    fun getServices(@HeaderMap securityHeader: Map<String, String>, @Path("app_id") appId: String): Call<ResponseModel>
}
