/*
 * Shows one subscription banner after the welcome-back flow. execute reads the shared flag
 * AcceptTCsActionCommand.isFromWelcomeBackScreenFlag and clears it before choosing a banner, so a
 * later call does nothing until the flag is set again. The banner is chosen from
 * NeonUser.subscriptionBooleanMap and run by action id on NeonMainActivity.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.executeActionId
import timber.log.Timber

class ShowSubscriptionNotificationActionCommand: Command {

    private val TAG = ShowSubscriptionNotificationActionCommand::class.java.name


    /**
     * Picks at most one banner by precedence: either DS plan together with IDS first, then basic
     * DS, then premium DS, then IDS alone. If none is set, or the map is null, nothing runs. For
     * example, BASIC_DS=true with IDS=false runs "ds_basic_banner_action".
     */
    private fun showNotificationBasedOnSubscription(activity: NeonMainActivity) {
        val subscriptionMap = NeonUser.subscriptionBooleanMap

        // A missing key or a non-Boolean value counts as false.
        val basicDS = subscriptionMap?.get("BASIC_DS") as? Boolean ?: false
        val premiumDS = subscriptionMap?.get("PREMIUM_DS") as? Boolean ?: false
        val ids = subscriptionMap?.get("IDS") as? Boolean ?: false
        if (basicDS && ids) {
            activity.executeActionId("ds_and_ids_banner_action")
        } else if (premiumDS && ids) {
            activity.executeActionId("ds_and_ids_banner_action")
        } else if (basicDS) {
            activity.executeActionId("ds_basic_banner_action")
        } else if (premiumDS) {
            activity.executeActionId("ds_banner_action")
        } else if (ids) {
            activity.executeActionId("ids_banner_action")
        }
    }
    /**
     * Executes a command based on subscription
     * @param: actionWrapper the model that drives the action
     * @param: context caller
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The cast is outside the try, so a context of the wrong type fails in the caller instead
        // of being logged.
        val activity = context as NeonMainActivity
        try {
            if (AcceptTCsActionCommand.isFromWelcomeBackScreenFlag) {
                // The flag is cleared before the banner runs, so it stays cleared even if showing
                // the banner throws.
                AcceptTCsActionCommand.isFromWelcomeBackScreenFlag = false
                showNotificationBasedOnSubscription(activity)
            }

        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Error executing ShowSubscriptionNotificationActionCommand")
        }
    }
}
