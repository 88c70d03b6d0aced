/*
 * Runs an IP address and geofence check on a background coroutine while the main spinner shows,
 * then picks the next step from the result. On success it sets the user's customer type to
 * unknown, sends a tracking event with "true", and runs the model's optional success action on the
 * UI thread. On error it sends "false" and runs an action by id. The context must be a
 * NeonMainActivity and the wrapped action a NeonActionModel, or execute throws before the spinner
 * appears.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.UnknownCustomerUtils
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class UnknownCustomerActionCommand : Command {

    private val TAG = UnknownCustomerActionCommand::class.java.name

    /**
     * Runs the IP address and geofence check for an unknown customer.
     * @param actionWrapper wrapper holding the [NeonActionModel].
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val activity = context as NeonMainActivity
        val action = actionWrapper.action as? NeonActionModel
            ?: throw NullPointerException("action")
        activity.showMainSpinner()
        // Resets the shared handleAppClose flag on RegistrationActionCommand before the check
        // starts.
        RegistrationActionCommand.handleAppClose = false

        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            UnknownCustomerUtils.initiateIpAddressApiAndGeoFenceApi { response ->
                when (response) {
                    is ApiCompletion.Success<*> -> {
                        activity.hideMainSpinner()
                        // The success work runs in its own new IO coroutine, so the callback
                        // returns right after hiding the spinner. If successAction is null,
                        // nothing else happens.
                        CoroutineScope(Dispatchers.IO).launch {
                            Timber.tag(TAG)
                                .d("initiateIpAddressApiAndGeoFenceApi success - " + response.data)
                            NeonUser.setCustomerType(NeonUser.CustomerType.UNKNOWN)
                            UnknownCustomerUtils.unKnownCustomerLocalyticsEvent("true")
                            action.successAction?.let { it.executeActionOnUiThread(context) }
                        }
                    }
                    is ApiCompletion.Error<*> -> {
                        activity.hideMainSpinner()
                        Timber.tag(TAG)
                            .d("initiateIpAddressApiAndGeoFenceApi error - " + response.error)
                        UnknownCustomerUtils.unKnownCustomerLocalyticsEvent("false")
                        // Users outside the allowed country get their own action; other errors offer a retry
                        var nextActionId = "tpd_api_fail_retry"
                        // Only an exact string match selects the region action. For example, an
                        // error whose text is "timeout" keeps "tpd_api_fail_retry".
                        if (response.error.toString() == "isAllowedCountry is false") {
                            nextActionId = "hm_non_us_region_action"
                        }
                        activity.executeActionId(nextActionId)
                    }
                }
            }
        }
    }
}
