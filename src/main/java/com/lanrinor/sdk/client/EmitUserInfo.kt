/*
 * Requests user info from the service's user endpoint and emits that single result downstream.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.UserInfo
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<UserInfo>.emitUserInfo(
        apiService: ApiService
) {
    emit(apiService.polarbearApi.getUser("${apiService.url}user"))
}
