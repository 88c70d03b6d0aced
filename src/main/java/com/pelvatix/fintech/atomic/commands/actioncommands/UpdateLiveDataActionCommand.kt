/*
 * Passes the dataValue of an UpdateLiveDataActionModel to the activity-scoped TemplateViewModel
 * through setDataValue.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.models.actions.UpdateLiveDataActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import timber.log.Timber

/**
 * UpdateLiveDataActionCommand is a command that is used to update the live data in the TemplateViewModel.
 *
 */
open class UpdateLiveDataActionCommand : Command {

    private val TAG: String = "UpdateLiveDataActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        Timber.tag(TAG).d("execute: actionWrapper: %s", actionWrapper)
        // Any context that is not an AppCompatActivity leaves execute doing nothing after the
        // debug log.
        if (context is AppCompatActivity) {
            val templateViewModel =
                ViewModelProvider(
                    context as ViewModelStoreOwner,
                    AtomicBaseActivity.ftAtomicViewModelFactory
                )[TemplateViewModel::class.java]
            // The wrapper's action must be an UpdateLiveDataActionModel; this plain cast throws
            // for a null action or any other action type.
            val updateLiveDataActionModel = (actionWrapper.action as UpdateLiveDataActionModel)
            val dataValue = updateLiveDataActionModel.dataValue
            // A null dataValue only logs an error and leaves the view model unchanged.
            if (dataValue != null) {
                templateViewModel.setDataValue(dataValue)
            } else {
                Timber.tag(TAG).e("execute: dataValue is null")
            }
        }
    }
}
