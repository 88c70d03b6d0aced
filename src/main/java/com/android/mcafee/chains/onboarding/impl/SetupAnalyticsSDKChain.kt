/*
 * Starts analytics setup by publishing an EventInitializeAnalytics command, then completes the
 * chain with no error from a coroutine after a fixed 500 ms delay; no reply is awaited and
 * handleReceivedMessage only logs.
 */
package com.android.mcafee.chains.onboarding.impl

import android.os.Message
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.chains.events.EventInitializeAnalytics
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal class SetupAnalyticsSDKChain : BaseChain() {
    companion object {
        /* unique name of chain */
        const val NAME = "SetupSDK.Analytics"
    }

    override fun getName(): String = NAME

    override fun getLogTag(): String = "SetupAnalyticsSdk"

    private fun initializeAnalytics() {
        Command.publish(EventInitializeAnalytics())
    }

    override fun executeTask(retryCount: Int): ChainError? {
        McLog.d(getTag(), "executeTask retryCount:$retryCount")

        initializeAnalytics()

        GlobalScope.async {
            delay(500L)

            McLog.d("SetupAnalyticsSdk", "Notifying Analytics sdk setup done")

            notifyChainCompleted(null)
        }

        // Null is returned before the delayed completion runs, so the chain finishes only once the
        // coroutine calls notifyChainCompleted.
        return null
    }

    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(getTag(), "handleReceivedMessage:$aMessage")
    }
}
