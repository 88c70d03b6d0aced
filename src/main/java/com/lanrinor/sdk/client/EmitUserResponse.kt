/*
 * Fetches user info and emits it once; the URL is joined to "user" with no separator, so it must
 * end in a slash.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.UserInfo
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<UserInfo>.emitUserResponse(
        apiService: ApiService
) {
    emit(apiService.polarbearApi.getUser("${apiService.url}user"))
}
