/*
 * Sends each API request to ApiRepository. The request body or query parameters come from the
 * request's action model through getRequestParamsMap, and the headers from its headerParameters
 * through prepareAPIHeaders. The repository gets the request's callback to report the result. get
 * and delete share lastActionModel: when an action's type is "retry", they replay the model last
 * used by either of them instead of the incoming one. post and put never read or update that
 * field.
 */
package com.pelvatix.fintech.atomic.data.service

import com.pelvatix.fintech.atomic.data.repository.api.ApiRepository
import com.pelvatix.fintech.atomic.data.repository.api.ApiRequest
import com.pelvatix.fintech.atomic.network.getRequestParamsMap
import com.pelvatix.fintech.atomic.network.prepareAPIHeaders
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import timber.log.Timber

open class ApiService(val apiRepository: ApiRepository) {

    /**
     * Compared with the incoming actionType in get and delete to detect a replay.
     */
    private val RETRY = "retry"
    /**
     * Starts as a default ActionModel, so a retry that comes before any get or delete replays that
     * empty model.
     */
    private var lastActionModel: ActionModel = ActionModel()

    open suspend fun post(apiRequest: ApiRequest) {
        Timber.d("post triggered - ${apiRequest.actionModel.pageType}")
        apiRepository.post(
            endPoint = apiRequest.endPoint,
            body = apiRequest.actionModel.getRequestParamsMap(apiRequest.requestBody),
            headers = apiRequest.actionModel.headerParameters.prepareAPIHeaders(apiRequest.defaultHeaders),
            networkCallback = apiRequest.callback
        )
    }

    /**
     * A call with only apiRequest resolves to the overload above, because Kotlin prefers the
     * candidate that needs no defaulted parameter. This one runs only when requestParams is
     * passed, and it goes to the repository as a separate positional argument next to the body.
     */
    open suspend fun post(apiRequest: ApiRequest, requestParams: Map<String, String>? = null) {
        Timber.d("post triggered - ${apiRequest.actionModel.pageType}")
        apiRepository.post(
            apiRequest.endPoint,
            apiRequest.actionModel.getRequestParamsMap(apiRequest.requestBody),
            requestParams,
            apiRequest.actionModel.headerParameters.prepareAPIHeaders(apiRequest.defaultHeaders),
            apiRequest.callback
        )
    }

    open suspend fun delete(apiRequest: ApiRequest) {
        // A retry action replays the previously used action model
        val actionModel =
            if (apiRequest.actionModel.actionType == RETRY) {
                lastActionModel
            } else
                apiRequest.actionModel
        // Storing the replayed model again lets repeated retries keep replaying the same model,
        // not the retry action itself.
        this.lastActionModel = actionModel

        Timber.d("delete triggered - ${actionModel.pageType}")
        // Unlike post and put, the parameters here are built from requestParams rather than
        // requestBody and sent as query parameters.
        apiRepository.delete(
            endPoint = apiRequest.endPoint,
            queryParams = actionModel.getRequestParamsMap(apiRequest.requestParams),
            headers = actionModel.headerParameters.prepareAPIHeaders(apiRequest.defaultHeaders),
            networkCallback = apiRequest.callback
        )
    }

    open suspend fun get(apiRequest: ApiRequest) {
        // A retry action replays the previously used action model
        val actionModel =
            if (apiRequest.actionModel.actionType == RETRY) {
                lastActionModel
            } else
                apiRequest.actionModel
        // The field is shared with delete, so a retry sent through get can replay a model that a
        // delete stored last.
        this.lastActionModel = actionModel

        Timber.d("get triggered - ${actionModel.pageType}")
        apiRepository.get(
            endPoint = apiRequest.endPoint,
            queryParams = actionModel.getRequestParamsMap(apiRequest.requestParams),
            headers = actionModel.headerParameters.prepareAPIHeaders(apiRequest.defaultHeaders),
            networkCallback = apiRequest.callback
        )
    }

    open suspend fun put(apiRequest: ApiRequest) {
        Timber.d("put triggered - ${apiRequest.actionModel.pageType}")
        // Built the same way as the first post overload, so a retry after a put still replays the
        // model from the last get or delete.
        apiRepository.put(
            endPoint = apiRequest.endPoint,
            body = apiRequest.actionModel.getRequestParamsMap(apiRequest.requestBody),
            headers = apiRequest.actionModel.headerParameters.prepareAPIHeaders(apiRequest.defaultHeaders),
            networkCallback = apiRequest.callback
        )
    }
}
