package com.zenrivio.creditmonitoring.cloudservice

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches the bureaus' report documents (scores, reports, alert details) from the display URLs
 * that the credit monitoring server hands out; the body is the raw JSON text.
 */
interface BureauAPI {
    @GET
    fun getReport(@Url url: String): Call<String>
}
