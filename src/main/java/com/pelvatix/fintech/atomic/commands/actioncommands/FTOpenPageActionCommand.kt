package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.data.TemplateEvent
import com.pelvatix.fintech.atomic.models.actions.FTOpenPageActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.ApiViewModel
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Command to open a new page with the route passed in action model and request params present in action model as well as action wrapper **/
open class FTOpenPageActionCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {

        // The TemplateViewModel is held as ApiViewModel so that createRequest can be called on it
        // for any action type.
        val apiViewModel: ApiViewModel = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        )[TemplateViewModel::class.java]

        if (actionWrapper.action is FTOpenPageActionModel){
            // Merge order sets priority: query params first, then the request body, then the
            // wrapper's own params, so on a duplicate key the later source wins.
            val mergedRequestParams = HashMap<String,Any>()
            //open page action can have queryParams in action model
            (actionWrapper.action as FTOpenPageActionModel).let{ actionModel ->
                mergedRequestParams.putAll(actionModel.queryParams ?: emptyMap())
            }
            // open page action can have requestBody in action model
            (actionWrapper.action as FTOpenPageActionModel).let{ actionModel ->
                mergedRequestParams.putAll(actionModel.requestBody ?: emptyMap())
            }
            // open page action can have receive params in actionWrapper
            actionWrapper.requestParams?.let{ mergedRequestParams.putAll(it) }
            // Replace the request params with the merged ones
            actionWrapper.requestParams = mergedRequestParams
            // Use CoroutineScope Main
            CoroutineScope(Dispatchers.Main).launch{
                // The Loading event is set on the main dispatcher, so it may be posted after
                // createRequest has started.
                if (apiViewModel is TemplateViewModel){
                    apiViewModel.setTemplateEvent(TemplateEvent.Loading(actionWrapper.action, actionWrapper.action?.pageType))
                }
            }
        }

        // The request is always created, also for actions that are not open page actions, whose
        // params are then left unmerged.
        apiViewModel.createRequest(actionWrapper)
    }
}
