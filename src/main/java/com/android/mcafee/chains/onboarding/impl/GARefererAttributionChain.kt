/*
 * Fetches the install referrer and forwards its campaign data as analytics user attributes during
 * onboarding. executeTask first checks shouldFetchGAReferrer. When no fetch is needed, it
 * completes with no error from a GlobalScope coroutine; otherwise it publishes
 * EventFetchGAReferrer and waits for a message with what 100. On that message, arg1 equal to 1
 * counts as success, and the referrer saved in the app state manager is parsed and sent through
 * sendUserAttributes. The step completes with no error either way and writes nothing to the chain
 * output map.
 */
package com.android.mcafee.chains.onboarding.impl

import android.os.Message
import com.android.mcafee.activation.initialize.utils.GAInstallReferrerParser
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.chains.events.EventFetchGAReferrer
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class GARefererAttributionChain : BaseChain() {

    companion object {
        const val GA_FETCH_MESSAGE_RECEIVED = 100
        const val NAME = "OnBoarding.GAAttribution"

        /**
         * Does nothing for a null or empty referrer; missing utm values are sent as empty strings,
         * so both attribute keys are present whenever the referrer is non-empty.
         */
        private fun sendUserAttributes(referrerParam: String?) {
            McLog.d("GA","Sending UserAttributes")
            if (null != referrerParam && referrerParam.isNotEmpty()) {
                val attributes = mutableMapOf<String, Any>()
                attributes["userAttribute"] = "userAttribute"
                val installProviderData = GAInstallReferrerParser(referrerParam)
                var utmCampaign = installProviderData.getUtmCampaign()
                if (utmCampaign == null) {
                    utmCampaign = ""
                }
                var utmSource = installProviderData.getUtmSource()
                if (utmSource == null) {
                    utmSource = ""
                }
                McLog.d("GA","Sending UserAttributes utm campaign:${utmCampaign}, source:${utmSource}")
                attributes["product_campaign_source"] = utmCampaign
                attributes["product_campaign_install_referrer"] = utmSource
                Command.publish(SendAnalyticsEvent(attributes))
            }
        }
    }

    override fun getName(): String {
        return NAME
    }

    override fun getLogTag(): String {
        return "GA"
    }

    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(getTag(), "handleReceivedMessage:$aMessage")
        when (aMessage.what) {
            GA_FETCH_MESSAGE_RECEIVED -> onGAMessageReceived(
                (1 == aMessage.arg1),
                aMessage.obj
            )
        }
    }

    override fun executeTask(retryCount: Int): ChainError? {
        McLog.d(getTag(), "executeTask retryCount:${retryCount}")

        if (!shouldFetchGAReferrer()){
            // Completion runs in a background coroutine rather than directly inside executeTask.
            GlobalScope.async {
                McLog.d(getTag(), "executeTask: Notifying completed as already completed")
                notifyChainCompleted(null)
            }
            return null
        }
        McLog.d(getTag(), "executeTask: Published to execute GA Referrer fetch")
        Command.publish(EventFetchGAReferrer())
        return null
    }

    /**
     * Check if GA Referrer parameters has to be fetched or not.
     * @return true if does not have referrer info saved on local
     */
    private fun shouldFetchGAReferrer(): Boolean {
        // Without the custom context there is no saved state to consult, so the fetch is
        // attempted.
        val appContext = getCustomContext() ?: return true
        // The disable flag wins over a missing referrer: when it is set, the step is skipped even
        // if nothing is saved.
        if (appContext.appStateManager.avoidGAInstallReferrer) {
            McLog.d(getTag(), "Avoiding GA Referrer param fetching as it is disabled")
            return false
        }
        val referrerInfo = appContext.appStateManager.gaInstallReferrer
            ?: return true
        // A saved record whose installReferrer is an empty string still triggers a fetch; any
        // non-empty value skips it.
        return referrerInfo.installReferrer
            .isEmpty()
    }

    private fun onGAMessageReceived(aStatus: Boolean, dataObj: Any?) {
        McLog.d(getTag(), "onGAMessageReceived status:${aStatus}, failureReason:${dataObj}")

        // On failure dataObj is only logged, and the chain still completes without error so
        // onboarding continues.
        if (aStatus) {
            sendReferrerAttributes()
        }

        notifyChainCompleted(null)
    }

    private fun sendReferrerAttributes() {
        // Reads back the referrer stored in app state instead of using the message payload; if the
        // custom context is missing, nothing is sent.
        val appContext = getCustomContext() ?: return
        val referrerInfo = appContext.appStateManager.gaInstallReferrer
        val referrer = referrerInfo?.installReferrer
        sendUserAttributes(referrer)
    }
}
