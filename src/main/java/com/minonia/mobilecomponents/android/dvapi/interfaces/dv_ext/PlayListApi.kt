/*
 * Declares the playlist calls: creating, updating, fetching and deleting a definition, adding and
 * removing its paths, listing playlists by type, and reading elements. Each method returns an
 * unexecuted Retrofit Call, so the caller decides whether it runs synchronously or asynchronously.
 */
package com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext

import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinitionModel
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.RepositoryPathsModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit interface of the playlist service. Every call takes the full url, built by the
 * caller's request builder, and the request headers.
 */
interface PlayListApi {

    /**
     * Sends the definition as the body, and the response is parsed into the same model type.
     */
    @POST
    fun playlistCreate(
        @Url url: String,
        @HeaderMap headers: Map<String, String>?,
        @Body playlistDefinitionModel: PlaylistDefinitionModel,
    ): Call<PlaylistDefinitionModel>

    @PUT
    fun playlistMetadataUpdate(
        @Url url: String,
        @HeaderMap headers: Map<String, String>?,
        @Body playlistDefinitionModel: PlaylistDefinitionModel,
    ): Call<PlaylistDefinitionModel>

    /**
     * Form-encoded: each list entry becomes its own path field, so three paths send three
     * path=value pairs.
     */
    @FormUrlEncoded
    @PUT
    fun playlistPathsAdd(
        @Url url: String?,
        @HeaderMap headers: Map<String, String>?,
        @Field("path") paths: List<String>,
    ): Call<RepositoryPathsModel>

    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true)
    fun playlistPathsRemove(
        @Url url: String?,
        @HeaderMap headers: Map<String, String>?,
        @Field("pathId") pathIds: List<String>,
    ): Call<RepositoryPathsModel>

    /**
     * Call<Void> because no response body is parsed, and only the outcome matters.
     */
    @DELETE
    fun deletePlaylist(
        @Url url: String,
        @HeaderMap headers: Map<String, String>?,
    ): Call<Void>

    @GET
    fun fetchPlaylist(
        @Url url: String,
        @HeaderMap headers: Map<String, String>?,
    ): Call<PlaylistDefinitionModel>

    /**
     * type is sent as a query parameter alongside every entry of queryMap.
     */
    @GET
    fun fetchPlaylistList(
        @Url url: String,
        @HeaderMap headers: Map<String, String>?,
        @Query("type") type: String,
        @QueryMap queryMap: Map<String, String>,
    ): Call<PlaylistDefinition>

    /**
     * Returns the raw ResponseBody, so the caller parses it and must close it.
     */
    @GET
    fun getPlayListElements(
        @Url url: String,
        @HeaderMap headers: Map<String, String>?,
        @QueryMap queryMap: Map<String, String>,
    ): Call<ResponseBody>
}
