package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.neon.models.actions.IdentityRestorationEnrollEmailActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.executeActionOnUiThread

/**
 * UI-thread step of IdentityRestorationEnrollEmailActionCommand when the enrolment cannot run.
 */
internal object IdentityRestorationEnrollEmailActionCommandExecute1 {
    /** Hides the spinner and runs the model's failure action, as the command does. */
    fun handleEnrollFailure(
        activity: NeonMainActivity,
        identityRestorationEnrollEmailActionModel: IdentityRestorationEnrollEmailActionModel,
        context: Context
    ) {
        activity.hideMainSpinner()
        identityRestorationEnrollEmailActionModel.failureAction?.let {
            it.executeActionOnUiThread(context)
        }
    }
}
