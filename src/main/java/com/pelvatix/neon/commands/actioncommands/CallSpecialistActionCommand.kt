/*
 * Opens the phone dialer for a number taken from the action's extra parameters, then records
 * call-utilisation analytics. Everything runs in an IO coroutine. The dial itself is posted to the
 * main looper, so the spinner shown around it only covers the posting step. Eligible customers
 * also push a timestamped utilisation event to the unified infra feed service. A subscription
 * lookup then chooses which timestamp key is sent to localytics: the support-call key for users
 * flagged idsUser, and calledTime in every other case, including lookup failure.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.commands.clientparams.neon.SubscriptionsFunctions
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.data.NeonUser.CustomerType
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventDSCallUtilizationSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class CallSpecialistActionCommand : Command {

    private val TAG: String = CallSpecialistActionCommand::class.java.simpleName

    /**
     * The try covers only posting the runnable; startActivity itself runs later on the main
     * thread.
     */
    fun dialPhoneNumber(activity: Context, phoneNumber: String) {
        // ACTION_DIAL only prefills the dialer and does not place the call; an empty number gives
        // "tel:".
        val intent =
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        try {
            val mainThreadHandler = Handler(Looper.getMainLooper())
            mainThreadHandler.post(Runnable { activity.startActivity(intent) })
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
            LoggerUtils.logNeonError(
                "ERROR",
                "1122",
                e.message ?: e.toString(),
                LoggerUtils.getLocation(TAG, "dialPhoneNumber", e),
                activity
            )
        }
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val activity: AtomicMainActivity = context as AtomicMainActivity
            // A missing action, parameter map or key all fall back to an empty string, so the
            // dialer opens blank.
            val phoneNumber = actionWrapper.action?.extraParameters?.get("callNumber") ?: ""
            activity.showMainSpinner()
            dialPhoneNumber(context, phoneNumber)
            // The spinner is hidden right after posting, not after the dialer appears.
            activity.hideMainSpinner()
            // Only eligible customers get the feed update; the subscription tracking below runs
            // for everyone.
            if (NeonUser.getCustomerType(CustomerType.ELIGIBLE) as Boolean) {
                val tpdServiceManager = UnifiedInfraServicesImpl.getInstance()
                // The feed result callback is deliberately ignored, so a feed failure does not
                // affect tracking.
                tpdServiceManager.updateFeeds(
                    deviceId = NeonUser.deviceId,
                    modelMatcher = UpdateFeedType.EVENT_DS_CALL_UTILIZATION_SUMMARY,
                    model = EventDSCallUtilizationSummary(Utils.currentTimestamp),
                ) {
                    // the feed update result is not used
                }
            }
            val subscriptionType: RequestResult = SubscriptionsFunctions().getSubscriptionType()
            when (subscriptionType) {
                is RequestResult.Failure -> {
                    // On failure the plain calledTime event is still tracked before the reason is
                    // logged with code 1012.
                    NeonApplication.localytics.trackEvent(
                        "EventDSCallUtilizationSummary",
                        mapOf(
                            "calledTime" to Utils.currentTimestamp
                        )
                    )
                    LoggerUtils.logNeonError(
                        "ERROR",
                        "1012",
                        subscriptionType.error.errorReason as String,
                        LoggerUtils.getLocation(TAG, "updateFeeds"),
                        context
                    )
                }

                is RequestResult.Success -> {
                    // Data that is not a HashMap becomes an empty map, so idsUser is absent and
                    // the else branch runs.
                    val dataMap: Map<String, Any?> =
                        if (subscriptionType.data is HashMap<*, *>) subscriptionType.data as HashMap<String, Any?>
                        else mutableMapOf()
                    // Only a Boolean true matches; null, false or the string "true" all record
                    // calledTime.
                    if (dataMap["idsUser"] == true) {
                        NeonApplication.localytics.trackEvent(
                            "EventDSCallUtilizationSummary",
                            mapOf(
                                "idtpSupportCallLoggedTime" to Utils.currentTimestamp
                            )
                        )
                    } else {
                        NeonApplication.localytics.trackEvent(
                            "EventDSCallUtilizationSummary",
                            mapOf(
                                "calledTime" to Utils.currentTimestamp
                            )
                        )
                    }
                }
            }
        }
    }
}
