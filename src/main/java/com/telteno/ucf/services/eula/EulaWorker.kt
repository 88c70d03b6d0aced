/*
 * Runs as a WorkManager job that fetches a JSON document by HTTP GET and returns its "version"
 * field as output data. doWork dispatches on the action name in the input data, and any name other
 * than ACTION_GET_LATEST_EULA_VERSION fails. getLatestEulaVersion reads the URL and user agent
 * from the input and opens the connection through SystemIdentifier. It parses the body only on a
 * 200 response. Exceptions are reported as non-fatal events through a NonFatalReporter taken from
 * Koin's root scope, and the stream and connection are released in every case.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package com.telteno.ucf.services.eula

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.telteno.ucf.network.HttpConnectionFactory as SystemIdentifier
import com.telteno.ucf.pedestal.interfaces.NonFatalReporter
import com.telteno.upstream.NonFatalEvent
import com.telteno.util.StreamUtils
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Implementation class for [Worker] for downloading the latest EULA version
 *
 */
class EulaWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    override fun doWork(): Result {
        val actionName = inputData.getString(KEY_ACTION_NAME)
        return when (actionName) {
            ACTION_GET_LATEST_EULA_VERSION -> {
                // fetch latest EULA version
                getLatestEulaVersion()
            }
            else -> Result.failure()
        }
    }

    private fun getLatestEulaVersion(): Result {
        // Fetch the input data
        val versionUrl = inputData.getString(KEY_EULA_URL)
        val userAgent = inputData.getString(KEY_USER_AGENT)

        // An empty or missing URL fails at once, before any connection is opened.
        if (versionUrl.isNullOrEmpty())
            return Result.failure()

        // Run the request
        var is_: InputStream? = null
        var connection: HttpURLConnection? = null
        var outputDataBuilder : Data? = null

        try {

            SystemIdentifier.getInstance()
            connection = SystemIdentifier.openConnection(URL(versionUrl), userAgent)!!
            connection.connectTimeout = CONNECTION_TIMEOUT_MS
            connection.readTimeout = CONNECTION_TIMEOUT_MS
            connection.requestMethod = "GET"
            connection.doInput = true
            connection.connect()

            // Any other status, such as 304 or 500, leaves the output null, so the job fails
            // without a non-fatal report.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                is_ = connection.inputStream

                // Parse the result
                val ins_ = StreamUtils.readString(is_)
                val json = JSONObject(ins_)
                // getString throws when "version" is absent, for example with the body {"v":"3"},
                // so the job falls into the catch block and fails.
                val version = json.getString("version")

                // Build the output data
                outputDataBuilder = Data.Builder()
                    .putString(KEY_EULA_VERSION, version)
                    .build()
            }
        } catch (ex : Exception) {
            try {
                val nonFatal = NonFatalEvent("refresh_latest_eula_version_failure", ex)
                // The inner catch keeps a failure in the Koin lookup or the reporter from escaping
                // doWork.
                getKoin().scopeRegistry.rootScope.get<NonFatalReporter>().reportNonFatal(nonFatal)
            } catch (ex : Exception) {}
        }
        finally {
            try {
                is_?.close()
            } catch (ex : IOException) {}
            connection?.disconnect()
        }

        // Failure carries no data, and no retry is requested.
        return if (outputDataBuilder == null) {
            Result.failure()
        } else {
            Result.success(outputDataBuilder)
        }
    }

    companion object {
        private const val LOG_TAG = "EulaWorker"

        const val ACTION_GET_LATEST_EULA_VERSION = "get_latest_eula_version"
        const val KEY_ACTION_NAME = "key_action_name"
        const val KEY_EULA_URL = "key_eula_url"
        const val KEY_USER_AGENT = "key_user_agent"
        const val KEY_EULA_VERSION = "key_eula_version"

        /**
         * This limit applies to connecting and to reading separately, so one request can take
         * about 60 seconds.
         */
        private const val CONNECTION_TIMEOUT_MS = 30000
    }
}
