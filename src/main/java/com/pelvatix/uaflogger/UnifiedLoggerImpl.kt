/*
 * Sends log events to a remote logger endpoint. The suspend log call merges fixed type, code and
 * message fields with caller fields into one body, then posts it through a network object built
 * from the configured base URL. It reports the outcome to a completion callback. The companion
 * object holds process-wide settings: a weak application context, a header supplier, a request
 * gate and SSL options. initializeLogger must run first so that a context and base URL exist. The
 * context-based log overload does nothing.
 */
package com.pelvatix.uaflogger

import android.content.Context
import com.pelvatix.uaflogger.completion.ApiCompletion
import com.pelvatix.uaflogger.network.LoggingNetwork
import com.pelvatix.uaflogger.network.LoggingNetworkImpl
import com.pelvatix.uaflogger.utils.LoggerUtils
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap
import retrofit2.Response

class UnifiedLoggerImpl : UnifiedLogger {
    private val loggingNetworkImpl = LoggingNetworkImpl()

    private val TAG = "UnifiedLoggerImpl"

    override fun log(
        context: Context,
        requestTime: String,
        environment: String,
        level: String,
        message: String,
        module: String,
        uuidOrMdn: String,
        deviceMetaData: HashMap<String, String>,
        sendLogsToServer: Boolean,
    ) {
    }

    override suspend fun log(
        type: String,
        code: String,
        message: String,
        customMap: Map<String, String>,
        completion: (ApiCompletion) -> Unit,
    ) {
        val bodyMap = bodyMap(type, code, message, customMap)
        // The version is read from LoggerUtils on every call, so the "v1" default of loggerApi is
        // never used from here.
        loggerApi(bodyMap, LoggerUtils.PATH_VERSION, completion)
    }

    private fun bodyMap(
        type: String,
        code: String,
        message: String,
        customMap: Map<String, String>,
    ): Map<String, String> {
        val bodyMap = mapOf(
            "type" to type,
            "code" to code,
            "message" to message
        )
        // Caller keys win on collision, e.g. customMap containing "code" to "X" replaces the code
        // argument.
        return bodyMap + customMap
    }

    private suspend fun loggerApi(
        bodyMap: Map<String, String>,
        pathVersion: String = "v1",
        callback: (ApiCompletion) -> Unit,
    ) {
        var response: Response<String>? = null
        try {
            // A false gate becomes an exception, so the catch below reports it as an error
            // carrying this message.
            if (!conditionToMakeApiRequest()) {
                throw Exception("conditionToMakeApiRequest is false")
            }

            // Without a context no request is made and the call is reported as a plain error
            if (context != null) {
                // Only the exact string "v2" selects the v2 path; "v1" and any other value post to
                // "/logger".
                val pathEndPoint = if (pathVersion == "v2") {
                    "v2/logger"
                } else {
                    "/logger"
                }
                // A network object is built on every call, so a changed BASE_URL applies to the
                // next request.
                val loggingNetwork: LoggingNetwork? =
                    loggingNetworkImpl.initiateNetwork(LoggerUtils.BASE_URL)
                // If initiateNetwork returns null, response stays null and the generic error
                // branch below reports it.
                response = loggingNetwork?.postResponse(pathEndPoint, getDefaultHeaders(), bodyMap)
            }
        } catch (e: Exception) {
            println("$TAG, Logger api error $e")
            callback(ApiCompletion.error("Logger api error: $e"))
            return
        }
        if (response != null) {
            // A 2xx reply with a null body is still reported as an error, carrying the status code
            // and message.
            if (response.isSuccessful() && response.body() != null) {
                println("$TAG, Logger api success ${response.body()}")
                callback(ApiCompletion.success("Logger api success: ${response.body()}"))
            } else {
                println("$TAG, Logger api error ${response.body()}")
                callback(ApiCompletion.error("Logger api error: ${response.code()} - ${response.message()}"))
            }
        } else {
            println("$TAG, Logger api error")
            callback(ApiCompletion.error("Logger api error"))
        }
    }

    companion object {
        /**
         * The context is held weakly, so once it is collected the context getter returns null and
         * requests stop.
         */
        private var mContext: WeakReference<Context>? = null
        private var getDefaultHeaders: () -> Map<String, String> = { LinkedHashMap() }
        private var conditionToMakeApiRequest: () -> Boolean = { true }
        var disableSslPinning: () -> Boolean = { false }
        var sslPubKeys: () -> Map<String, ArrayList<String>> = { mapOf() }

        internal val context: Context?
            get() {
                return mContext?.get()
            }

        fun initializeLogger(
            context: Context,
            baseUrl: String,
            onGetDefaultHeaders: () -> Map<String, String>,
            isProd: Boolean,
            conditionToMakeApiRequest: () -> Boolean = { true },
            disableSslPinning: () -> Boolean = { false },
            sslPubKeys: () -> Map<String, ArrayList<String>>
        ) {
            // Only the application context is kept, never the component that was passed in.
            mContext = WeakReference(context.applicationContext)
            LoggerUtils.BASE_URL = baseUrl
            LoggerUtils.IS_PROD = isProd
            getDefaultHeaders = onGetDefaultHeaders
            this.conditionToMakeApiRequest = conditionToMakeApiRequest
            this.disableSslPinning = disableSslPinning
            this.sslPubKeys = sslPubKeys
        }

        /**
         * This takes effect on the next log call, because the path version is read per request.
         */
        fun updatePathVersion(pathVersion: String) {
            LoggerUtils.PATH_VERSION = pathVersion
        }
    }
}
