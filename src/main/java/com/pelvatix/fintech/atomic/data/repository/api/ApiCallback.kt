/*
 * Suspend callback that receives either a success code with the response body text or an ApiError,
 * and can carry an optional ActionModel.
 */
package com.pelvatix.fintech.atomic.data.repository.api

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

abstract class ApiCallback(var actionModel: ActionModel? = null) {
    abstract suspend fun onSuccess(responseCode:Int, response:String)
    abstract suspend fun onFailed(error: ApiError)
}
