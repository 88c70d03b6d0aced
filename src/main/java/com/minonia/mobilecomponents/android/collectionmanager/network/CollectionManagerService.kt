/*
 * Turns collection manager operations into blocking HTTP calls against the configured server. Each
 * public method builds an OkHttp request from the base URL and the host's headers, then passes it
 * to execute(), which runs it on the calling thread, parses the JSON body with Gson and hands the
 * result or a CollectionManagerException to the completion. The URL and headers are read from the
 * configuration anew for every request.
 */
package com.minonia.mobilecomponents.android.collectionmanager.network

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.minonia.mobilecomponents.android.collectionmanager.config.CollectionManagerConfiguring
import com.minonia.mobilecomponents.android.collectionmanager.error.CollectionManagerException
import com.minonia.mobilecomponents.android.collectionmanager.model.Collection
import com.minonia.mobilecomponents.android.collectionmanager.model.CollectionsResponse
import com.minonia.mobilecomponents.android.collectionmanager.request.CollectionCreateRequest
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Blocking client of the collection manager server. Each call runs on the caller's thread and
 * ends by invoking its completion once, with the result or with the error.
 */
@Singleton
class CollectionManagerService @Inject constructor(
    private val configuration: CollectionManagerConfiguring
) {
    private val client = OkHttpClient()
    private val gson = Gson()

    /** Migration state of the user's playlists, e.g. "CM-RW" once they live in the collection API. */
    fun getCollectionApiMigrationStatus(completion: (String?, Throwable?) -> Unit) {
        // Only the status string of the parsed MigrationStatus is passed on; a response without a
        // status field yields a null status and no error.
        execute(get(url().addPathSegments("collections/migration").build()), MigrationStatus::class.java) { status, error ->
            completion(status?.status, error)
        }
    }

    fun createCollection(request: CollectionCreateRequest, completion: (Collection?, Throwable?) -> Unit) {
        val body = gson.toJson(request).toRequestBody(JSON)
        val httpRequest = Request.Builder()
            .url(url().addPathSegment("collections").build())
            .headers(headers())
            .post(body)
            .build()
        execute(httpRequest, Collection::class.java, completion)
    }

    fun getCollections(
        type: String?,
        source: Array<String>?,
        start: Int,
        count: Int,
        sort: String?,
        completion: (CollectionsResponse?, Throwable?) -> Unit
    ) {
        val url = url().addPathSegment("collections")
            .addQueryParameter("start", start.toString())
            .addQueryParameter("count", count.toString())
        type?.let { url.addQueryParameter("type", it) }
        // An empty source array adds no parameter; otherwise the values are joined with commas, so
        // ["a", "b"] becomes source=a,b.
        source?.takeIf { it.isNotEmpty() }?.let { url.addQueryParameter("source", it.joinToString(",")) }
        sort?.let { url.addQueryParameter("sort", it) }
        execute(get(url.build()), CollectionsResponse::class.java, completion)
    }

    fun getCollectionItems(collectionId: String, start: Int, count: Int, completion: (Collection?, Throwable?) -> Unit) {
        val url = url().addPathSegment("collections").addPathSegment(collectionId).addPathSegment("items")
            .addQueryParameter("start", start.toString())
            .addQueryParameter("count", count.toString())
            .build()
        execute(get(url), Collection::class.java, completion)
    }

    /**
     * Parsing a malformed configured URL throws IllegalArgumentException before execute() runs, so
     * the completion is not called in that case.
     */
    private fun url(): HttpUrl.Builder = configuration.collectionManagerUrl.toHttpUrl().newBuilder()

    private fun headers() = okhttp3.Headers.Builder().apply {
        configuration.getRequestHeaders().forEach { (name, value) -> add(name, value) }
    }.build()

    private fun get(url: HttpUrl): Request = Request.Builder().url(url).headers(headers()).get().build()

    private fun <T> execute(request: Request, type: Class<T>, completion: (T?, Throwable?) -> Unit) {
        val result: T
        try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // Any non-2xx status becomes an error code carrying the status, e.g. 404 gives
                    // err_http_404.
                    throw CollectionManagerException("err_http_${response.code}")
                }
                // A missing or empty body parses to null and is reported as err_empty_response.
                result = gson.fromJson(response.body?.string().orEmpty(), type)
                    ?: throw CollectionManagerException("err_empty_response")
            }
        } catch (e: Exception) {
            // Errors raised above pass through as they are; anything else, such as an I/O or JSON
            // parse failure, is wrapped as err_io with the cause kept.
            completion(null, e as? CollectionManagerException ?: CollectionManagerException("err_io", e))
            return
        }
        // Called outside the try, so an exception thrown by the completion itself is not caught
        // and reported through a second call.
        completion(result, null)
    }

    private class MigrationStatus(@SerializedName("status") val status: String?)

    private companion object {
        val JSON = "application/vnd.minonia.cm-1.0+json".toMediaType()
    }
}
