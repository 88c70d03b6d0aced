/*
 * Builds an ApiRequest from the action and posts it through apiService when the stored network
 * status reports a connection; otherwise the no-network page JSON goes straight to the callback
 * with code 0.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.pelvatix.fintech.atomic.data.repository.api.ApiRequest
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import timber.log.Timber

// sends a POST for the action when connected, otherwise hands the no-network page to the callback
internal suspend fun ApiViewModel.runPost(action: ActionModel, requestBody: Any?, callback: ApiCallback?) {
    Timber.d("post triggered - ${action.pageType}")
    // A null networkStatus counts as offline, so nothing is sent until a status update has been
    // stored.
    if (networkStatus?.hasConnection == true) {
        val request = action.run {
            // The endpoint is apiModifierFunction's result for this action, falling back to
            // pageType; if both are null the !! throws NullPointerException.
            ApiRequest(
                endPoint = (apiModifierFunction?.invoke(this) ?: pageType)!!,
                actionModel = this,
                defaultHeaders = defaultHeaders?.invoke(),
                callback = callback ?: networkCallBack(this),
                requestBody = requestBody
            )
        }
        apiService?.post(request)
    } else {
        (callback ?: networkCallBack(action)).onSuccess(0, noNetworkFsJson)
    }
}
