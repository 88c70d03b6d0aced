package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.model.UserInfo
import com.lanrinor.sdk.view.PolarCallback
import kotlinx.coroutines.flow.FlowCollector

/**
 * Second request of the extended data usage call: emits the user's details.
 */
internal suspend fun FlowCollector<UserInfo>.loadUserInfo(apiService: ApiService) {
    emit(apiService.polarbearApi.getUser("${apiService.url}user"))
}

/**
 * Final failure of the extended data usage call, tagged with that call before it is reported.
 */
internal fun failureHandler(client: PolarbearVpnClient, cb: PolarCallback, error: Throwable) {
    (error as? ApiError)?.duringClientCall = ClientCall.DATA_USAGE_EXTENDED
    client.dispatchError(error, cb)
}
