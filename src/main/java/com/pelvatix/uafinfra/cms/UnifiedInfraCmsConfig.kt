package com.pelvatix.uafinfra.cms

import android.content.Context
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion

/**
 * Every failure path in the implementation falls back to decoding the caller's local JWT, so
 * callers always get a result through the completion callback instead of an exception.
 */
interface UnifiedInfraCmsConfig {

    /**
     * This method fetches CMS configuration data from the specified URL
     * and decodes it using the provided PUBLIC_KEY.
     * @param context The application context.
     * @param cmsUrl The URL of the CMS configuration API.
     * @param publicKey The PUBLIC_KEY used for decoding the configuration data.
     * @param localJwt A fallback local JWT used for decoding in case of API failure.
     * @param cmsSSLKey The SSL key kept for the CMS network call.
     * @param completion A callback that provides the result of the configuration fetching process.
     */
    suspend fun getCmsConfiguration(
        context: Context,
        cmsUrl: String,
        publicKey: String,
        localJwt: String,
        cmsSSLKey : String,
        completion: (ApiCompletion) -> Unit
    )


}
