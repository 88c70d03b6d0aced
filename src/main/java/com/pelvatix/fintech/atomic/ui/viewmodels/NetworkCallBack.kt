/*
 * Routes API results back into the ApiViewModel for the action it was built with: failures go to
 * processError, successes to cacheAndProcessResponse.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.pelvatix.fintech.atomic.data.repository.api.ApiError
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

// Implementation of  ApiCallback, to process responses
class NetworkCallBack(private val action:ActionModel, private val viewModel:ApiViewModel): ApiCallback(action) {
    override suspend fun onFailed(error: ApiError) {
        viewModel.processError(error, action)
    }

    override suspend fun onSuccess(responseCode: Int, response: String) {
        // The response code is ignored; only the body and action are passed on.
        viewModel.cacheAndProcessResponse(response, action)
    }
}
