/*
 * Retrofit interface of the client service: three suspending GET calls that return the client
 * model types.
 */
package com.telteno.ucf.client.data.remote

import com.telteno.ucf.client.model.ItemDetails
import com.telteno.ucf.client.model.ItemGroup
import com.telteno.ucf.client.model.ItemSummary
import retrofit2.http.GET
import retrofit2.http.Path

/** The client service. */
interface RemoteService {
    @GET("groups")
    suspend fun fetchGroups(): List<ItemGroup>

    /**
     * packageName fills the {packageName} segment of the path.
     */
    @GET("items/{packageName}")
    suspend fun fetchDetails(@Path("packageName") packageName: String): ItemDetails

    @GET("items")
    suspend fun fetchSummaries(): List<ItemSummary>
}
