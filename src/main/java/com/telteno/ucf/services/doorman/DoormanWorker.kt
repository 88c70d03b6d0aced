/*
 * Runs a WorkManager coroutine job that requests a set of named services and versions from a
 * doorman endpoint through DoormanConnector.requestApis. It then hands the parsed reply to
 * DoormanManager as pending services. doWork reads the action name from the input data and
 * dispatches to doGetServiceInformation. That method pulls the URL, credentials, client identity,
 * user agent and paired name and version arrays from the same input, picks a backoff and builds
 * the connector. The HTTP code, transaction and message are returned as output data, while an
 * IOException turns into a retry with its message published as progress.
 */
package com.telteno.ucf.services.doorman

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.telteno.ucf.interfaces.doorman.DoormanServicesJSON
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.network.ExponentialBackoff
import com.telteno.ucf.network.HttpConnectionFactory
import com.telteno.ucf.network.LinearBackoff
import com.telteno.ucf.pedestal.interfaces.ServiceInfoSink
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import java.io.IOException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class DoormanWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Resolved from Koin on first use, so the lookup happens only once a request is actually being
     * built.
     */
    private val tracking: ServiceInfoSink by lazy {
        get()
    }

    companion object {

        const val ACTION_GET_SERVICE_INFORMATION = "action_get_service_information"

        const val KEY_ACTION_NAME = "key_action_name"
        const val KEY_DOORMAN_URL = "key_doorman_url"

        const val KEY_SIMPLE_USERNAME = "key_simple_username"
        const val KEY_SIMPLE_PASSWORD = "key_simple_password"

        const val KEY_CLIENT_UUID = "key_client_uuid"
        const val KEY_CLIENT_PASSWORD = "key_client_password"
        const val KEY_CLIENT_REGION_ENTS = "key_client_ents_region"
        const val KEY_CLIENT_REGION_CONFIG  = "key_client_config_region"
        const val KEY_USER_AGENT = "key_user_agent"

        const val KEY_SERVICE_NAMES = "key_service_names"
        const val KEY_SERVICE_VERSIONS = "key_service_versions"

        const val KEY_USE_EXPONENTIAL_BACKOFF = "key_use_exponential_backoff"

        const val KEY_HTTP_RESULT = "key_http_result"
        const val KEY_TRANSACTION_ID = "key_transaction_id"
        const val KEY_ERR_MSG = "key_err_msg"

        private const val LOG_TAG = "DoormanWorker"
    }

    private suspend fun doGetServiceInformation(): Result {

        val url = inputData.getString(KEY_DOORMAN_URL)

        val doormanRegion = inputData.getString(KEY_CLIENT_REGION_CONFIG)

        val username = inputData.getString(KEY_SIMPLE_USERNAME)
        val password = inputData.getString(KEY_SIMPLE_PASSWORD)

        val clientUUID = inputData.getString(KEY_CLIENT_UUID)
        val clientPassword = inputData.getString(KEY_CLIENT_PASSWORD)
        val clientRegion = inputData.getString(KEY_CLIENT_REGION_ENTS)

        val userAgent = inputData.getString(KEY_USER_AGENT)

        val serviceNames = inputData.getStringArray(KEY_SERVICE_NAMES)
        val serviceVersions = inputData.getIntArray(KEY_SERVICE_VERSIONS)

        // When the key is absent, exponential backoff is used.
        val useExponentialBackoff = inputData.getBoolean(KEY_USE_EXPONENTIAL_BACKOFF, true)

        // Any missing required input, or name and version arrays of unequal length, ends the job
        // with a failure carrying no output data; client UUID, client password and both regions
        // may be null and are passed on unchanged.
        if (url.isNullOrEmpty() || username.isNullOrEmpty() || password.isNullOrEmpty() ||
            userAgent.isNullOrEmpty() ||
            serviceNames == null || serviceNames.isEmpty() ||
            serviceVersions == null || serviceVersions.isEmpty() ||
            serviceNames.size != serviceVersions.size) return Result.failure()

        val serviceInfo = HashMap<String, Int>()

        // Pairs names and versions by index, so [a, b] with [3, 5] gives {a=3, b=5}; a repeated
        // name keeps the later version.
        for (i in serviceNames.indices)
            serviceInfo[serviceNames[i]] = serviceVersions[i]

        val backoff = if (useExponentialBackoff) ExponentialBackoff()
            else LinearBackoff()

        val client = HttpConnectionFactory.getInstance()
        val doorwayTracking = tracking;

        val doormanClient = DoormanConnector(url, client, userAgent, username, password,
            clientUUID,
            clientPassword,
            clientRegion,
            doormanRegion,
            backoff, this, doorwayTracking);

        // Only IOException is caught here, so any other exception from requestApis propagates out
        // of doWork.
        return try {
            val response = doormanClient.requestApis(serviceInfo)

            // A malformed body does not decide the outcome: the parse error message replaces the
            // response message, and the HTTP code alone still picks success or failure.
            try {
                processSettings(response.response?.toString())
            } catch (e: JsonSyntaxException) {
                Logger.log(LOG_TAG, "Syntax error from parsing response ${e.message}")
                response.message = e.message
            }

            val responseData = workDataOf(
                KEY_HTTP_RESULT to response.responseCode,
                KEY_TRANSACTION_ID to response.transaction,
                KEY_ERR_MSG to response.message
            )
            // Only code 200 counts as success; any other code fails but still carries the same
            // output data so callers can read the code and message.
            if (response.responseCode == 200) {
                Result.success(responseData)
            } else {
                Result.failure(responseData)
            }

        } catch (e: IOException) {
            //Progress data is used to share the exceptionData before retry
            val exceptionData = workDataOf(KEY_ERR_MSG to e.message)
            setProgress(exceptionData)
            Result.retry()
        }
    }

    /**
     * Maps snake_case JSON names onto the fields of DoormanServicesJSON and stores the result as
     * pending in DoormanManager; a null body reaches setPendingServices as null because Gson
     * returns null for null input.
     */
    private fun processSettings(servicesJSON: String?) {
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        DoormanManager.setPendingServices(
            gson.fromJson(servicesJSON,
                DoormanServicesJSON::class.java)
        )

    }

    /**
     * Entry point called by WorkManager; only ACTION_GET_SERVICE_INFORMATION is handled, and a
     * missing, empty or unknown action fails at once without touching the network.
     */
    override suspend fun doWork(): Result {

        val action = inputData.getString(KEY_ACTION_NAME)

        if (action.isNullOrEmpty()) return Result.failure()

        return when(action) {

            ACTION_GET_SERVICE_INFORMATION -> doGetServiceInformation()
            else -> Result.failure()
        }
    }
}
