/*
 * Receives the controller's callbacks and copies each one into the matching state flow on the
 * SiteAdvisorImpl it was built with. On connect it compares the enabled flag stored in preferences
 * with the controller's current flag. When they differ, it sends a profile update (only for the
 * ELIGIBLE customer type) and writes an info log, then always stores the current flag. On error it
 * publishes an Error state and also stores the flag.
 */
package com.pelvatix.uafdgs.siteAdvisor

import com.zenrivio.sdk.sa.core.SACallback
import com.zenrivio.stp.exception.Error
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.prefs.SharedPrefs
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.pelvatix.uaflogger.UnifiedLoggerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * One instance is made per enableSiteAdvisor call; prefs is null when no context was available,
 * and then nothing is read or saved.
 */
class SiteAdvisorCallback(
    private val siteAdvisorImpl: SiteAdvisorImpl,
    private val prefs: SharedPrefs?
) : SACallback {
    override fun onAccessibilityServiceStatusChanged(status: Boolean?) {
        Timber.d("-->siteAdvisor: onAccessibilityServiceStatusChanged  $status")
        siteAdvisorImpl._siteAdvisorAccessibilityServiceStatusChanged.value = status
    }

    override fun onConnected() {
        Timber.d("-->siteAdvisor: onConnected")
        // Connected is published before the preferences check, so collectors see it even when no
        // report is sent. A missing controller counts as enabled (true), and missing prefs give a
        // null stored value, so with no prefs the two values always differ and the report path
        // runs.
        siteAdvisorImpl._siteAdvisorStateFlow.value = StateFlowManager.SiteAdvisorState.Connected

        // Only report when the stored status differs from the controller's status
        if (prefs?.getIsSiteAdvisorEnabled() != (SiteAdvisorImpl.mSiteAdvisor?.isSiteAdvisorEnabled() ?: true)) {

            //Api call to update the siteAdvisor status
            if (UnifiedDigitalSecureImpl.CUSTOMER_TYPE == "ELIGIBLE") {
                // Sends the controller's flag, not the stored one: stored false with controller
                // true sends true.
                siteAdvisorImpl.sendInfraUpdateProfileApiEvent(
                    SiteAdvisorImpl.mSiteAdvisor?.isSiteAdvisorEnabled() ?: true
                )
            }

            // The log runs on a new IO scope not tied to this callback, so onConnected returns
            // without waiting for it.
            CoroutineScope(Dispatchers.IO).launch {
                UnifiedLoggerImpl().log(
                    "info",
                    "100011",
                    "siteAdvisor status onConnected",
                    mutableMapOf()
                )
            }
        }

        /*
         * Saving the current enabled status
         */

        prefs?.saveIsSiteAdvisorEnabled(SiteAdvisorImpl.mSiteAdvisor?.isSiteAdvisorEnabled() ?: true)
    }

    override fun onError(error: Error) {
        Timber.d("-->_siteAdvisorStateFlow: onError ${error.message}")
        // Unlike onConnected, a missing controller here is saved as disabled (false).
        siteAdvisorImpl._siteAdvisorStateFlow.value =
            StateFlowManager.SiteAdvisorState.Error(error.message)

        /*
       * Saving the current enabled status
       */
        prefs?.saveIsSiteAdvisorEnabled(SiteAdvisorImpl.mSiteAdvisor?.isSiteAdvisorEnabled() ?: false)
    }

    override fun onOpenAnywayTimeout(url: String?) {
        // Only the latest URL is kept, and because StateFlow ignores equal values, the same URL
        // twice in a row emits once.
        siteAdvisorImpl._siteAdvisorOpenAnyWayTimeOutValue.value = url
    }

    override fun onUrlChecked(
        url: String?,
        risk: Int?,
        queryResultType: Int?,
        inAppBrowser: Boolean?,
        packageName: String?
    ) {
        // The five arguments go into the data class fields by position, in declaration order;
        // identical arguments build an equal object that does not re-emit.
        siteAdvisorImpl._siteAdvisorOnUrlCheckedData.value =
            SiteAdvisorImpl.SiteAdvisorOnUrlCheckedData(
                url = url,
                risk,
                queryResultType,
                inAppBrowser,
                packageName
            )
    }
}
