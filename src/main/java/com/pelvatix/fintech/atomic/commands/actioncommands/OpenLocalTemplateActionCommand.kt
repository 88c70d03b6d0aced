/*
 * Opens a template-driven screen: execute shows a spinner unless the action runs in the
 * background, finds the template JSON, collects the data to merge into it, renders the merge and
 * passes the result on. getTemplateJson tries the local template store, then the server, then a
 * configured fallback template. getTemplateData layers a page type, a platform flag, process-wide
 * registered data and the results of client-parameter calls run in parallel. execute must assign
 * templateViewModel before processMergedJson runs, and the templateJson, templateData and
 * templateFinal fields keep the latest run's values so the catch block can log and classify a
 * failure.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.clientparams.ClientParameterCommandExecuter
import com.pelvatix.fintech.atomic.data.TemplateEvent
import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.pelvatix.fintech.atomic.data.repository.api.ApiError
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.utils.AtomicHandlebar
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber

/**
 * The class is open, so subclasses can override getTemplateData and processMergedJson while
 * reusing the lookup and error handling in execute.
 */
open class OpenLocalTemplateActionCommand : Command {

    internal val TAG = OpenLocalTemplateActionCommand::class.java.simpleName

    /**
     * The key holding the page type in the merge data; registered global data and client-parameter
     * results are applied afterwards with putAll, so either can overwrite it.
     */
    val PAGE_TYPE = "pageType"
    val ANDROID_FLAG = "globalflag_android"
    /**
     * These fields belong to the command instance and keep the last run's values; execute reads
     * them in its catch block for logging and for choosing the error code.
     */
    var templateFinal: String? = null
    var templateJson: String? = null
    var templateData: HashMap<String, Any> = HashMap()

    /**
     * Assigned inside execute's coroutine; processMergedJson reads it when the wrapper has no
     * network callback, so calling that method first throws UninitializedPropertyAccessException.
     */
    lateinit var templateViewModel: TemplateViewModel

    @Deprecated(
        message = "use template view model getExternalTemplatesFromServer and passing non-null pageType",
        replaceWith = ReplaceWith("getExternalTemplatesFromServer(pageType)")
    )
    /**
     * Wraps pageType as the URL of a new ActionModel and captures the response body in a local
     * variable through the callback; after the job is joined it returns what was captured, and on
     * failure it only logs, so the result stays null.
     */
    suspend fun downloadTemplate(pageType: String, actionWrapper: ActionWrapper, templateViewModel: TemplateViewModel, isLocal: Boolean = false): String? {
        val action =  ActionModel(url = pageType)
        var templateJson: String? = null
        val callback = object : ApiCallback() {
            override suspend fun onFailed(error: ApiError) {
                Timber.tag(TAG).e("Download Template Failed: ${error.errorMessage}")
            }
            override suspend fun onSuccess(responseCode: Int, response: String) {
                templateJson = response
            }
        }

        val requestParams = actionWrapper.requestParams

        val job = templateViewModel.createRequestJob(ActionWrapper(action, requestParams, networkCallback = callback, isLocal = isLocal))
        job.join()
        return templateJson
    }

    /**
     * Returns null without any lookup unless the action is an OpenLocalTemplateActionModel with a
     * non-empty templateName; otherwise each later tier runs only while the result is still null
     * or empty.
     */
    suspend fun getTemplateJson(actionWrapper: ActionWrapper, templateViewModel: TemplateViewModel): String? {
        // Check start time
        val startTime = System.nanoTime()

        var templateJson: String? = null
        val action = actionWrapper.action
        if (action is OpenLocalTemplateActionModel && !action.templateName.isNullOrEmpty()) {

            val templatesReady = templateViewModel.templatesProcessedStateFlow
            // takeWhile stops collecting at the first state that is not LOADING, so the wait ends
            // once loading finishes; withTimeout throws after 15000 ms, and the catch logs it and
            // lets the lookup go on.
            if (templatesReady.value != TemplateViewModel.TemplateState.INITIALIZED) {
                // wait for templates to initialize if they havent already, or until 15 seconds elapsed
                try {
                    withTimeout(15000) {
                        templatesReady.takeWhile { it == TemplateViewModel.TemplateState.LOADING }.collect()
                    }
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e)
                    Timber.tag(TAG).e("templates not ready")
                }
            }
            // The local store is read only once initialization has completed; after a timeout or
            // any other state the method goes straight to the server.
            if (templatesReady.value == TemplateViewModel.TemplateState.INITIALIZED) {
                // get template from db
                templateJson = getTemplateFromLocalRoom(action.templateName!!, templateViewModel)
            }

            if (templateJson.isNullOrEmpty()) {
                // need to fetch from server
                Timber.tag(TAG).d("${action.templateName} does not exist locally, trying to get from server...")
                val downloadedTemplate = templateViewModel.getSingleTemplateFromServer(action.templateName!!)
                if (downloadedTemplate != null ) {
                    templateJson = downloadedTemplate.content
                }
            }

            // The fallback template is read only from the local store, and only when the config
            // names one; a null name leaves templateJson empty.
            if (templateJson.isNullOrEmpty()) {
                // cannot get from server, will load fallback
                val fallbackTemplateName = templateViewModel.sduiConfig.missingTemplateFailureTemplateName
                if (fallbackTemplateName != null) {
                    Timber.tag(TAG).e("Cannot get ${action.templateName} from db or server, trying to open local fallback template $fallbackTemplateName...")
                    templateJson = getTemplateFromLocalRoom(fallbackTemplateName, templateViewModel)
                }
            }

            // This only logs; the null or empty result is returned, and execute turns it into an
            // error.
            if (templateJson.isNullOrEmpty()) {
                Timber.tag(TAG).e("Cannot open ${action.templateName}, doesn't locally exist, could not get from server.")
            }
        }

        // Check end time
        val endTime = System.nanoTime()

        // Calculate duration
        val duration = endTime - startTime
        Timber.tag(TAG).d("getTemplateJson template: ${(actionWrapper.action as? OpenLocalTemplateActionModel)?.templateName} - duration  ${TimeUnit.NANOSECONDS.toMillis(duration)} ms")

        return templateJson
    }

    /**
     * Precedence, lowest to highest: pageType and the platform flag, then registered global data,
     * then client-parameter results. For example, registering pageType=home overrides the
     * template's page type, and a client parameter that returns pageType overrides both.
     */
    open suspend fun getTemplateData(actionWrapper: ActionWrapper, context: Context) : com.pelvatix.fintech.atomic.clientparams.RequestResult {
        // Check start time
        val startTime = System.nanoTime()

        val globalMap = HashMap<String, Any>()
        // The page type falls back from templatePageType to templateName and then to the literal
        // "unknownPage".
        globalMap[PAGE_TYPE] = (actionWrapper.action as? OpenLocalTemplateActionModel)?.templatePageType ?: (actionWrapper.action as? OpenLocalTemplateActionModel)?.templateName ?: "unknownPage"
        globalMap[ANDROID_FLAG] = true
        globalMap.putAll(customGlobalData)

        val myParams = actionWrapper.action?.requestedClientParametersModel

        // Covers both a missing parameter model and an empty list, returning only the global data
        // without calling any executer.
        if (myParams?.modelList.isNullOrEmpty()) {
            return com.pelvatix.fintech.atomic.clientparams.RequestResult.success(globalMap)
        }

        val executer = ClientParameterCommandExecuter.instance
        val clientParamDataMap = ConcurrentHashMap<String, Any>()
        // Null entries in the model list are dropped before any parameter is requested.
        val clientParamList = actionWrapper.action?.requestedClientParametersModel?.modelList!!.filterNotNull()

        // get client params
        actionWrapper.isLocal = true
        var clientParamError: AtomicError? = null
        var completeClientParamCount = 0
        // instead of sequential, get all client params in parallel
        withContext(Dispatchers.IO) {
            clientParamList.forEach { clientParamModel ->
                launch {
                    // call client param and hold result in variable
                    Timber.tag(TAG).d("client param started ${clientParamModel.type} - template: ${(actionWrapper.action as? OpenLocalTemplateActionModel)?.templateName} - thread: ${Thread.currentThread().name}")
                    val clientParamActionWrapper = ClientParamActionWrapper(clientParamModel, actionWrapper)
                    var clientParamResult: com.pelvatix.fintech.atomic.clientparams.RequestResult

                    try {
                        clientParamResult = executer.executeForResult(clientParamActionWrapper, context)!!
                    } catch (e: Exception) {
                        Timber.tag(TAG).e(e)
                        clientParamResult = com.pelvatix.fintech.atomic.clientparams.RequestResult.failure(AtomicError("APP-1001", e.message, clientParamActionWrapper, actionWrapper.action))
                    }

                    when (clientParamResult) {
                        is com.pelvatix.fintech.atomic.clientparams.RequestResult.Failure -> {
                            // Each failing child overwrites this variable, so when several
                            // parameters fail, only the error assigned last is returned.
                            clientParamError = clientParamResult.error
                            Timber.tag(TAG).d("client param fail ${clientParamModel.type} - reason: ${clientParamResult.error.errorReason} - template: ${(actionWrapper.action as? OpenLocalTemplateActionModel)?.templateName} - thread: ${Thread.currentThread().name}")
                        }
                        is com.pelvatix.fintech.atomic.clientparams.RequestResult.Success -> {
                            // add ClientParam Results
                            clientParamDataMap.putAll(clientParamResult.data as HashMap<String, Any>)
                            completeClientParamCount += 1
                            Timber.tag(TAG).d("client param completed $completeClientParamCount out of ${clientParamList.size} total - template: ${(actionWrapper.action as? OpenLocalTemplateActionModel)?.templateName} - thread: ${Thread.currentThread().name}")
                        }
                    }
                }
            }
        }

        // One failed parameter discards all successful parameter data and returns only the error.
        if (clientParamError != null) {
            return com.pelvatix.fintech.atomic.clientparams.RequestResult.failure(clientParamError!!)
        }

        // let client params overwrite global data as well
        globalMap.putAll(clientParamDataMap)

        // Check end time
        val endTime = System.nanoTime()

        // Calculate duration
        val duration = endTime - startTime
        Timber.tag(TAG).d("getTemplateData template: ${(actionWrapper.action as? OpenLocalTemplateActionModel)?.templateName} - duration  ${TimeUnit.NANOSECONDS.toMillis(duration)} ms")


        return com.pelvatix.fintech.atomic.clientparams.RequestResult.success(globalMap)
    }

    /**
     * The cast to AtomicMainActivity runs before the coroutine starts, so a different context type
     * throws to the caller instead of reaching the catch block below.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val mainActivity = context as AtomicMainActivity
        CoroutineScope(Dispatchers.Default).launch {
            // show spinner if no action, or action is NOT in background
            mainActivity.runOnUiThread {
                // A null background flag counts as foreground, so the spinner is shown.
                if (actionWrapper.action?.background != true) {
                    mainActivity.showMainSpinner()
                }
            }

            try {
                val activity = context as AppCompatActivity
                // ViewModelProvider returns the same TemplateViewModel for the same activity, so
                // repeated commands share its state and events.
                templateViewModel = ViewModelProvider(activity, AtomicBaseActivity.ftAtomicViewModelFactory).get(TemplateViewModel::class.java)
                // Any other action type throws here and is reported through the catch block as a
                // template error.
                val action = actionWrapper.action as? OpenLocalTemplateActionModel ?: throw NullPointerException("action")
                Timber.tag(TAG).d("templateName - ${action.templateName}")
                // The Loading event is posted in a separate coroutine on the main thread and is
                // not awaited before the lookup starts.
                CoroutineScope(Dispatchers.Main).launch {
                    templateViewModel.setTemplateEvent(TemplateEvent.Loading(action, action.templateName))
                }

                templateJson = getTemplateJson(actionWrapper, templateViewModel)
                if (templateJson.isNullOrEmpty()) {
                    throw NullPointerException("templateJson for ${action.templateName}")
                } else {
                    // GET TEMPLATE DATA
                    val dataResult: com.pelvatix.fintech.atomic.clientparams.RequestResult = getTemplateData(actionWrapper, context)

                    // On a data failure the spinner is hidden here, the error is reported and an
                    // Error event is posted. return@launch then skips the final hideMainSpinner
                    // call and the generic catch block.
                    if (dataResult is com.pelvatix.fintech.atomic.clientparams.RequestResult.Failure) {
                        // hide spinner
                        mainActivity.runOnUiThread { mainActivity.hideMainSpinner() }
                        var errorMessage: String
                        // log error for client param failure here
                        AtomicErrorHandler.getInstance(context).handleError(
                            dataResult.error.apply { originatingAction = action }
                        )
                        // if the failure came from a client param, we need to get the type from the model
                        // in order to log properly
                        val request = if (dataResult.error.request is ClientParamActionWrapper) {
                            (dataResult.error.request as ClientParamActionWrapper).clientParameterModel?.type.toString()
                        } else {
                            dataResult.error.request
                        }
                        errorMessage = "reason-${dataResult.error.errorReason} request-$request"

                        if (context is AtomicMainActivity) {
                            context.logError(errorMessage)
                        }

                        CoroutineScope(Dispatchers.Main).launch {
                            templateViewModel.setTemplateEvent(
                                TemplateEvent.Error(actionWrapper.action, action.templateName, Exception(errorMessage))
                            )
                        }
                        return@launch
                    } else if (dataResult is com.pelvatix.fintech.atomic.clientparams.RequestResult.Success) {
                        // add ClientParam Results
                        templateData = dataResult.data as HashMap<String, Any>
                    }
                }

                // Merge templates with server data
                templateFinal = mergeTemplateWithData(context, templateJson!!, templateData)

                // An empty merge result is treated as a failure and reported like any other
                // exception.
                if (templateFinal.isNullOrEmpty()) throw NullPointerException("templateFinal for ${action.templateName}")
                val startTime = System.nanoTime()
                // timing log for processing the merged template
                processMergedJson(templateFinal!!, actionWrapper)
                val endTime = System.nanoTime()
                Timber.tag(TAG).d("${action.templateName} - process merged json duration - ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms")
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.tag(TAG).e(e.stackTraceToString())
                Timber.tag(TAG).e("templateFinal - $templateFinal")
                val errorMessage = "Error parsing template: ${(actionWrapper.action as? OpenLocalTemplateActionModel)?.templateName} Error : ${e.message}"
                if (context is AtomicMainActivity) {
                    context.logError(errorMessage, "FT-1004")
                }
                // Serializing the merge data can throw, so it gets its own catch and cannot
                // disrupt the error reporting that follows.
                try {
                    Timber.e("templateData - " + FTModelSupplier.GSON().toJson(templateData))
                } catch (e: Exception) {
                    Timber.e("error printing template data")
                }
                CoroutineScope(Dispatchers.Main).launch {
                    templateViewModel.setTemplateEvent(
                        TemplateEvent.Error(actionWrapper.action, (actionWrapper.action as? OpenLocalTemplateActionModel)?.templateName, e)
                    )
                }
                // log error for data merge failure here
                // the template json tells whether this is a parse error or a data error
                val errorHandler = AtomicErrorHandler.getInstance(context)
                // A non-empty templateJson means the template was found and the failure came
                // later, so it is reported as APP-1001; otherwise it is reported as APP-1002.
                if (!templateJson.isNullOrEmpty()) {
                    // data related
                    errorHandler.handleError(
                        AtomicError("APP-1001", e.message, actionWrapper, actionWrapper.action)
                    )
                } else {
                    // template parsing related
                    errorHandler.handleError(
                        AtomicError("APP-1002", e.message, actionWrapper, actionWrapper.action)
                    )
                }
            }
            // Runs after success and after a caught exception; only the data-failure branch
            // returns before reaching it.
            mainActivity.runOnUiThread { mainActivity.hideMainSpinner() }
        }
    }

    /**
     * Returns null when the view model has no template with that name.
     */
    fun getTemplateFromLocalRoom(pageType: String, templateViewModel: TemplateViewModel): String? {
        val template = templateViewModel.getTemplateByName(pageType)
        return template?.content
    }

    fun mergeTemplateWithData(context: Context, templateJson: String, templateData: HashMap<String, Any>): String {
        // Delegates to the AtomicHandlebar instance obtained for this context, passing the
        // template text and the data map.
        return AtomicHandlebar.getInstance(context).mergeObject(templateJson, templateData)
    }

    /**
     * With no network callback, the view model caches and processes the result. Otherwise the
     * callback receives it with response code 0 in a new Default-dispatcher coroutine, and this
     * method returns without waiting.
     */
    open fun processMergedJson(mergedJson: String, actionWrapper: ActionWrapper) {
        if (actionWrapper.networkCallback == null) {
            templateViewModel.cacheAndProcessResponse(mergedJson, actionWrapper.action!!)
        } else {
            CoroutineScope(Dispatchers.Default).launch {
                actionWrapper.networkCallback?.onSuccess(0, mergedJson)
            }
        }
    }

    companion object {
        /**
         * The map is held in the companion, so it is shared by every instance for the life of the
         * process. Registered entries accumulate, a repeated key replaces the earlier value, and
         * the same map object is returned to the caller.
         */
        private val customGlobalData = hashMapOf<String, Any>()
        fun registerGlobalData(data: HashMap<String, Any>): HashMap<String, Any>{
            customGlobalData.putAll(data)
            return customGlobalData
        }
    }

}
