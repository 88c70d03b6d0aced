package com.zenrivio.solnovik.network.core

import com.zenrivio.solnovik.data.update.UpdateConfig
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Calls of the analytics configuration service and of the event sinks.
 */
interface ApiService {

    /** Downloads the configuration zip from the location named in the update config. */
    @Streaming
    @GET
    fun downloadJsonZip(@Url location: String): Call<ResponseBody>

    /** Downloads the update config of a product. */
    @GET("{productName}/update.json")
    fun downloadUpdateJsonFile(@Path("productName") productName: String): Call<UpdateConfig>

    /** Asks the geo id service; the id comes back in the x-geoid header. */
    @GET
    fun fetchGeoId(@Url path: String): Call<ResponseBody>

    /** Posts a batch of events (a raw string or a JSON array) to a sink. */
    @POST
    fun uploadEvent(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Any
    ): Call<ResponseBody>

    /** Posts a batch of events (a raw string or a JSON element) to the Kong sink. */
    @POST
    fun uploadEventToKong(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Any
    ): Call<ResponseBody>
}
