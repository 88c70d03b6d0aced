/*
 * Resets the alert filters and clears the alert text the view model holds. The "alertFilterType"
 * extra parameter is matched against priority keys first, then service keys. The matched group's
 * keys, or the date keys when nothing matches, are all set to true in the shared
 * AlertsAppSessionFilter map. Errors are logged, and the main spinner is hidden afterwards either
 * way.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.models.actions.FilterSaveChangesActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.AlertViewModel
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterDateType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterPriorityType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.FilterType
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@StabilityInferred(parameters = 0)
class ResetAlertFiltersCommand : Command {
    private val TAG = "ResetAlertFiltersCommand"

    lateinit var alertViewModel: AlertViewModel
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The context must be a NeonMainActivity; this cast sits outside the try, so any other
        // context throws out of execute before anything is reset.
        val activity = context as NeonMainActivity
        // The provider is scoped to the activity, so this is the same AlertViewModel instance
        // other users of that activity see.
        alertViewModel = ViewModelProvider(activity)[AlertViewModel::class.java]
        val installMainScope = CoroutineScope(Dispatchers.Main)
        // Dispatchers.Main queues this block rather than running it inline, so the two values may
        // be cleared after the filter map below is already updated.
        installMainScope.launch {
            alertViewModel.alertData.value = ""
            alertViewModel.unreadAlertData.value =""
        }
        try {
            var action: ActionModel? = actionWrapper.action
            if (action !is FilterSaveChangesActionModel) {
                action = FilterSaveChangesActionModel()
            }
            val extraParameters =
                actionWrapper.action?.extraParameters ?: throw Exception("null extraParameters ")
            Timber.tag(TAG).d("extraParams = $extraParameters")
            val filterType = extraParameters.get("alertFilterType").toString()
            Timber.tag(TAG).d("extraParams = $extraParameters  filterType = $filterType")
            var alertFilterType: FilterType? = null
            // Priority is tried before service, so a key both lookups accept resolves to the
            // priority group.
            if (filterType.isNotBlank()) {
                val priorityType = AlertCenterPriorityType.fromKeyValue(filterType)
                if (priorityType != null) {
                    alertFilterType = priorityType
                } else {
                    val serviceType = AlertCenterServiceType.fromKeyValue(filterType)
                    if (serviceType != null) {
                        alertFilterType = serviceType
                    }
                }
            } else {
                alertFilterType = AlertCenterDateType.DATE_ALL
            }

            // A non-blank key that neither lookup accepts leaves this null, which falls to the
            // date branch.
            when (alertFilterType) {
                is AlertCenterPriorityType -> {
                    var subscriptions = mutableListOf<AlertCenterPriorityType>()
                    // Every constant of the enum is collected, so every key of the chosen group
                    // becomes true while the other groups' entries keep their values.
                    enumValues<AlertCenterPriorityType>().forEach {
                        subscriptions.add(it)
                    }
                    subscriptions.forEach {
                        AlertsAppSessionFilter.filterValues[it.key] = true
                    }
                }
                is AlertCenterServiceType -> {
                    var subscriptions = mutableListOf<AlertCenterServiceType>()
                    enumValues<AlertCenterServiceType>().forEach {
                        subscriptions.add(it)
                    }
                    subscriptions.forEach {
                        AlertsAppSessionFilter.filterValues[it.key] = true
                    }
                }
                // Date filters, also used when the filter type is unknown
                else -> {
                    var subscriptions = mutableListOf<AlertCenterDateType>()
                    enumValues<AlertCenterDateType>().forEach {
                        subscriptions.add(it)
                    }
                    subscriptions.forEach {
                        AlertsAppSessionFilter.filterValues[it.key] = true
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }

        // Runs after both success and a caught exception.
        activity.hideMainSpinner()
    }
}
