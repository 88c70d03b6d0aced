/*
 * Retrofit declarations for the trash calls: listing trashed items into an XML-mapped
 * TrashCanResponse, and purging or restoring a list of URIs sent as form fields. Each call takes
 * its full URL and headers from the caller and sends Cache-Control no-cache.
 */
package com.minonia.mobilecomponents.android.dvapi.interfaces.trashCan

import com.minonia.android.network.annotations.Xml
import com.minonia.mobilecomponents.android.dvapi.model.trash.TrashCanResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

internal interface TrashCanApi {

    /* Trash */

    @Headers("Cache-Control:no-cache")
    @GET
    @Xml
    fun getTrashItems(
        @Url url: String,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>,
        @Query("uri") uriValue: String
    ): Call<TrashCanResponse>

    /**
     * Retrofit sends each non-null entry of uris as its own repeated uri form field, and the raw
     * body is returned unparsed.
     */
    @Headers("Cache-Control:no-cache")
    @FormUrlEncoded
    @POST
    @Xml
    fun purgeTrashItems(
        @Url url: String,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>,
        @Field("uri") uris: List<String?>?
    ): Call<ResponseBody?>

    /**
     * Callers that omit conflictSolve send the value copy.
     */
    @Headers("Cache-Control:no-cache")
    @FormUrlEncoded
    @POST
    @Xml
    fun restoreTrashItems(
        @Url url: String,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>,
        @Field("uri") uris: List<String?>?,
        @Field("conflictSolve") conflictSolve: String = "copy"
    ): Call<ResponseBody?>

}
