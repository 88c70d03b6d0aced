package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.UpdateFieldViewModel

/**
 * This api will update requestParams related to update field function.
 */
class FTSetFormValuesActionCommand: Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The view model comes from the activity's store, so the values reach every screen that
        // shares it.
        ViewModelProvider(context as ViewModelStoreOwner)[UpdateFieldViewModel::class.java]
        .formValues = actionWrapper.requestParams

        //if a completion action is present, execute it with the same request params
        actionWrapper.action?.completionAction?.let{conditionalCompletionActionModel->
            val mainActivity = context as AtomicMainActivity
            // The completion action gets the same params map that was set as form values.
            mainActivity.executeAction(ActionWrapper(conditionalCompletionActionModel, actionWrapper.requestParams))
        }
    }
}
