/*
 * Sets up the AV SDK by publishing three commands in order: enable VSM, update its configuration
 * with a CAVE setting, and clean dangling threats. It does not wait for replies. executeTask marks
 * NAME as true in the shared chain output map inside a coroutine and completes the chain with no
 * error after a 500 ms delay, and handleReceivedMessage only logs.
 */
package com.android.mcafee.chains.onboarding.impl

import android.os.Message
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.chains.events.EventEnableVSM
import com.android.mcafee.chains.events.EventUpdateVSMConfiguration
import com.android.mcafee.chains.events.VSMCleanDanglingThreatsEvent
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal class SetupAVSDKChain : BaseChain() {
    companion object {
        /* unique name of chain */
        const val NAME = "SetupSDK.AV"
    }

    override fun getName(): String = NAME

    override fun getLogTag(): String = "SetupAVSdk"

    private fun configureVsm() {
        Command.publish(EventEnableVSM(true))

        val config = EventUpdateVSMConfiguration(true, true)
        config.setCaveConfiguration(EventUpdateVSMConfiguration.CaveConfig(
            null, null, null, true, false,
            EventUpdateVSMConfiguration.CaveOptimization.CAVE_LOOKUP_OPTIMIZATION_DISABLE_ALL_NO_DAT_LOOKUPS
        ))
        Command.publish(config)

        Command.publish(VSMCleanDanglingThreatsEvent())
    }

    override fun executeTask(retryCount: Int): ChainError? {
        McLog.d(getTag(), "executeTask retryCount:$retryCount")

        configureVsm()

        // completes the chain after a short delay
        GlobalScope.async {
            (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).put(getName(), true)
            // The chain reports done only after this fixed wait, whether or not the published VSM
            // commands have finished.
            delay(500)
            McLog.d(getTag(), "executeTask: Notifying completed Chain")
            notifyChainCompleted(null)
        }

        return null
    }

    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(getTag(), "handleReceivedMessage:$aMessage")
    }
}
