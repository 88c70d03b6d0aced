/*
 * Runs one chain step whose work happens off the caller's thread. executeTask starts a coroutine
 * in GlobalScope and returns at once. The coroutine calls prepareMessaging and then
 * notifyChainCompleted(null), so the chain learns of completion only through that later call.
 */
package com.android.mcafee.chains.onboarding.impl

import android.os.Message

import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.zenrivio.android.debug.McLog

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class SetupMessagingSDKChain : BaseChain() {
    override fun getName() = NAME
    override fun getLogTag() = "SetupMessagingSdk"

    override fun executeTask(retryCount: Int): ChainError? {
        McLog.d(getLogTag(), "executeTask retryCount:$retryCount")
        // The Deferred from async is discarded, so completion is seen only through the
        // notifyChainCompleted call inside the block.
        GlobalScope.async {
            prepareMessaging()
            McLog.d(getLogTag(), "executeTask: Notifying completed")
            notifyChainCompleted(null)
        }
        // Null is returned before the coroutine has necessarily run, so it does not mean the work
        // has finished.
        return null
    }

    private fun prepareMessaging() {

    }

    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(getLogTag(), "handleReceivedMessage:$aMessage")
    }

    companion object {
        const val NAME = "SetupSDK.Messaging"
    }
}
