/*
 * Retrofit interface for posting events: the full URL, the headers and the query parameters are
 * passed on each call, and the model is serialized as the body.
 */
package com.minonia.android.analytics.service.sip.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface SipApi {

    @POST
    fun events(
        @Url url: String,
        @HeaderMap header: Map<String, String>,
        @QueryMap queryMap: Map<String, String>,
        @Body sipEvents: SipEventModel
    ): Call<EventsResponse>
}
