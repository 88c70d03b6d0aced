/*
 * Builds a cold flow that posts the token to the service's auth endpoint; each collection, retries
 * included, sends a fresh request.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.PolarJsonToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody

internal fun authenticateFlowSource(
    apiService: ApiService,
    jsonToken: PolarJsonToken
): Flow<ResponseBody> {
    return flow {
        val api = apiService.polarbearApi
        // Joined with no separator, so url must supply any trailing slash.
        val authUrl = "${apiService.url}auth"
        val token = jsonToken
        emit(api.authenticate(authUrl, token))
    }
}
