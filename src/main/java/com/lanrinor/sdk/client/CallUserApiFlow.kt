/*
 * Builds a cold flow that fetches user info from the service's user endpoint, sending one request
 * each time it is collected.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.api.PolarbearApi
import com.lanrinor.sdk.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun callUserApiFlow(apiService: ApiService): Flow<UserInfo> {
    return flow<UserInfo> {
        val api: PolarbearApi = apiService.polarbearApi
        val url = "${apiService.url}user"
        emit(api.getUser(url))
    }
}
