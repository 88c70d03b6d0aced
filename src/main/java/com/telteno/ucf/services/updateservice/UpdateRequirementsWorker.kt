/*
 * Runs as a WorkManager coroutine job that takes a service base URL, JSON-encoded headers and
 * query parameters, a product id and a tenant id from its input data. It then fetches the update
 * configuration through the UpdateServiceClient from the Koin root scope. The header and parameter
 * strings become string maps first; when parsing fails, the failure is reported and an empty map
 * is used instead. A 200 response ends the work as success, and any other status ends it as
 * failure carrying that status code.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package com.telteno.ucf.services.updateservice

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.telteno.ucf.interfaces.update.UpdateConfigProcessor
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.EventReporter as ErrorReporter
import com.telteno.upstream.ErrorReport
import com.google.gson.GsonBuilder
import java.util.HashMap
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class UpdateRequirementsWorker (context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context,workerParameters), KoinComponent {

    /**
     * A missing base URL, tenant id or product id ends the work before any network call, while the
     * header and parameter strings may be absent or malformed.
     */
    override suspend fun doWork(): Result {
        val serviceBaseUrl = inputData.getString(KEY_SERVICE_BASE_URL)
        val serviceHeaders = inputData.getString(KEY_SERVICE_HEADERS)
        val serviceParams = inputData.getString(KEY_SERVICE_PARAMS)
        // An absent product id reads as the -1 sentinel, so -1 can never pass as a real product.
        val productId = inputData.getInt(KEY_PRODUCT_ID, UNKNOWN_PRODUCT_ID)
        val tenantId = inputData.getString(KEY_TENANT_ID)

        if (serviceBaseUrl.isNullOrBlank() || productId == UNKNOWN_PRODUCT_ID || tenantId.isNullOrBlank()){
            Logger.warn(LOG_TAG, "Insufficient service information")
            return Result.failure()
        }

        val headers = parseJson(serviceHeaders)
        val params = parseJson(serviceParams)
        val client = (getKoin().scopeRegistry.rootScope.get(UpdateServiceClient::class, null, null) as UpdateServiceClient)
        // This may send several requests under the client's retry policy, and it returns the last
        // response once the status is 200 or 400 or the retries run out.
        val response = client.requestWithRetry(serviceBaseUrl, productId, tenantId, headers, params)

        val scope = if (this@UpdateRequirementsWorker is KoinScopeComponent) this@UpdateRequirementsWorker.scope else getKoin().scopeRegistry.rootScope
        val configProcessor = (scope.get(UpdateConfigProcessor::class, null, null) as UpdateConfigProcessor)
        if (response.statusCode == 200) {
            response.config?.let {
            }
            return Result.success()
        } else {
            // Example: a final 503 yields output data HTTP_ERROR = "503".
            return Result.failure(createErrorOutputData(ErrorKey.HTTP_ERROR, response.statusCode.toString()))
        }
    }

    enum class ErrorKey(val key: String) {
        HTTP_ERROR("http_error"),
        PARSING_ERROR("response_parsing_error")
    }

    /**
     * The entry key is errorKey.toString(), which is the constant name such as PARSING_ERROR, not
     * the lowercase key property.
     */
    private fun createErrorOutputData(errorKey: ErrorKey, errorVal: String): Data {
        return Data.Builder()
            .putString(errorKey.toString(), errorVal)
            .build()
    }

    // Returns an empty map when the string cannot be parsed
    private fun parseJson(jsonString: String?): Map<String, String> {
        // The map is empty by default, so any exception while parsing leaves this map as the
        // result.
        var map: Map<String, String> = HashMap()
        try {
            @Suppress("UNCHECKED_CAST")
            map = GsonBuilder().create().fromJson(jsonString, Map::class.java) as Map<String, String>
        } catch (e: Exception) {
            trackParsingError(e)
            Result.failure(createErrorOutputData(ErrorKey.PARSING_ERROR, e.toString()))
        }
        return map
    }

    /**
     * Reports to the root-scope EventReporter under update_service_error with NORMAL severity,
     * passing the exception message (or a fixed fallback text) and the full stack trace.
     */
    private fun trackParsingError(ex : Throwable) {

        var serviceInfos = (getKoin().scopeRegistry.rootScope.get(ErrorReporter::class, null, null) as ErrorReporter)

        serviceInfos.report(
            "update_service_error",
            null,
            ErrorReport(
                "update_service",
                null,
                ErrorReport.Severity.NORMAL,
                ex.message ?: "update_service_related_json_parsing_error",
                ex.stackTraceToString()),
            true)
    }

    companion object {
        private const val LOG_TAG = "UpdateRequirementsWorker"

        const val WORK_NAME = "update_service_requirements_worker"

        /**
         * These are the input keys the enqueuing code must use, and doWork reads these five by
         * name.
         */
        const val KEY_SERVICE_BASE_URL = "key_service_url"
        const val KEY_SERVICE_HEADERS = "key_service_headers"
        const val KEY_SERVICE_PARAMS = "key_service_params"
        const val KEY_PRODUCT_ID = "key_product_id"
        const val UNKNOWN_PRODUCT_ID = -1
        const val KEY_TENANT_ID = "key_tenant_id"
        const val KEY_RESULT = "key_result"
        const val KEY_ERROR = "key_error"
        const val KEY_WRITE_SETTINGS = "key_write_settings"
    }
}
