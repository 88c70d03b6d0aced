/*
 * Clears the alert view model's alert and unread-alert data, then copies Boolean entries from the
 * request params into AlertsAppSessionFilter.filterValues. The clearing is posted to a main-thread
 * coroutine, while the copy runs at once on the caller's thread, so the map may change before the
 * data is cleared. Errors are logged, and the main spinner is hidden in either case.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.AlertViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class UpdateAlertFiltersCommand : Command {
    lateinit var alertViewModel: AlertViewModel
    val TAG = UpdateAlertFiltersCommand::class.java.name
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // Any other context throws ClassCastException here, before the try block and before the
        // spinner is hidden.
        val act = context as NeonMainActivity
        alertViewModel =
            ViewModelProvider(act).get(AlertViewModel::class.java)
        CoroutineScope(Dispatchers.Main).launch {
            alertViewModel.alertData.value = ""
            alertViewModel.unreadAlertData.value = ""
        }
        try {
            val data = actionWrapper.requestParams ?: throw Exception("null request params")
            for (each in data.entries) {
                // Non-Boolean values are skipped. Matching keys are overwritten, and keys not in
                // the params keep their old values.
                if (each.value is Boolean) {
                    AlertsAppSessionFilter.filterValues[each.key] = each.value as Boolean
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }
        act.hideMainSpinner()
    }
}
