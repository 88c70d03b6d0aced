/*
 * Marks the currently connected Wi-Fi network as trusted or untrusted, working on an IO coroutine.
 * The action model supplies the trust flag and optional success and failure actions, and the
 * current BSSID is passed with that flag to the Digital Secure service. On a true result, a
 * separate coroutine stores a local flag, sends a safe-Wi-Fi summary feed for eligible customers
 * and tracks an analytics event, while the success action is dispatched on the UI thread.
 * Otherwise the failure action is dispatched. The main spinner is shown before the service call
 * and hidden both after the branches and in the catch block.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.commands.clientparams.neon.NetworkInfoFunctions
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.DigitalSecureActionModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventSafeWifiSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang.NullArgumentException
import timber.log.Timber

class DSUpdateWifiTrustStatusActionCommand : Command {
    private val TAG = "DSUpdateWifiTrustStatusActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The scope is created fresh on each call and is not cancelled anywhere here, so execute
        // returns before the work finishes.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                // A context that is not an AtomicMainActivity throws ClassCastException here,
                // which the catch block below handles.
                val atomicMainActivity = context as AtomicMainActivity
                // A missing or mistyped action model, or a null trust flag, stops the work before
                // the spinner is shown.
                val dataModel = actionWrapper.action as? DigitalSecureActionModel
                    ?: throw NullArgumentException("DigitalSecureActionModel")
                val trust = dataModel.trust ?: throw NullArgumentException("trust")
                val networkHelper: NetworkInfoFunctions = NetworkInfoFunctions()
                val bssid = networkHelper.getCurrentWifiBSSID(context)
                atomicMainActivity.showMainSpinner()
                val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()
                val result = unifiedDigitalSecureImpl.updateWifiTrustStatus(bssid, trust)
                // The comparison with true also sends a null result to the failure branch.
                if (result == true) {
                    // This launch is not awaited, so the success action can run before the feed
                    // update and analytics finish.
                    CoroutineScope(Dispatchers.IO).launch {
                        val localDataStore = LocalDataStore.getInstance(context)
                        localDataStore.setBoolean("IS_NEED_SAFE_WIFI_DATA", true)
                        if (NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
                            UnifiedInfraServicesImpl.getInstance()
                                .updateFeeds(
                                    NeonUser.deviceId,
                                    UpdateFeedType.EVENT_SAFE_WIFI_SUMMARY,
                                    EventSafeWifiSummary(
                                        trust,
                                        unifiedDigitalSecureImpl.getTrustedWifiList()?.size ?: 0
                                    ),
                                    { }
                                )
                        }
                        // analytics
                        val networkList = UnifiedDigitalSecureImpl.getInstance().getTrustedWifiList()
                        // When the trusted list is null, networkList?.size.toString() yields the
                        // text "null" rather than a count.
                        NeonApplication.localytics.trackEvent(
                            "EventSafeWifiSummary",
                            mapOf(
                                "isSafeWifiEnabled" to trust.toString(),
                                "numTrustedWifiNetworks" to networkList?.size.toString()
                            )
                        )
                    }
                    val successAction = dataModel.successAction
                    if (successAction != null) {
                        //Used to execute the action on the UI Thread
                        atomicMainActivity.runOnUiThread {
                            atomicMainActivity.executeAction(ActionWrapper(successAction))
                        }
                    }
                } else {
                    val failureAction = dataModel.failureAction
                    if (failureAction != null) {
                        //Used to execute the action on the UI Thread
                        atomicMainActivity.runOnUiThread {
                            atomicMainActivity.executeAction(ActionWrapper(failureAction))
                        }
                    }
                }
                atomicMainActivity.hideMainSpinner()
            } catch (e: Exception) {
                // The error is logged both to Timber and to LoggerUtils with code "1035" and a
                // location built from TAG.
                Timber.tag(TAG).e(e)
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1035",
                    e.message!!,
                    LoggerUtils.getLocation(
                        TAG, "execution", e
                    ),
                    context
                )
                (context as AtomicMainActivity).hideMainSpinner()
            }
        }
    }
}
