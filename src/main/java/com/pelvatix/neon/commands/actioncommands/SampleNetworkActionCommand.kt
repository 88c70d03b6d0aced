package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.ApiViewModel

/**
 * Creates a network request from the wrapped action through the [ApiViewModel].
 * @param actionWrapper Wrapper of an ActionModel
 * @param context The calling activity
 */
class SampleNetworkActionCommand(): Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The factory gives the ViewModel the activity's scope, so every request made from that
        // activity goes through the same ApiViewModel instance. A context that is not an
        // AppCompatActivity throws a ClassCastException.
        val apiViewModel = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory,
        ).get(
            ApiViewModel::class.java,
        )

        // The whole wrapper is passed along so the view model can read both the action and its
        // request parameters.
        apiViewModel.createRequest(actionWrapper = actionWrapper)
    }
}
