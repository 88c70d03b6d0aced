/*
 * Runs Cosmos settings requests as a WorkManager job. doWork reads the action and connection
 * values from the input Data, gets a CosmosClientFactory from Koin's root scope, and sends the
 * work to a retrieve or a write routine, each of which builds its own client. The routines turn
 * HTTP codes into WorkManager results: failure with an error ordinal, retry after I/O errors, or
 * success. Because the worker is the client's settings handler, fetched JSON comes back through
 * processSettings, which stores the settings and schema in CosmosManager and in the Koin
 * registries.
 */
package com.telteno.ucf.services.cosmos

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.telteno.core.settings.SchemaRegistry
import com.telteno.core.settings.SettingsRegistry
import com.telteno.cosmosClient.ICosmosSettingsHandler
import com.telteno.ucf.interfaces.cosmos.CosmosSchema
import com.telteno.ucf.interfaces.cosmos.CosmosSettings
import com.telteno.ucf.log.Logger
import com.telteno.ucf.pedestal.interfaces.AnalyticsReporter
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import org.koin.core.component.KoinComponent
import java.io.IOException

class CosmosWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters), ICosmosSettingsHandler, KoinComponent {

    /**
     * Errors are reported by ordinal under KEY_ERROR, so reordering entries changes the numbers
     * callers see; for example JWT_CREDENTIALS_EXPIRED is 4 and JWT_CREDENTIALS_EXPIRED_WRITE is
     * 6.
     */
    enum class ErrorCode(val value: String) {
        INVALID_PARAMETERS("invalid_parameters"),
        CCR_CREDENTIALS_MISSING("ccr_credentials_missing"),
        UNKNOWN_ACTION("unknown_action"),
        REGISTER_PNS_NULL_POINTER("register_pns_null_pointer"),
        JWT_CREDENTIALS_EXPIRED("jwt_credentials_expired"),
        UNKNOWN_ERROR("unknown_error"),
        JWT_CREDENTIALS_EXPIRED_WRITE("jwt_credentials_expired_write"),

    }

    /**
     * doWork assigns these from the input Data before either routine runs, and the routines rely
     * on its non-blank checks when they use !! on the base URL and tenant.
     */
    private var tenantId: String? = null
    private var headers: String? = null
    private var params: String? = null

    private var cosmosBaseUrl: String? = null
    private var cosmosPath: String? = null
    private var cosmosClientGet: CosmosClientFactory? = null


    /**
     * When writeData is given, the failure output also carries the settings string that was not
     * written.
     */
    private fun createErrorOutputData(errorCode: ErrorCode, writeData: String? = null): Data {
        val builder = Data.Builder()
            .putInt(KEY_ERROR, errorCode.ordinal)

        if (writeData !=  null) {
            builder.putString(KEY_WRITE_SETTINGS, writeData)
        }

        return builder.build();
    }

    /**
     * Passes this worker as the handler, so a fetched body reaches processSettings; pForced goes
     * straight through to the client.
     */
    private fun doRetrieveSettingsDoormanAuth(pForced: Boolean): Result {
        try {
            val cosmosPreferencesValidHttpCode = cosmosClientGet?.createClient(
                applicationContext,
                headers,
                params,
                cosmosBaseUrl!!,
                cosmosPath,
                tenantId!!
            )?.retrieveSettings(this, true, pForced)

            // Only 401 and 403 fail; any other code, such as 200 or 500, and a null code are
            // reported as a settings-received analytics event and end in success.
            if ((cosmosPreferencesValidHttpCode != null && 401 == cosmosPreferencesValidHttpCode) || (cosmosPreferencesValidHttpCode != null && 403 == cosmosPreferencesValidHttpCode)) {
                return Result.failure(createErrorOutputData(ErrorCode.JWT_CREDENTIALS_EXPIRED))
            }
            else {
                val response =  getKoin().scopeRegistry.rootScope.get<AnalyticsReporter>().createEventData("response_code_field", cosmosPreferencesValidHttpCode)
                getKoin().scopeRegistry.rootScope.get<AnalyticsReporter>().reportEvent(
                    "digi_parenting_cosmos_settings_received",
                    response,
                    null,
                    false
                )
            }
        }
        catch (e: IOException) {
            // Only IOException leads to a retry; other exceptions leave doWork uncaught.
            return Result.retry();
        }
        return Result.success();
    }

    private fun doWriteSettingsDoormanAuth(settingValues: String): Result {
        try {
            val httpCode =  cosmosClientGet!!.createClient(
                applicationContext,
                headers,
                params,
                cosmosBaseUrl!!,
                cosmosPath,
                tenantId!!
            ).writeSettings(settingValues)
            when {
                // Unlike the retrieve path, an auth failure here returns the settings payload in
                // the output data along with the error ordinal.
                401 == httpCode || 403 == httpCode ->  return Result.failure(createErrorOutputData(ErrorCode.JWT_CREDENTIALS_EXPIRED_WRITE, settingValues))
                412 == httpCode -> {
                    // Refresh the settings before the write is retried
                    doRetrieveSettingsDoormanAuth(true)
                    // The result of the refresh is ignored, so the write is retried even if the
                    // forced retrieve failed.
                    return Result.retry()
                }
                HTTP_UNPROCESSABLE_ENTITY == httpCode -> {
                    Logger.error(LOG_TAG,  "Settings to write do not match with COSMOS schema")
                    return Result.failure(createErrorOutputData(ErrorCode.INVALID_PARAMETERS))
                }
                else ->
                {
                    // Every other code, 500 included, counts as success; the caller reads the
                    // actual code under KEY_WRITE_SETTINGS_RESULT.
                    val outputData = Data.Builder()
                        .putInt(KEY_WRITE_SETTINGS_RESULT, httpCode)
                        .build()
                    return Result.success(outputData)
                }
            }
        }
        catch (e: IOException) {
            return Result.retry()
        }
    }

    override fun doWork(): Result {

        // The factory is resolved from Koin's root scope on every run, not once per worker class.
        cosmosClientGet = getKoin().scopeRegistry.rootScope.get<CosmosClientFactory>()

        val actionName = inputData.getString(KEY_ACTION_NAME)
        cosmosBaseUrl = inputData.getString(KEY_COSMOS_BASE_URL)
        cosmosPath = inputData.getString(KEY_COSMOS_PATH)
        tenantId = inputData.getString(KEY_TENANT_ID)
        headers = inputData.getString(KEY_HEADERS)
        params = inputData.getString(KEY_PARAMS)

        // Action, base URL and tenant must be non-blank, while path, headers and params may be
        // null and are passed on as they are.
        if (actionName == null || actionName.isBlank() || cosmosBaseUrl.isNullOrBlank() || tenantId.isNullOrBlank() || null == cosmosClientGet) {
            return Result.failure(createErrorOutputData(ErrorCode.INVALID_PARAMETERS))
        }

        return when (actionName) {
            ACTION_RETRIEVE_SETTINGS_FORCED_DOORMAN_AUTH -> doRetrieveSettingsDoormanAuth(true)
            ACTION_WRITE_SETTINGS_DOORMAN_AUTH -> {
                val writeSettings = inputData.getString(KEY_WRITE_SETTINGS)
                doWriteSettingsDoormanAuth(writeSettings!!)
            }
            ACTION_RETRIEVE_SETTINGS_DOORMAN_AUTH -> doRetrieveSettingsDoormanAuth(false)
            else -> return Result.failure(createErrorOutputData(ErrorCode.UNKNOWN_ACTION))
        }
    }

    /**
     * Keys are matched in lower-case underscore form; a body with no settings or schema key still
     * registers null for that entry.
     */
    override fun processSettings(pData: String) {
        val payload = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
            .fromJson(pData, CosmosManager.Payload::class.java)


        // The shared field is set before the registry call, so CosmosManager.settings holds the
        // new value even if registration throws.
        CosmosManager.settings = payload.settings
        getKoin().scopeRegistry.rootScope.get<SettingsRegistry>()
            .register(SettingsRegistry.Key.COSMOS_MERGER_VALUES, CosmosManager.settings, CosmosSettings::class.java)

        CosmosManager.schema = payload.schema
        getKoin().scopeRegistry.rootScope.get<SchemaRegistry>()
            .register(SchemaRegistry.Key.COSMOS_SCHEMA, CosmosManager.schema, CosmosSchema::class.java)


    }

    /**
     * These action and key strings are the contract with whatever enqueues this worker; note that
     * KEY_COSMOS_BASE_URL maps to "key_cosmos_url".
     */
    companion object {
        private const val LOG_TAG = "CosmosWorker"
        const val ACTION_RETRIEVE_SETTINGS_DOORMAN_AUTH: String = "retrieve_settings_doorman_auth"
        const val ACTION_WRITE_SETTINGS_DOORMAN_AUTH: String = "write_settings_doorman_auth"
        const val ACTION_RETRIEVE_SETTINGS_FORCED_DOORMAN_AUTH: String = "retrieve_settings_forced_doorman_auth"

        const val KEY_ERROR: String = "key_error"

        const val KEY_ACTION_NAME: String = "key_action_name"
        const val KEY_COSMOS_BASE_URL: String = "key_cosmos_url"
        const val KEY_COSMOS_PATH: String = "key_cosmos_path"
        const val KEY_TENANT_ID: String = "key_tenant_id"
        const val KEY_HEADERS: String = "key_headers"
        const val KEY_PARAMS: String = "key_params"
        const val KEY_WRITE_SETTINGS: String = "key_write_settings"
        const val KEY_WRITE_SETTINGS_RESULT: String = "key_write_settings_result"

        const val HTTP_UNPROCESSABLE_ENTITY = 422
    }
}
