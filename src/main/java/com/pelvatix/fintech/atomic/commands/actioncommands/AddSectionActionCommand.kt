/*
 * Checks, in order, that the context is an AtomicMainActivity, that its current fragment is an
 * AtomicMainFragment with a templateDelegate, and that the wrapped action is an
 * AddSectionActionModel. Any failed check logs an error and returns without doing anything. It
 * then builds an AddSectionBehaviorExecutor that holds only weak references to the context and
 * delegate, hands it the triggering action, and calls handleAction with the fragment's behavior
 * consumers. Whether the action was handled is only logged, never returned.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.models.actions.AddSectionActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.views.behaviors.AddSectionBehaviorExecutor
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * Fallback command that runs an add-section action directly through [AddSectionBehaviorExecutor]
 * on the current [AtomicMainFragment].
 */
class AddSectionActionCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        Timber.d("AddSectionActionCommand: execute() called (fallback route)")
        
        val activity = context as? AtomicMainActivity
        if (activity == null) {
            Timber.e("AddSectionActionCommand: Context is not AtomicMainActivity. Cannot execute")
            return
        }

        val currentFragment = activity.currentFragment as? AtomicMainFragment
        
        if (currentFragment == null) {
             Timber.e("AddSectionActionCommand: Current fragment is not AtomicMainFragment. Cannot execute")
             return
        }
        
        val templateDelegate = currentFragment.templateDelegate
        if (templateDelegate == null) {
             Timber.e("AddSectionActionCommand: templateDelegate is null. Cannot execute")
             return
        }

        val addSectionAction = actionWrapper.action as? AddSectionActionModel
        if (addSectionAction == null) {
             Timber.e("AddSectionActionCommand: Action is not AddSectionActionModel. Cannot execute")
             return
        }

        Timber.d("AddSectionActionCommand: Creating executor and delegating to behavior logic")
        // Create the executor and run the logic directly
        val executor = AddSectionBehaviorExecutor(
            model = null,
            context = WeakReference(context),
            templateDelegate = WeakReference(templateDelegate)
        )

        // This is set before handleAction is called, because the executor was created with a null
        // model and this is the only way the action reaches it here.
        executor.triggeredActionModel = addSectionAction

        // behaviorConsumerList from the current fragment's model
        val behaviorConsumerList = currentFragment.baseTemplateModel?.behaviorConsumerList ?: ArrayList()

        // An empty list is passed when the fragment has no template model or no consumer list, and
        // a null actionType becomes "". Position 0 and a null cta are fixed values.
        val handled = executor.handleAction(
            list = behaviorConsumerList,
            actionType = addSectionAction.actionType ?: "",
            position = 0,
            cta = null
        )
        
        if (handled) {
             Timber.d("AddSectionActionCommand: Action handled successfully by executor")
        } else {
             Timber.w("AddSectionActionCommand: Action was not handled by executor")
        }
    }
}
