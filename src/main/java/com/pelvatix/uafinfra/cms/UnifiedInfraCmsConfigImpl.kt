/*
 * Fetches the CMS configuration from the network and passes the returned `configfile` to
 * decodeJwt. Every failure path ends in decodeLocalJwt with the local JWT instead: a thrown
 * exception, a null response, an unsuccessful or empty response, or unparseable JSON. The SSL key
 * and the CMS flag are stored in shared companion fields before the request is made.
 */
package com.pelvatix.uafinfra.cms

import android.content.Context
import com.pelvatix.uafinfra.cms.utils.InfraUtils.decodeJwt
import com.pelvatix.uafinfra.cms.utils.InfraUtils.decodeLocalJwt
import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import org.json.JSONObject
import timber.log.Timber

class UnifiedInfraCmsConfigImpl : UnifiedInfraCmsConfig {

    private val unifiedInfraNetworkImpl = UnifiedInfraNetworkImpl()

    companion object {
        // These fields are written on every call before the request. Because they live in the
        // companion object, every instance shares them, so overlapping calls overwrite each
        // other's values.
        internal var CMS_SSL_KEY: String = ""
        internal var IS_FROM_CMS_API: Boolean = false
    }

    override suspend fun getCmsConfiguration(
        context: Context,
        cmsUrl: String,
        publicKey: String,
        localJwt: String,
        cmsSSLKey: String,
        completion: (ApiCompletion) -> Unit
    ) {
        // Only used to report the elapsed milliseconds in each END_TIME log line.
        val startTime = System.currentTimeMillis()
        Timber.d("--> TIME_STAMP getCmsConfiguration START_TIME")
        val endPoint = "/neon/android/v0/config"
        val headers = UnifiedInfraServicesImpl.onGetDefaultHeaders()

        val parameter = mapOf<String, String>()

        CMS_SSL_KEY = cmsSSLKey
        IS_FROM_CMS_API = true

        // Only the network call is guarded; failures fall back to the local JWT.
        val response = try {
            // initiateNetwork can return null. In that case `response` is null and the `run` block
            // at the end falls back to the local JWT.
            unifiedInfraNetworkImpl.initiateNetwork(context, cmsUrl)?.getResponse(
                endPoint, headers, parameter
            )
        } catch (e: Exception) {
            Timber.d("--> TIME_STAMP getCmsConfiguration END_TIME ${System.currentTimeMillis() - startTime}ms catch failure $e")
            decodeLocalJwt(localJwt, completion)
            return
        }

        response?.let { response ->
            if (response.isSuccessful && response.body() != null) {
                try {
                    val jsonObject = response.body()?.let { JSONObject(it) }
                    // A missing `configfile` key gives optString's empty default, which is still
                    // passed to decodeJwt. A body that is not a JSON object throws and is handled
                    // by the catch below.
                    val configfile = jsonObject?.optString("configfile").toString()
                    Timber.d("-->getCmsConfiguration API success")
                    decodeJwt(configfile, publicKey, localJwt, completion)
                } catch (e: Exception) {
                    Timber.d(
                        "--> TIME_STAMP getCmsConfiguration END_TIME ${System.currentTimeMillis() - startTime}ms Invalid JSON response $e"
                    )
                    decodeLocalJwt(localJwt, completion)
                }
            } else {
                Timber.d(
                    "--> TIME_STAMP getCmsConfiguration END_TIME ${System.currentTimeMillis() - startTime}ms failure ${
                        response.body()
                    }"
                )
                decodeLocalJwt(localJwt, completion)
            }
        } ?: run {
            Timber.d(
                "--> TIME_STAMP getCmsConfiguration END_TIME ${System.currentTimeMillis() - startTime}ms failure"
            )
            decodeLocalJwt(localJwt, completion)
        }
    }
}
