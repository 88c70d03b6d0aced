/*
 * Opens a page by passing the whole action wrapper to the activity-scoped view model, which builds
 * the request.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.ApiViewModel
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel

open class OpenPageActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The context must be an AppCompatActivity; any other context throws here, and nothing in
        // this method catches it. The TemplateViewModel comes from the shared factory and is used
        // as an ApiViewModel.
        val ftAtomicViewModel = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        )[TemplateViewModel::class.java] as ApiViewModel

        ftAtomicViewModel.createRequest(actionWrapper)
    }
}
