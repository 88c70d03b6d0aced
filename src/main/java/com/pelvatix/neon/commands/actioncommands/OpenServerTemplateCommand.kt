/*
 * Requests a named template from the server and reports progress and results through the
 * activity's TemplateViewModel. execute hands any action that is not an
 * OpenServerTemplateActionModel with a templateName to the parent page-opening command. Otherwise,
 * on an IO coroutine, it picks the page type and posts a Loading event on the main thread. It then
 * merges parameters into the wrapper, builds the endpoint and sends a GET or POST. The callback
 * from neonOpenServerTemplateCallback gives successful bodies to the view model, and on failure it
 * logs, posts an Error event and reports a SERVER_ERROR.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.FTOpenPageActionCommand
import com.pelvatix.fintech.atomic.data.TemplateEvent
import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.pelvatix.fintech.atomic.data.repository.api.ApiError
import com.pelvatix.fintech.atomic.data.repository.api.ApiRequest
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.models.actions.OpenServerTemplateActionModel
import com.pelvatix.neon.utils.LoggerUtils
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class OpenServerTemplateCommand: FTOpenPageActionCommand() {
    private val TAG = OpenServerTemplateCommand::class.java.name

     private fun neonOpenServerTemplateCallback(
        context : Context,
        templateViewModel: TemplateViewModel,
        action: ActionModel,
        actionWrapper: ActionWrapper
    ) : ApiCallback {
         // The callback is built around the action that started the request, so the failure events
         // refer to the same action and page type.
         return object : ApiCallback(action) {
             override suspend fun onFailed(error: ApiError) {
                 Timber.tag(TAG)
                     .e("onFailed message ${error.errorMessage} code ${error.errorCode}")
                 // With no server message this falls back to code and page type, e.g. code 404
                 // with pageType "home" gives "404-home".
                 val errorMessage = error.errorMessage ?: "${error.errorCode}-${action.pageType}"
                 LoggerUtils.logNeonError("ERROR", "1186", errorMessage, LoggerUtils.getLocation(TAG, "onFailed"), context)
                 // The Error event is set from a separate main-dispatcher coroutine, so it is not
                 // awaited before the error handler below runs.
                 CoroutineScope(Dispatchers.Main).launch {
                     val exception = Exception(error.errorMessage)
                     templateViewModel.setTemplateEvent(
                         TemplateEvent.Error(
                             action,
                             action.pageType,
                             exception
                         ))
                 }

                 // The handler gets the original wrapper and action, tagged with the type
                 // "SERVER_ERROR".
                 AtomicErrorHandler.getInstance(context).handleError(AtomicError(
                     "SERVER_ERROR",
                     error.errorMessage,
                     actionWrapper,
                     action
                 ))
             }

             override suspend fun onSuccess(responseCode: Int, response: String) {
                 // The response code is not used here; the body and action go to the view model to
                 // be cached and processed.
                 templateViewModel.cacheAndProcessResponse(response, action)
             }

         }
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val action = actionWrapper.action

        // Both the model type and a non-null templateName are needed; any other case falls through
        // to super.execute.
        val actionModel = action as? OpenServerTemplateActionModel
        val templateName = actionModel?.templateName
        if (actionModel != null && templateName != null) {

            CoroutineScope(Dispatchers.IO).launch {
                // The context is cast to AppCompatActivity, so the view model is scoped to that
                // activity and created with the shared atomic factory.
                val templateViewModel: TemplateViewModel = ViewModelProvider((context as AppCompatActivity), AtomicBaseActivity.ftAtomicViewModelFactory).get(
                    TemplateViewModel::class.java
                )
                var path = ""
                // With templateName "bills" and a cached key "billsV2", pageType becomes
                // "billsV2"; a missing or empty key leaves it "bills".
                val cacheResponseTemplate = templateViewModel.getTemplateByName(templateName)
                // Prefer the cached template's key as the page type when one is stored
                actionModel.pageType = if(cacheResponseTemplate?.templateKey.isNullOrEmpty()) templateName
                else cacheResponseTemplate?.templateKey.toString()

                withContext(Dispatchers.Main) {
                    templateViewModel.setTemplateEvent(TemplateEvent.Loading(actionModel, actionModel.pageType))
                }
                // A slash is added only for a non-empty pathParameter, e.g. "123" becomes "/123".
                if (actionModel.pathParameter?.isNotEmpty() == true) {
                    path += "/" + actionModel.pathParameter
                }
                // This must run before requestParams is read below, because it replaces the
                // wrapper's map with the merged one.
                prepareQueryParams(actionWrapper)
                val endpoint = "https://api.service.example/" + actionModel.applicationContext + "/" + actionModel.pageType + path

                val headerUpdater = templateViewModel.defaultHeaders
                // Headers stay null when the view model has no header updater.
                val headers = headerUpdater?.invoke()

                val params = actionWrapper.requestParams

                val callback = neonOpenServerTemplateCallback(context, templateViewModel, actionModel, actionWrapper)


                val apiRequest = ApiRequest(endPoint = endpoint, actionModel = actionModel, defaultHeaders = headers, requestParams = params, callback = callback)
                Timber.tag(TAG).d("execute endPoint $endpoint action.httpMethod ${actionModel.httpMethod}")
                // Any method other than "POST", including null, is sent as GET.
                if(actionModel.httpMethod != "POST") {
                    templateViewModel.apiService?.get(apiRequest)
                }else {
                    // When query params are present they are also passed to post separately, even
                    // though prepareQueryParams already merged them into requestParams.
                    val queryParams = (actionWrapper.action as OpenServerTemplateActionModel).queryParams
                    if(queryParams == null) {
                        templateViewModel.apiService?.post(apiRequest)
                    }else{
                        templateViewModel.apiService?.post(apiRequest, queryParams)
                    }
                }


            }
        } else
            super.execute(actionWrapper, context)
    }

    /**
     * Merges query params, then request body, then any existing wrapper params into a new HashMap.
     * Later entries overwrite earlier ones, e.g. query {a:1} and body {a:2} give a=2. Other action
     * types are left untouched.
     */
    fun prepareQueryParams(actionWrapper: ActionWrapper) {
        if (actionWrapper.action is OpenServerTemplateActionModel) {
            val requestParams = HashMap<String, Any>()
            (actionWrapper.action as OpenServerTemplateActionModel).queryParams?.let { requestParams.putAll(it) }
            (actionWrapper.action as OpenServerTemplateActionModel).requestBody?.let { requestParams.putAll(it) }
            actionWrapper.requestParams?.let { requestParams.putAll(it) }
            actionWrapper.requestParams = requestParams
        }
    }
}
