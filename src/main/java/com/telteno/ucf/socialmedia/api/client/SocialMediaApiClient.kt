package com.telteno.ucf.socialmedia.api.client

import com.telteno.ucf.pedestal.interfaces.doorman.DoormanServiceApis
import com.telteno.ucf.socialmedia.api.SocialMediaRequest
import com.telteno.ucf.socialmedia.error.SocialMediaError
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Client of the social-media monitoring service. The service APIs (their base URL) come from the
 * doorman; while there are none, calls fail with [SocialMediaError.NotConfigured].
 */
class SocialMediaApiClient(
    private val http: OkHttpClient = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()
) {
    @Volatile
    private var serviceApis: Any? = null

    /** The service APIs from the doorman, or null when the feature is off. */
    fun setServiceApis(apis: Any?) {
        serviceApis = apis
    }

    /** The monitoring data of the user; a 401 or 403 answer is fatal. */
    fun fetch(request: SocialMediaRequest): Result<JSONObject> {
        val apis = serviceApis
        val baseUrl = ((apis as? DoormanServiceApis.Endpoint)?.serviceUrl ?: apis?.toString())?.trimEnd('/')
            ?: return Result.failure(ApiException(SocialMediaError.NotConfigured))
        val call = Request.Builder().url("$baseUrl/smm/data?cursor=${request.cursor}").get().build()
        return try {
            http.newCall(call).execute().use { response ->
                when {
                    response.isSuccessful -> Result.success(JSONObject(response.body?.string().orEmpty().ifEmpty { "{}" }))
                    response.code == 401 || response.code == 403 ->
                        Result.failure(ApiException(SocialMediaError.Fatal(response.message)))
                    else -> Result.failure(ApiException(SocialMediaError.Transient("HTTP ${response.code}")))
                }
            }
        } catch (e: IOException) {
            Result.failure(ApiException(SocialMediaError.Transient(e.message)))
        }
    }

    /** A failed call with the error it stands for. */
    class ApiException(val error: SocialMediaError) : Exception(error.message)
}
