/*
 * Fetches one recommendation tile from the server and turns it into a flat string-keyed map
 * wrapped in a RequestResult. The public getDarwinTilesInfo blocks its caller with runBlocking,
 * getDarwinTilesInformations moves the work onto the IO dispatcher, getDarwinTilesInfoFromServer
 * chooses GET or POST and screens the response, and processDarwinResponseInfo builds the map and
 * adds a type flag. The Retrofit service is built lazily on the first request and then reused by
 * later calls on the same instance. Every failure along this path ends as a failure result with
 * the same AtomicError code.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import android.util.Log
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.utils.isProdBuild
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import timber.log.Timber

class DarwinTilesInfoFunctions() {

    companion object {
        private const val TAG = "DarwinTilesInfoFunctions"
    }

    /**
     * Both calls hit the same path; GET sends only headers, while POST also sends a JSON body
     * built from the input parameters.
     */
    interface DarwinTilesApiService {
        @GET("user/v1/recommendationtiles")
        suspend fun getDarwinTilesInfo(
            @HeaderMap headers: Map<String, String>
        ): Response<DarwinTilesResponseModel>

        @POST("user/v1/recommendationtiles")
        suspend fun postDarwinTilesInfo(
            @HeaderMap headers: Map<String, String>,
            @Body request: DarwinTilesRequestModel
        ): Response<DarwinTilesResponseModel>
    }

    /**
     * Building the client and Retrofit is deferred until the first request runs, and the same
     * service is reused after that.
     */
    private val service: DarwinTilesApiService by lazy {
        createRetrofitService()
    }

    private fun createRetrofitService(): DarwinTilesApiService {
        // Both branches set 30-second call, write and read timeouts; only the non-production
        // branch adds the logging interceptor.
        val httpClient = if (isProdBuild()) {
            OkHttpClient.Builder()
                .callTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                // Delegates to the platform's default hostname verification
                .hostnameVerifier { hostname, session ->
                    HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                }
        } else {
            OkHttpClient.Builder()
                .callTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor().apply {
                    // BODY level logs full headers and bodies of every request and response.
                    level = HttpLoggingInterceptor.Level.BODY
                })
                // Delegates to the platform's default hostname verification
                .hostnameVerifier { hostname, session ->
                    HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                }
        }
            .build()

        // The base URL is read from the neon.server.url system property, with the given default
        // when that property is unset; Gson converts the request model and the response bodies.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("neon.server.url", "https://api.service.example"))
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(DarwinTilesApiService::class.java)
    }

    /**
     * Returns null instead of throwing for any exception, a status outside 200..299, a missing
     * body, or a body whose id is empty; the caller turns null into a failure result.
     */
    private suspend fun getDarwinTilesInfoFromServer(model: NeonClientParameterModel): DarwinTilesResponseModel? {
        try {
            // Values go through toString, so a numeric parameter becomes its text; a missing map
            // or key gives null.
            val id = model.inputParameters?.get("id")?.toString()
            val darwinTilesContentId = model.inputParameters?.get("contentId")?.toString()
            val headers = NeonApplication.appContext.getDefaultHeaders()

            Timber.tag(TAG).d("Darwin tiles API - Headers prepared with ${headers.size} entries")
            // A null or empty id selects GET; any other id selects POST. Example: parameters
            // {"id": "x"} with no contentId post id "x" and contentId "".
            val response = if (id.isNullOrEmpty()) {
                Timber.tag(TAG).d("Darwin tiles API - Performing GET request")
                service.getDarwinTilesInfo(headers)
            } else {
                Timber.tag(TAG).d("Darwin tiles API - Performing POST request with ID: $id darwinTilesContentId $darwinTilesContentId")
                val request: DarwinTilesRequestModel = DarwinTilesRequestModel(id, darwinTilesContentId ?: "")
                service.postDarwinTilesInfo(headers, request)
            }

            // A successful status with no body, such as 204, takes the failure branch.
            return if (response.isSuccessful && response.body() != null) {
                val responseBody = response.body()!!
                Timber.tag(TAG).i("Darwin tiles API call successful - Response code: ${response.code()}")
                // A tile with an empty id is treated as no tile and gives the same null as a
                // failed call.
                if (responseBody.id.isEmpty()) {
                    null
                } else {
                    responseBody
                }
            } else {
                val errorMessage = "API call failed with code: ${response.code()}, message: ${response.message()}"
                Timber.tag(TAG).e(errorMessage)
                null
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Darwin tiles API call failed: ${e.message}")
            return null
        }
    }

    /**
     * Both the network call and the map building run on the IO dispatcher, so an exception thrown
     * while building the map is also caught here and becomes a failure.
     */
    private suspend fun getDarwinTilesInformations(context: Context, model: NeonClientParameterModel): RequestResult {
        return withContext(Dispatchers.IO) {
            try {
                val darwinTilesInfo = getDarwinTilesInfoFromServer(model)
                if (darwinTilesInfo != null) {
                    val processedMap = processDarwinResponseInfo(context, darwinTilesInfo)
                    RequestResult.success(processedMap)
                } else {
                    RequestResult.failure(AtomicError("APP-1001"))
                }
            } catch (e: Exception) {
                Log.e("DarwinTilesInfoFunctions", "Error in getDarwinTilesInformations", e)
                RequestResult.failure(AtomicError("APP-1001"))
            }
        }
    }

    /**
     * Nullable text fields become empty strings so the map never holds nulls; currentSubscription
     * is recomputed from the user data on each call.
     */
    private fun processDarwinResponseInfo(context: Context, darwinTilesInfo: DarwinTilesResponseModel): MutableMap<String, Any> {
        val darwinTileInfo =  mutableMapOf<String, Any>(
            "id" to darwinTilesInfo.id,
            "header" to (darwinTilesInfo.header ?: ""),
            "title" to (darwinTilesInfo.title ?: ""),
            "subTitle" to (darwinTilesInfo.subTitle ?: ""),
            "ctaTitle" to darwinTilesInfo.ctaTitle,
            "isUpsell" to darwinTilesInfo.isUpsell,
            "iconURL" to darwinTilesInfo.iconURL,
            "webSiteURL" to (darwinTilesInfo.webSiteURL ?: ""),
            "contentId" to darwinTilesInfo.contentId,
            "currentSubscription" to getCurrentSubscriptionsName()
        )
        Timber.tag(TAG).d("Processing Darwin response info currentSubscription: ${darwinTileInfo["currentSubscription"]}")
        // Upsell tiles are returned without any type flag; a non-upsell tile gets exactly one flag
        // chosen from the type its id maps to.
        if (darwinTilesInfo.isUpsell) {
            return darwinTileInfo
        }
        val darwinTilesType = DarwinTileType.fromId(darwinTilesInfo.id)
        when (darwinTilesType) {
            DarwinTileType.FAMILY -> {
                darwinTileInfo["isFamilyApp"] = true
            }
            DarwinTileType.CLOUD -> {
                darwinTileInfo["isVzcloudApp"] = true
            }
            DarwinTileType.CALL_FILTER_PLUS -> {
                darwinTileInfo["isCallFilterApp"] = true
            }
            DarwinTileType.GIZMO -> {
                darwinTileInfo["isGizmoApp"] = true
            }
            DarwinTileType.UNKNOWN -> {
                // Unrecognized tiles are shown as upsell
                darwinTileInfo["isUpsell"] = true
            }
        }
        return darwinTileInfo
    }

    /**
     * Blocks the calling thread until the whole fetch and mapping finish, then returns the result
     * synchronously; the catch covers anything that escapes runBlocking.
     */
    fun getDarwinTilesInfo(context: Context, model: NeonClientParameterModel): RequestResult {
        return try {
            runBlocking {
                getDarwinTilesInformations(context, model)
            }
        } catch (e: Exception) {
            Log.e("DarwinTilesInfoFunctions", "Error getting Darwin tiles info", e)
            RequestResult.failure(AtomicError("APP-1001"))
        }
    }
}
