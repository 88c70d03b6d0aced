package com.pelvatix.neon.utils

import android.content.Context

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.neon.commands.clientparams.AppClientParametersRegistry
import com.pelvatix.neon.commands.clientparams.page.PageClientParameterModel
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel
import com.cybemex.hss.myverizon.atomic.models.RequestedClientParametersModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * Despite the name, matching is case-sensitive unless ignoreCase is passed as true; an empty list
 * always returns false.
 */
fun List<String>.containsIgnoreCase(s: String, ignoreCase: Boolean = false): Boolean {
    return this.any { it.equals(s, ignoreCase)}
}

/**
 * Executes the given [ActionModel] on the UI thread using [ActionWrapper].
 * If [delayMS] is given, it is passed along to [AtomicBaseActivity.executeAction].
 * If the [context] is not an instance of [AtomicBaseActivity], the method does nothing.
 *
 * @receiver ActionModel The action model to execute.
 * @param context The context used to run the action on the UI thread.
 * @param delayMS The delay in milliseconds, or null to execute the action without one.
 */
fun ActionModel.executeActionOnUiThread(context: Context?, delayMS : Long? = null) {
    // Any other context, including null, silently drops the action.
    if (context is AtomicBaseActivity) {
        if (delayMS != null) {
            context.runOnUiThread {
                context.executeAction(ActionWrapper(this), delayMS)
            }
        } else {
            context.runOnUiThread {
                context.executeAction(ActionWrapper(this))
            }
        }
    }
}

/**
 * Checks if the current [ActionModel] contains any back actions.
 *
 * An action model contains back actions if:
 * 1. Its action type is "BACK" (case-insensitive).
 * 2. Its action type is "ACTIONS" and one of its actions has an action type of "BACK" (case-insensitive).
 *
 * @return `true` if the action model or any of its actions is of type "BACK", `false` otherwise.
 */
fun ActionModel.hasBackActions(): Boolean {
    // A null action type skips every check and falls through to false.
    this.actionType?.apply {

        when {
            isNotEmpty() && this.equals("BACK", ignoreCase = true) -> return true
            isNotEmpty() && this.equals("ACTIONS", ignoreCase = true) -> {
                // Only the direct children are checked, so a "BACK" nested in a deeper "ACTIONS"
                // group is not found.
                this@hasBackActions.actions?.firstOrNull { it.actionType.equals("BACK", ignoreCase = true) }?.apply {
                    return true
                }
            }
            
        }
    }
    return false
}

/*
    This function allows you to add additional client parameters to the ActionModel by using the following scenarios
    1. If the ActionModel already has a requestedClientParametersModel, it checks for an existing dataForPage type
       and adds the provided map to that entry. If no dataForPage type exists, it creates a new one.
    2. If the ActionModel does not have a requestedClientParametersModel, it creates a new one with the provided
       inputParameters map.
 */

/**
 *
 * Injects additional client parameters into the existing `ActionModel` clientParam request.
 *
 * This function updates or adds `PageClientParameterModel` entries within the `ActionModel`'s
 * `requestedClientParametersModel`. If a `PageClientParameterModel` of type `dataForPage` already exists,
 * its `inputParameters` will be updated. Otherwise, a new `PageClientParameterModel` will be added
 * to the `requestedClientParametersModel`'s model list.
 *
 */

fun ActionModel.injectAdditionalClientParams(map: Map<String, Any?>) {
    requestedClientParametersModel?.let {
        // This throws if a requestedClientParametersModel exists but its modelList is null.
        val updatedList = it.modelList!!.toMutableList()
        var existingParam: ClientParameterModel? = updatedList.firstOrNull {
            it?.type == AppClientParametersRegistry.TYPE.dataForPage.toString()
        }
        val inputParams = existingParam?.inputParameters
        // Merging into the existing map overwrites keys it already has with the values from map.
        if (inputParams != null && existingParam != null) {
            (inputParams as MutableMap<String?, Any?>).putAll(map)
        } else {
            // The new entry holds the caller's map itself, so later merges write into that same
            // map object.
            existingParam = PageClientParameterModel().apply {
                this.type = AppClientParametersRegistry.TYPE.dataForPage.toString()
                this.inputParameters = map as Map<String?, Any?>
            }
            updatedList.add(existingParam)
        }
        // The whole list is reassigned because modelList may be read-only; a copy lets the new
        // entry be added.
        requestedClientParametersModel?.modelList = updatedList // Replace the entire list
    } ?: run {
        // With no request model at all, a fresh one is built holding only this page entry.
        this.injectPageClientParamMap(map)
    }
}

@Deprecated("Use this will replace the whole requestedClientParametersModel with a new one.", ReplaceWith("injectAdditionalClientParams(map)"))
fun ActionModel.injectPageClientParamMap(map: Map<String, Any?>) {
    // Any entries already in the request are discarded, not merged.
    this.requestedClientParametersModel = RequestedClientParametersModel().apply {
        modelList = listOf(
            PageClientParameterModel().also {
                it.type = AppClientParametersRegistry.TYPE.dataForPage.toString()
                it.inputParameters = map as Map<String?, Any?>
            }
        )
    }
}

/**
 * Removes the back actions from the **current** [ActionModel].
 *
 * This function checks if the current [ActionModel] contains any actions of type "BACK"
 * and removes all of them. If no actions are present, the function returns
 * the same [ActionModel] without modification.
 *
 *
 * @return The same [ActionModel] instance, with its back actions removed if any were present.
 */
fun ActionModel.removeBackAction(): ActionModel {
    this.actions?.let {
        when {
            it.isNotEmpty() -> {
                // Reassignment happens only when a "BACK" entry exists, so an action list without
                // one keeps its original instance.
                it.firstOrNull { f -> f.actionType.equals("BACK", ignoreCase = true) }
                    ?.apply {
                        // Every "BACK" entry is removed, not just the first, and the result is a
                        // new mutable list.
                        this@removeBackAction.actions = it.filterNot { f -> f.actionType.equals("BACK", ignoreCase = true) }
                            .toMutableList()
                    }
            }
        }
    }
    return this
}
