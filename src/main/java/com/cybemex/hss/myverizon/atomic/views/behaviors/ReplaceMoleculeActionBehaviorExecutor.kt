/*
 * Handles the replace-molecule action for a page. When actionType equals the fixed constant, each
 * RefreshMoleculeConsumer in the list is asked to refresh the model's moleculeIds using the
 * action's payload. Each index it returns is redrawn through the template delegate. The Boolean
 * result tells the caller whether any consumer took the action.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

import android.content.Context
import android.util.Log
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.ReplaceMoleculeBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import java.lang.ref.WeakReference

/**
 * Executor to handle replace molecule behavior. Consumes RefreshMolecule behavior
 */
internal open class ReplaceMoleculeActionBehaviorExecutor(
    var model: ReplaceMoleculeBehaviorModel? = null,
    context: WeakReference<Context>,
    templateDelegate: WeakReference<TemplateDelegate>
) : ActionHandlerBehaviorExecutor {
    var context: WeakReference<Context>? = context
    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate

    override fun handleAction(
        list: List<BehaviorConsumer>,
        actionType: String,
        position: Int,
        payload: List<BaseModel>?
    ): Boolean {
        Log.d(TAG, "handleAction:: $actionType")
        // true once a consumer has refreshed the configured molecules
        var handled = false
        // Any other action type returns false without touching the consumers.
        if (actionType == REPLACE_MOLECULE) {
            list.forEach {
                if (it is RefreshMoleculeConsumer) {
                    // A null model or null moleculeIds skips the consumer and leaves handled
                    // unchanged.
                    model?.moleculeIds?.let { moleculeIds ->
                        Log.d(TAG, "handleAction:: $moleculeIds")
                        val updatedList = it.refreshMolecules(moleculeIds, payload)
                        updatedList?.let { refreshIds ->
                            refreshIds.forEach { index ->
                                templateDelegate?.get()?.reDrawTemplateItem(index.toInt())
                            }
                        }
                        // Set even when the consumer returned null and nothing was redrawn.
                        handled = true
                    }
                }
            }
        }
        return handled
    }

    companion object {
        /**
         * Matched against actionType by exact, case-sensitive string equality.
         */
        private const val REPLACE_MOLECULE = "replaceMoleculeBehavior"
        private const val TAG = "ReplaceMoleculeActionBehaviorExecutor"
    }
}
