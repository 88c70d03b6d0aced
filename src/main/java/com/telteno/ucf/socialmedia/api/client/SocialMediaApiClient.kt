package com.telteno.ucf.socialmedia.api.client

import com.telteno.ucf.pedestal.interfaces.doorman.DoormanServiceApis
import com.telteno.ucf.socialmedia.api.SocialMediaRequest
import com.telteno.ucf.socialmedia.error.SocialMediaError
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

    /** The platforms that accounts can be added from. */
    fun platforms(): Result<JSONObject> = call("GET", "smm/platforms", null)

    /** The accounts of the user that are monitored. */
    fun accounts(): Result<JSONObject> = call("GET", "smm/accounts", null)

    /** Adds the account [accountName] of [platform] to the monitored ones; answers its id. */
    fun addAccount(platform: String, accountName: String): Result<JSONObject> =
        call("POST", "smm/accounts", JSONObject().put("platform", platform).put("accountName", accountName))

    /** Authenticates a monitored account again with [password]. */
    fun reauthenticate(accountId: String, password: String): Result<JSONObject> =
        call("POST", "smm/accounts/$accountId/authenticate", JSONObject().put("password", password))

    /** Stops monitoring an account. */
    fun removeAccount(accountId: String): Result<JSONObject> = call("DELETE", "smm/accounts/$accountId", null)

    /** The alerts of the user, of one platform when [platform] is given. */
    fun alerts(platform: String?): Result<JSONObject> =
        call("GET", if (platform == null) "smm/alerts" else "smm/alerts?platform=$platform", null)

    /** One alert. */
    fun alert(alertId: String): Result<JSONObject> = call("GET", "smm/alerts/$alertId", null)

    /** Deletes one alert. */
    fun deleteAlert(alertId: String): Result<JSONObject> = call("DELETE", "smm/alerts/$alertId", null)

    /** One call to the service, answered in the same way as [fetch]; other HTTP errors keep their code. */
    private fun call(method: String, path: String, body: JSONObject?): Result<JSONObject> {
        val apis = serviceApis
        val baseUrl = ((apis as? DoormanServiceApis.Endpoint)?.serviceUrl ?: apis?.toString())?.trimEnd('/')
            ?: return Result.failure(ApiException(SocialMediaError.NotConfigured))
        val requestBody = body?.toString()?.toRequestBody("application/json".toMediaType())
        val call = Request.Builder().url("$baseUrl/$path").method(method, requestBody).build()
        return try {
            http.newCall(call).execute().use { response ->
                when {
                    response.isSuccessful -> Result.success(JSONObject(response.body?.string().orEmpty().ifEmpty { "{}" }))
                    response.code == 401 || response.code == 403 ->
                        Result.failure(ApiException(SocialMediaError.Fatal(response.message)))
                    else -> Result.failure(
                        ApiException(SocialMediaError.Response(response.code, response.body?.string().orEmpty()))
                    )
                }
            }
        } catch (e: IOException) {
            Result.failure(ApiException(SocialMediaError.Transient(e.message)))
        }
    }

    /** A failed call with the error it stands for. */
    class ApiException(val error: SocialMediaError) : Exception(error.message)
}
