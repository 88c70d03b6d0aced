/*
 * Resolves a cached action by its ID and runs it on the main activity. `execute` reads the ID from
 * an `ActionFromActionCacheModel` and looks it up in the `TemplateViewModel`'s actions constants
 * map on a background coroutine. Before running the resolved action, it passes it through
 * `updateModel`, which copies `dataForPage` client parameters from the incoming model into it. It
 * then wraps the resolved action with the original request parameters and executes it on the UI
 * thread.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.commands.clientparams.AppClientParametersRegistry
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.utils.LoggerUtils
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ActionFromActionCacheCommand : Command {
    private val TAG = ActionFromActionCacheCommand::class.java.name

    /**
     * Copies the target's non-null client parameters into a new list and handles only source
     * entries of type `dataForPage`. For each one, if the list already has a `dataForPage` entry,
     * its input parameters are merged into that entry, with the source's values overwriting
     * matching keys; otherwise the source entry is appended. Example: target `{a:1}` and source
     * `{a:2,b:3}` give `{a:2,b:3}`. Nothing happens when the source list is null.
     */
    fun updateModel(
        actionFromActionCacheModel: ActionFromActionCacheModel,
        targetActionModel: ActionModel?
    ) {
        actionFromActionCacheModel.requestedClientParametersModel?.modelList?.let { modelList ->
            val newList = targetActionModel?.requestedClientParametersModel?.modelList?.filterNotNull()?.toMutableList()
                ?: mutableListOf<ClientParameterModel>()

            for (model in modelList.filterNotNull()) {
                if (model.type == AppClientParametersRegistry.TYPE.dataForPage.toString()) {
                    // Merge into an existing dataForPage parameter, otherwise append this one
                    newList.find {
                        it.type == AppClientParametersRegistry.TYPE.dataForPage.toString()
                    }?.inputParameters?.let { it as MutableMap<String?, Any?> }?.putAll(model.inputParameters ?: mapOf())
                        ?: run {
                            newList.add(model)
                        }
                }
            }
            // If the target action or its requested parameters model is null, the merged list is
            // dropped.
            targetActionModel?.requestedClientParametersModel?.modelList = newList
        }
    }


    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The context must be the main activity
        context as AtomicMainActivity
        try {
            val actionFromActionCacheModel =
                actionWrapper.action as? ActionFromActionCacheModel ?: return
            val actionId =
                actionFromActionCacheModel.actionID
                    ?: throw Exception("actionId not available")
            Timber.tag(TAG).d(">> execute")
            // The lookup runs on a background dispatcher, and exceptions thrown inside this
            // coroutine are not caught by the surrounding try.
            CoroutineScope(Dispatchers.Default).launch {
                val viewModel =
                    ViewModelProvider(context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory)
                        .get(TemplateViewModel::class.java)
                // The platform-specific keys are tried first: for ID `pay`, the lookup tries
                // `android_pay`, then `pay_android`, then `pay`.
                var actionModel =
                    viewModel.getActionsConstantsMap()?.get(
                        "android_$actionId"
                    )

                if (actionModel == null) {
                    actionModel =
                        viewModel.getActionsConstantsMap()?.get("${actionId}_android")
                }
                if (actionModel == null) {
                    actionModel = viewModel.getActionsConstantsMap()?.get(actionId)
                }
                // The merge happens before dispatch, so the executed action carries the incoming
                // page data.
                updateModel(actionFromActionCacheModel, actionModel)
                Timber.tag(TAG).d("actionModel $actionModel")
                (context as AtomicMainActivity).runOnUiThread {
                    (context as AtomicMainActivity).executeAction(
                        ActionWrapper(
                            actionModel,
                            actionWrapper.requestParams
                        )
                    )
                }
            }
        } catch (e: Exception) {
            Timber.e(e.message)
            LoggerUtils.logNeonError(
                "ERROR", "1002",
                e.message!!, LoggerUtils.getLocation(TAG, "execution", e), context
            )
        }
    }

}
