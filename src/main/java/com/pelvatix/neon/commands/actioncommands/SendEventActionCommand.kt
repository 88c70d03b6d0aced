/*
 * Turns an action command into an analytics event, chosen by the "type" value in the action's
 * extra parameters. The context must be the main activity, and its spinner is hidden before the
 * type is dispatched. Each known type records an event of the same name. The Wi-Fi type adds the
 * current Wi-Fi connection state. The ignored-alerts type runs on a background IO coroutine and,
 * only for eligible customers, posts a feed update and then records the timestamp with a count of
 * one.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventIgnoredWifiAlertsSummary
import com.pelvatix.uafinfra.tpdApis.model.events.IgnoredWifiAlertType
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 1)
class SendEventActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val action = actionWrapper.action
        val extraParameters = action?.extraParameters
        val eventData: String? = extraParameters?.get("type")
        // The cast throws ClassCastException when the context is not a NeonMainActivity.
        val activity = context as NeonMainActivity

        // This runs before the type check, so the spinner is hidden even when no event is sent.
        activity.hideMainSpinner()

        // Null, empty and whitespace-only types skip dispatch, and unknown types fall to the empty
        // else branch.
        if (eventData?.isNotEmpty() == true && !eventData.isNullOrBlank()) {
            when (eventData) {
                "EventWifiConnected" -> {
                    val conMan = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val netInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    // The !! throws when no Wi-Fi network info is returned. The flag is sent as
                    // the string "true" or "false".
                    NeonApplication.localytics.trackEvent("EventWifiConnected", mapOf("wifiConnected" to netInfo!!.isConnected.toString()))
                }
                "HomepageSecurityCenterGuide" -> {
                    NeonApplication.localytics.trackEvent("HomepageSecurityCenterGuide")
                }
                "HomepageSecurityCenterVideo" -> {
                    NeonApplication.localytics.trackEvent("HomepageSecurityCenterVideo")
                }
                "HomepageSecurityCenterArticle" -> {
                    NeonApplication.localytics.trackEvent("HomepageSecurityCenterArticle")
                }
                "EventIgnoredWifiAlertsSummary" -> {
                    // A fresh IO-dispatcher scope is used, so execute returns before the
                    // eligibility check, the feed update or the tracking happens.
                    CoroutineScope(Dispatchers.IO).launch {
                        if (NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
                            // The result callback ignores its argument. The count of 1 matches
                            // ignoredWifiAlertsTotal below.
                            UnifiedInfraServicesImpl.getInstance().updateFeeds(NeonUser.deviceId, UpdateFeedType.EVENT_IGNORED_WIFI_ALERTS_SUMMARY, EventIgnoredWifiAlertsSummary(Utils.currentTimestamp, 1, IgnoredWifiAlertType.SAFE_OR_RISKY_TO_UNSAFE), { _ -> })

                            // The timestamp is read a second time, so it can differ from the one
                            // sent in the feed update.
                            val currentTimestamp = Utils.currentTimestamp;
                            val map = linkedMapOf<String, String>()
                            map["ignoredWifiAlertsDate"] = currentTimestamp
                            map["ignoredWifiAlertsTotal"] = "1"

                            NeonApplication.localytics.trackEvent("EventIgnoredWifiAlertsSummary", map)
                        }
                    }
                }
                "hp_tod_securityhelp" -> {
                    NeonApplication.localytics.trackEvent("hp_tod_securityhelp")
                }
                else -> {}
            }
        }
    }
}
