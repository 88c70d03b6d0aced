/*
 * Obtains security tokens through a CspApiClient and hands them to a caller-supplied
 * OnTokensFetchListener as a map. Both public entry points store the listener, build the client
 * with the core API and the shared connection listener, and connect. On connection, getTokens
 * receives a JSON description built by getHTTPGETJson, and the result is copied into a HashMap.
 * The listener gets a filled map on success and an empty one after a connection failure, an
 * unsuccessful result or a CspGeneralException, while onStop only logs. mListener, requestBody and
 * cspApiClient are instance state shared by both entry points, so a second call before the first
 * completes replaces the listener that receives the result.
 */
package com.zenrivio.csp.services

import com.zenrivio.android.debug.Tracer
import com.zenrivio.csp.common.api.ConnectionResult
import com.zenrivio.csp.common.api.CspApiClient
import com.zenrivio.csp.common.api.exception.CspGeneralException
import com.zenrivio.csp.common.interfaces.IResultCallback
import com.zenrivio.csp.core.result.SecurityTokensResult
import com.zenrivio.csp.common.interfaces.IServiceConnectionListener
import com.zenrivio.csp.core.CoreAPI
import com.zenrivio.csp.data.ExternalDataProvider

import javax.inject.Inject

import org.json.JSONObject

class CSPTokenManager @Inject constructor(
    private val mCspClientBuilder: CspApiClient.Builder,
    private val nExternelDateProvider: ExternalDataProvider
) {
    private lateinit var cspApiClient: CspApiClient
    private val tag = "CSPTokenManager"
    /**
     * Assigned by each entry point before connect; every reporting path reads it, so it must be
     * set first.
     */
    private lateinit var mListener: OnTokensFetchListener
    /**
     * Null makes getHTTPGETJson describe a GET. getTokensForPostAsync sets it, and nothing in this
     * class sets it back to null.
     */
    private var requestBody: String? = null


    interface OnTokensFetchListener {
        fun onTokensFetched(tokens: HashMap<String, String>)
    }

    private val connectionListener = object : IServiceConnectionListener {
        override fun onSuccess(result: ConnectionResult) {

            // Created before the request so the same map is handed over whether the result
            // succeeded or not; on an unsuccessful result it stays empty.
            val tokens = HashMap<String, String>()
            CoreAPI.SERVICES.getTokens(
                cspApiClient,
                getHTTPGETJson()
            ).setResultCallback(IResultCallback<SecurityTokensResult> {
                if (it.status.isSuccess) {
                    val securityTokens = it.tokens
                    // The inner it shadows the outer result; each token entry's key and value are
                    // copied into the map.
                    securityTokens.forEach {
                        tokens[it.key] = it.value
                    }
                    if (Tracer.isLoggable(tag, 3)) {
                        Tracer.d(tag, "CSP Tokens = Success:::: Tokens = ${tokens.keys}")
                    }
                } else {
                    if (Tracer.isLoggable(tag, 6)) {
                        Tracer.e(tag, "CSP token fetch failed")
                    }
                }
                mListener.onTokensFetched(tokens)
            })

        }

        override fun onFailure(connectionResult: ConnectionResult) {

            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(
                    tag,
                    "CspApiClient = Failure:::::: ConnectionResult $connectionResult"
                )
            }
            mListener.onTokensFetched(HashMap())
        }

        override fun onStop(connectionResult: ConnectionResult) {

            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(
                    tag,
                    "CspApiClient = onStop:::::: ConnectionResult $connectionResult"
                )
            }
        }
    }

    /**
     * Describes the request whose tokens are wanted: method GET with no body, or POST with the
     * stored body. It adds the app key and shared key from the data provider and fixed
     * security_version and security_type values.
     */
    private fun getHTTPGETJson(): String {
        val jsonObject = JSONObject()
        if(requestBody==null) {
            jsonObject.put("method", "GET")
        }
        else{
            jsonObject.put("method", "POST")
            jsonObject.put("body",requestBody)
        }
        jsonObject.put("appkey",nExternelDateProvider.getCSPAppKey())
        jsonObject.put("sharedkey",nExternelDateProvider.getCSPSharedKey())
        jsonObject.put("security_version", "V2")
        jsonObject.put("security_type", "1")
        return jsonObject.toString()
    }

    fun getTokensForGETAsync(listener: OnTokensFetchListener) {
        mListener = listener

        // This map is reported only if build or connect throws; the success path fills its own
        // map.
        val tokens = HashMap<String, String>()

        try {
            cspApiClient = mCspClientBuilder.addAPI(CoreAPI.CORE_API_INSTANCE)
                .addServiceConnectionListener(connectionListener).build()
            cspApiClient.connect()
        } catch (e: CspGeneralException) {
            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(tag, "CspGeneralException " + e.message)
            }
            mListener.onTokensFetched(tokens)
        }
    }

    /**
     * Works like the GET entry point except that the body is stored first, so getHTTPGETJson,
     * which runs later in onSuccess, describes a POST.
     */
    fun getTokensForPostAsync(body: String, onTokensFetchListener: OnTokensFetchListener) {
        mListener = onTokensFetchListener
        requestBody = body

        val tokens = HashMap<String, String>()

        try {
            cspApiClient = mCspClientBuilder.addAPI(CoreAPI.CORE_API_INSTANCE)
                .addServiceConnectionListener(connectionListener).build()
            cspApiClient.connect()
        } catch (e: CspGeneralException) {
            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(tag, "CspGeneralException " + e.message)
            }
            mListener.onTokensFetched(tokens)
        }
    }


}
