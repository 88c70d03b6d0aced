/*
 * Turns action requests into network calls or local template loads, and sends every result through
 * one parsing path that publishes screen, navigation, notification and post-action data to
 * ScreeData. createRequest and createRequestJob choose between local loading and an HTTP verb. The
 * verb helpers launch on the IO dispatcher and delegate. networkCallBack builds the ApiCallback
 * that sends success to cacheAndProcessResponse and failure to processError. Both paths end in
 * processResponse, which posts the parsed model and, when this instance is a TemplateViewModel, a
 * template event. Non-local requests need apiService set with a non-null apiRepository first.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.pelvatix.fintech.atomic.caching.CacheUtil
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.data.APIErrorResponse
import com.pelvatix.fintech.atomic.data.ResponseParsingHelper
import com.pelvatix.fintech.atomic.data.TemplateEvent
import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.pelvatix.fintech.atomic.data.repository.api.ApiError
import com.pelvatix.fintech.atomic.data.repository.file.FileRepository
import com.pelvatix.fintech.atomic.data.service.ApiService
import com.pelvatix.fintech.atomic.models.actions.FTOpenPageActionModel
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.utils.NetworkConnectionStatusHelper
import com.pelvatix.fintech.atomic.utils.NetworkStatus
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Open so subclasses can override each step; processError and processResponse check at runtime
 * whether this is a TemplateViewModel so they can also emit template events.
 */
open class ApiViewModel(application: Application) : AndroidViewModel(application) {

    private val networkConnectionStatusHelper = NetworkConnectionStatusHelper.getInstance(application)
    private val responseParsingHelper = ResponseParsingHelper.getInstance(null)

    /**
     * processTopNotification appends to this queue and reposts it, and nothing in this class
     * removes entries, so observers receive every notification queued so far.
     */
    internal val topNotificationQueue: Queue<TopNotificationContainerModel> = LinkedList()

    /* Flows of network status */
    private val networkState: Flow<Unit> = networkConnectionStatusHelper.networkStatusFlow.map { status ->
        networkStatus = status
    }

    /**
     * Seeded from a one-off availability check, then overwritten by the mapping in networkState
     * each time the helper's flow emits, once init has started collecting it.
     */
    internal var networkStatus: NetworkStatus? =
        NetworkStatus(
            hasConnection = networkConnectionStatusHelper.isNetworkAvailable()
        )

    /**
     * Created on first use, so view models that never load local templates never build a
     * FileRepository.
     */
    internal val fileRepository: FileRepository by lazy {
        FileRepository(application)
    }

    var apiModifierFunction: ((actionModel: ActionModel?) -> String)? = null
    var defaultHeaders: (() -> HashMap<String, String>)? = null

    init {
        // The map in networkState only runs while the flow is collected, so this terminal collect
        // is what keeps networkStatus updated; it runs on the main thread and is cancelled with
        // viewModelScope.
        viewModelScope.launch(Dispatchers.Main) {
            networkState.collect()
        }
    }

    @Deprecated("Don't use this for prod code")
    open suspend fun getLocalData(key: String) {
        // Reads the raw template for the key and feeds it through the same callback used for
        // network responses, with status code 0, so it is cached, parsed and published exactly
        // like a server reply.
        val template = fileRepository.getTemplate(key)
        networkCallBack(ActionModel(pageType = key))
            .onSuccess(
                0, template
            )
    }

    @Deprecated("Don't use this for prod code")
    open fun getLocalData(actionWrapper: ActionWrapper) = viewModelScope.launch(Dispatchers.Default) {
        // Does nothing when the action or its pageType is null; the returned Job then completes
        // without loading anything.
        actionWrapper.action?.pageType?.let { getLocalData(it) }
    }

    @Deprecated("Don't use this for prod code")
    open fun getLocalData(action: ActionModel): AtomicBaseResponseModel {
        // Parses synchronously on the caller's thread and publishes nothing; pageType must be
        // non-null or the !! throws a NullPointerException.
        return responseParsingHelper.parseResponse(fileRepository.getTemplate(action.pageType!!))
    }

    @VisibleForTesting
    open suspend fun getResponseFromCache(pageType: String?): String? {
        Timber.d("get from cache for ${pageType}")
        return CacheUtil.getFromCache(pageType)
    }

    /**
     * Must be assigned, with a non-null apiRepository, before createRequest or createRequestJob
     * receives a non-local wrapper, or they throw IllegalArgumentException.
     */
    @VisibleForTesting
    var apiService: ApiService? = null


    /**
     * Creates Network call using Repository
     * @param actionWrapper
     * Holds the action model, request params and network callback of the request
     */
    open fun createRequest(actionWrapper: ActionWrapper) {
        // A wrapper with a null action is ignored entirely, so no request, local or remote, is
        // started.
        actionWrapper.action?.let {
            if (!actionWrapper.isLocal) {
                if (apiService?.apiRepository == null) {
                    throw IllegalArgumentException("Set Api Repository in ApiViewModel")
                }
                // httpMethod is matched against the companion's exact uppercase strings; any other
                // value, including null or a lowercase name, falls through to a GET.
                when (it.httpMethod) {
                    GET -> {
                        get(
                            it,
                            actionWrapper.requestParams,
                            actionWrapper.networkCallback
                        )
                    }
                    // PUT and POST need a non-null body, so null request params become an empty
                    // map; GET and DELETE pass their params through as nullable.
                    PUT -> {
                        put(
                            it, actionWrapper.requestParams ?: emptyMap<String, Any>(),
                            actionWrapper.networkCallback
                        )
                    }
                    POST -> {
                        post(
                            it, actionWrapper.requestParams ?: emptyMap<String, Any>(),
                            actionWrapper.networkCallback
                        )
                    }
                    DELETE -> {
                        delete(it, actionWrapper.requestParams, actionWrapper.networkCallback)
                    }
                    else -> {
                        get(
                            it, actionWrapper.requestParams, actionWrapper.networkCallback
                        )
                    }

                }
            } else {
                // Local wrappers skip the apiService check, so they work without any repository
                // configured.
                getLocalData(actionWrapper)
            }
        }

    }

    /**
     * Same dispatch as createRequest, but returns the launched Job so callers can join or cancel
     * it. A null action is not skipped here. The local branch returns a Job that does nothing. The
     * remote branch passes the apiService check and then throws a NullPointerException at
     * action!!.
     */
    open fun createRequestJob(
        actionWrapper: ActionWrapper
    ): Job {

       return if (actionWrapper.isLocal) {
             getLocalData(actionWrapper)
        } else {
            if (apiService?.apiRepository == null) {
                throw IllegalArgumentException("Set NetworkDataRepository in ApiViewModel")
            }
            when (actionWrapper.action?.httpMethod) {
                GET -> get(
                    actionWrapper.action!!,
                    actionWrapper.requestParams,
                    actionWrapper.networkCallback
                )
                PUT -> put(
                    actionWrapper.action!!,
                    actionWrapper.requestParams ?: emptyMap<String, Any>(),
                    actionWrapper.networkCallback
                )
                POST -> post(
                    actionWrapper.action!!,
                    actionWrapper.requestParams ?: emptyMap<String, Any>(),
                    actionWrapper.networkCallback
                )

                DELETE -> delete(
                    actionWrapper.action!!,
                    actionWrapper.requestParams,
                    actionWrapper.networkCallback
                )

                else -> get(
                    actionWrapper.action!!,
                    actionWrapper.requestParams,
                    actionWrapper.networkCallback
                )

            }
        }
    }

    /**
     * Each call builds a fresh callback bound to the given action. The HTTP status code is
     * ignored, so every success is cached and processed the same way, and every failure goes to
     * processError.
     */
    open fun networkCallBack(action: ActionModel): ApiCallback {
        return object : ApiCallback(action) {
            override suspend fun onSuccess(statusCode: Int, response: String) {
                cacheAndProcessResponse(response, action)
            }

            override suspend fun onFailed(error: ApiError) {
                processError(error, action)
            }
        }
    }

    @VisibleForTesting
    open suspend fun processError(error: ApiError, action: ActionModel) {
        // Every failure is logged to networkLogsLD first, whatever its type or body.
        ScreeData.networkLogsLD.postValue(error.errorMessage)
        // Only FTOpenPageActionModel carries failure analytics; other actions skip this block.
        val failureAnalyticsData = (action as? FTOpenPageActionModel)?.failureAnalyticsData
        if (failureAnalyticsData != null) {
            // Switches to the main thread and copies the entries into a new HashMap before
            // posting, so the posted value is a separate map from the action's.
            withContext(Dispatchers.Main) {
                val map = hashMapOf<String, String>()
                map.putAll(failureAnalyticsData)
                Timber.tag("FailureAnalytics").d("Failure Analytics Post Data: $map")
                ScreeData.failureAnalyticsData.postValue(map)
            }
        }
        var response: AtomicBaseResponseModel?
        val errorResponse = error.getErrorJson()
        // The error event is launched on a new main-thread scope and not awaited, so error
        // handling continues below straight away.
        when (this) {
            is TemplateViewModel -> {
                CoroutineScope(Dispatchers.Main).launch {
                    setTemplateEvent(TemplateEvent.Error(action, action.pageType, error.exception))
                }
            }
        }
        // An error body counts as unexpected when it is null or empty, does not parse as
        // APIErrorResponse, or has a reqId; a built-in page then replaces it. Example: a 401 with
        // an empty body selects UNAUTHORIZED_ERROR_MESSAGE and so unauthorizedErrorJson, while a
        // 500 with the same body selects genericErrorJson.
        if (isUnexptectedAPIError(errorResponse)) {
            response = getGenericError(ActionModel(pageType = if (error.errorCode == 401) UNAUTHORIZED_ERROR_MESSAGE else GENERIC_ERROR_MESSAGE)) // UnexptectedAPIError
            processResponse(response, action)
        } else if (errorResponse != null) {
            // Otherwise the server's own error body is parsed as a full response model and
            // published just like a success.
            response = responseParsingHelper.parseResponse(errorResponse)
            processResponse(response!!, action)
        }
    }

    /**
     *  Method to cache response and process
     *  @param response
     *  @param action : Request Action which request response
     */
    open fun cacheAndProcessResponse(response: String, action: ActionModel) {
        // The cache write is launched on IO and not awaited, so parsing and publishing go ahead
        // without waiting for it.
        cacheResponse(response)
        val parseResponse = responseParsingHelper.parseResponse(response)
        // A local template without its own post action inherits the one from the
        // OpenLocalTemplateActionModel that opened it; a blank actionType counts as missing.
        if (parseResponse?.postAction?.actionType.isNullOrEmpty() && action is OpenLocalTemplateActionModel) {
            parseResponse?.postAction = action.postAction
        }
        // The parser must return a model here; a null result fails the !! before anything is
        // published.
        processResponse(parseResponse!!, action)
    }

    /**
     * Method to cache success data response in non-ui thread
     * */
    open fun cacheResponse(json: String) {
        // Fire-and-forget on viewModelScope; callers get no signal of success or failure.
        viewModelScope.launch(Dispatchers.IO) {
            CacheUtil.cacheJson(json)
        }
    }

    /**
     * Method to process response and call specific life-cycle callbacks
     * @param atomicBaseResponseModel
     * @param action : Request Action which request response
     */
    @VisibleForTesting
    open fun processResponse(atomicBaseResponseModel: AtomicBaseResponseModel, action: ActionModel) {

        // The full model and its triggering action go out first, and the later posts carry parts
        // of the same model to their own LiveData. All use postValue, so they can run on the IO or
        // Default threads used by the request paths. A value posted again before the main thread
        // handles it replaces the earlier one.
        ScreeData.screenModel.postValue(
            ScreenCallback(
                atomicBaseResponseModel,
                action
            )
        )
        processBottomNav(atomicBaseResponseModel)
        processTopNotification(atomicBaseResponseModel)
        processPostAction(atomicBaseResponseModel)

        // TemplateViewModel also gets a ModelCreated event keyed by the parsed page's pageType,
        // not the requested action's. The two differ for built-in error pages, whose pageType is
        // genericErrorMessage.
        when (this) {
            is TemplateViewModel -> {
                CoroutineScope(Dispatchers.Main).launch {
                    setTemplateEvent(
                        TemplateEvent.ModelCreated(
                            action,
                            atomicBaseResponseModel.pageModel?.pageType,
                            atomicBaseResponseModel
                        )
                    )
                }
            }
        }


    }

    /**
     * Method to handle Post Action
     * @param response
     * Post Action to perform an additional action
     */
    @VisibleForTesting
    open fun processPostAction(response: AtomicBaseResponseModel) {
        // Only a non-null post action is posted; a response without one leaves the previous
        // postAction value in place.
        response.postAction?.let {
            ScreeData.postAction.postValue(
                it
            )
        }
    }

    /**
     * Method to handle bottom navigation
     * @param response
     * It sends bottom navigation update to the event
     */
    @VisibleForTesting
    open fun processBottomNav(response: AtomicBaseResponseModel) {
        //Send event to refresh bottom navigation list
        response.bottomNav?.let {
            // A response without bottomNav posts nothing, so the last posted list stays current.
            ScreeData.bottomNavLD.postValue(
                it
            )
        }
    }

    /**
     * Method to handle Top Notification.
     * @param response
     * Top Notification help from here and added to the list
     */
    @VisibleForTesting
    open fun processTopNotification(response: AtomicBaseResponseModel) {
        //Filter Top Notification if exists and add to list
        response.topNotificationContainerModel?.let {
            // offer appends to the unbounded LinkedList, and the same queue object is posted each
            // time, so observers see every queued notification, not only the new one.
            topNotificationQueue.offer(it)
            ScreeData.topNotification.postValue(
                topNotificationQueue
            )
        }

        // The FT container is posted only when it holds a topNotification. The container itself,
        // not the inner notification, is the posted value, and it is not queued.
        response.ftTopNotificationContainerModel?.let {
            it.topNotification?.let { it1 ->
                ScreeData.fTTopNotification.postValue(it)
            }
        }
    }

    /**
     * Lets callers push JSON they already hold through the full success path on the Default
     * dispatcher with status code 0, including the cache write.
     */
    open fun processLocalJsonResponse(json: String, action: ActionModel) = viewModelScope.launch(Dispatchers.Default){
        Timber.d("processLocalJsonResponse - Thread Name -${Thread.currentThread().name}")
        networkCallBack(action).onSuccess(0, json)
    }

    /**
     * Method to handle support for POST Request
     * @param action : ActionModel contains All information required to make api request
     * @param requestBody :Any Json object are passed as request body
     * @param callback : NetworkCallback response method to be called after response
     */
    open fun post(
        action: ActionModel,
        requestBody: Any,
        callback: ApiCallback? = null
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Delegates to runPost inside the IO coroutine; this returned Job is what createRequestJob
        // hands back for POST.
        runPost(action, requestBody, callback)
    }


    /**
     * Method to handle support for PUT Request
     * @param action : ActionModel contains All information required to make api request
     * @param requestBody :Any Json object are passed as request body
     * @param callback : NetworkCallback response method to be called after response
     */
    open fun put(
        action: ActionModel,
        requestBody: Any,
        callback: ApiCallback? = null
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Same shape as post, delegating to runPut on the IO dispatcher.
        runPut(action, requestBody, callback)
    }


    /**
     * Method to handle support for GET Request
     * @param action : ActionModel contains All information required to make api request
     * @param requestParams : Any request query param passed to server
     * @param callback : NetworkCallback response method to be called after response
     */
    open fun get(
        action: ActionModel,
        requestParams: HashMap<String, Any>? = null,
        callback: ApiCallback? = null
    ) = viewModelScope.launch(Dispatchers.IO) {
        // getRequest takes the callback before the params, unlike runPost and runPut, which take
        // the body second.
        getRequest(action, callback, requestParams)
    }


    /**
     * Method to handle support for DELETE Request
     * @param action : ActionModel contains All information required to make api request
     * @param requestParams : Any request query param passed to server
     * @param callback : NetworkCallback response method to be called after response
     */
    open fun delete(
        action: ActionModel,
        requestParams: HashMap<String, Any>? = null,
        callback: ApiCallback? = null
    ) = viewModelScope.launch(Dispatchers.IO) {
        // deleteRequest uses the same callback-then-params order as getRequest.
        deleteRequest(action, callback, requestParams)
    }


    /**
     * Maps a built-in page key to its embedded JSON, which goes through the same parser as server
     * responses; any other pageType, including null, yields the generic error page.
     */
    open fun getGenericError(action: ActionModel): AtomicBaseResponseModel {
        return when (action.pageType) {
            NO_NETWORK_MESSAGE -> responseParsingHelper.parseResponse(noNetworkJson)
            NO_NETWORK_MESSAGE_FS -> responseParsingHelper.parseResponse(noNetworkFsJson)
            GENERIC_ERROR_MESSAGE -> responseParsingHelper.parseResponse(genericErrorJson)
            UNAUTHORIZED_ERROR_MESSAGE -> responseParsingHelper.parseResponse(
                unauthorizedErrorJson
            )
            else -> responseParsingHelper.parseResponse(genericErrorJson)
        }
    }


    /**
     * checks whether unexpected Error occurred or not
     * @param jsonResponse : String response json from server
     */
    open fun isUnexptectedAPIError(jsonResponse: String?): Boolean {
        val errorResponse: APIErrorResponse? =
            responseParsingHelper.parseAPIErrorResponse(jsonResponse)
        // Example: a body that parses with reqId set is treated as unexpected and replaced by a
        // built-in page; a body that parses with reqId null is rendered from the server's own
        // JSON.
        return (errorResponse == null) || (errorResponse.reqId != null) || jsonResponse.isNullOrEmpty()
    }

    /**
     * The built-in bodies are vars, so callers or tests can replace them before getGenericError
     * reads them; each is parsed again on every call. This one has a TopNotification and no Page
     * key, unlike the other three.
     */
    var noNetworkJson = "{\"ResponseInfo\":{\"type\":\"Success\"},\"TopNotification\":{\"type\":\"SurvivalMode\",\"priority\":0,\"persistent\":true,\"dismissTime\":10,\"molecule\":{\"moleculeName\":\"collapsableNotification\",\"backgroundColor\":\"orange\",\"collapsedAction\":{\"context\":\"deals\",\"actionType\":\"openPage\",\"pageType\":\"weekSumary\"},\"headline\":{\"moleculeName\":\"label\",\"text\":\"No Connection\",\"textColor\":\"black\"},\"closeButton\":{\"moleculeName\":\"notificationXButton\",\"action\":{\"actionType\":\"noop\",\"pageType\":\"noop\"}},\"body\":{\"moleculeName\":\"label\",\"text\":\"Please check your connection and retry\",\"textColor\":\"black\"}}},\"Page2\":{\"pageType\":\"noNetworkMessage\"}}"

    /**
     * Full-page body for NO_NETWORK_MESSAGE_FS, with a retry action in its footer.
     */
    var noNetworkFsJson = "{\"ResponseInfo\":{\"type\":\"Success\"},\"Page\":{\"pageType\":\"noNetworkMessageFS\",\"template\":\"list\",\"molecules\":[{\"moleculeName\":\"listItem\",\"molecule\":{\"moleculeName\":\"headlineBody\",\"headline\":{\"moleculeName\":\"label\",\"text\":\"We're sorry.\\nIt seems like we are having trouble connecting.\"},\"body\":{\"moleculeName\":\"label\",\"text\":\"Check your connection and try again.\",\"fontStyle\":\"RegularBodyLarge\"}},\"line\":{\"moleculeName\":\"line\",\"type\":\"none\"}}],\"navigationBar\":{\"moleculeName\":\"navigationBar\",\"title\":\"Network Error\",\"alwaysShowBackButton\":true,\"additionalRightButtons\":[{\"moleculeName\":\"navigationImageButton\",\"image\":\"ic_settings\",\"action\":{\"actionType\":\"ftOpenPage\",\"pageType\":\"settings\",\"presentationStyle\":\"push\"}}]},\"footer\":{\"moleculeName\":\"footer\",\"molecule\":{\"moleculeName\":\"button\",\"title\":\"Retry\",\"action\":{\"actionType\":\"retry\",\"pageType\":\"retry\"}}}}}"

    /**
     * Used for GENERIC_ERROR_MESSAGE and for any unrecognised key.
     */
    var genericErrorJson = "{\"ResponseInfo\":{\"type\":\"Success\"},\"Page\":{\"pageType\":\"genericErrorMessage\",\"template\":\"list\",\"molecules\":[{\"moleculeName\":\"listItem\",\"molecule\":{\"moleculeName\":\"headlineBody\",\"headline\":{\"moleculeName\":\"label\",\"text\":\"We're sorry.\\nIt seems like there's a problem processing this request.\"},\"body\":{\"moleculeName\":\"label\",\"text\":\"Please try again later.\",\"fontStyle\":\"RegularBodyLarge\"}},\"line\":{\"moleculeName\":\"line\",\"type\":\"none\"}}],\"navigationBar\":{\"moleculeName\":\"navigationBar\",\"title\":\"Error\",\"alwaysShowBackButton\":true,\"additionalRightButtons\":[{\"moleculeName\":\"navigationImageButton\",\"image\":\"ic_settings\",\"action\":{\"actionType\":\"ftOpenPage\",\"pageType\":\"settings\",\"presentationStyle\":\"push\"}}]},\"footer\":{\"moleculeName\":\"footer\",\"molecule\":{\"moleculeName\":\"button\",\"title\":\"Go Back\",\"action\":{\"actionType\":\"back\",\"pageType\":\"back\"}}}}}"

    /**
     * Selected for UNAUTHORIZED_ERROR_MESSAGE, which processError picks when the error code is
     * 401.
     */
    var unauthorizedErrorJson = "{\"ResponseInfo\":{\"type\":\"Success\"},\"Page\":{\"pageType\":\"genericErrorMessage\",\"template\":\"list\",\"molecules\":[{\"moleculeName\":\"listItem\",\"molecule\":{\"moleculeName\":\"headlineBody\",\"headline\":{\"moleculeName\":\"label\",\"text\":\"We're sorry.\\nIt seems like there's a problem processing this request.\"},\"body\":{\"moleculeName\":\"label\",\"text\":\"Please try again later.\",\"fontStyle\":\"RegularBodyLarge\"}},\"line\":{\"moleculeName\":\"line\",\"type\":\"none\"}}],\"navigationBar\":{\"moleculeName\":\"navigationBar\",\"title\":\"Error\",\"alwaysShowBackButton\":true,\"additionalRightButtons\":[{\"moleculeName\":\"navigationImageButton\",\"image\":\"ic_settings\",\"action\":{\"actionType\":\"ftOpenPage\",\"pageType\":\"settings\",\"presentationStyle\":\"push\"}}]},\"footer\":{\"moleculeName\":\"footer\",\"molecule\":{\"moleculeName\":\"button\",\"title\":\"Go Back\",\"action\":{\"actionType\":\"back\",\"pageType\":\"back\"}}}}}"

    /**
     * The first four values are page keys that getGenericError understands; the HTTP names are
     * compared case-sensitively with ActionModel.httpMethod.
     */
    companion object {

        @VisibleForTesting
        const val GENERIC_ERROR_MESSAGE = "genericErrorMessage"

        @VisibleForTesting
        const val UNAUTHORIZED_ERROR_MESSAGE = "unauthorizedErrorMessage"

        @VisibleForTesting
        const val NO_NETWORK_MESSAGE = "noNetworkMessage"

        @VisibleForTesting
        const val NO_NETWORK_MESSAGE_FS = "noNetworkMessageFS"
        const val GET = "GET"
        const val POST = "POST"
        const val PUT = "PUT"
        const val DELETE = "DELETE"
    }

    var testOffline = false
}
