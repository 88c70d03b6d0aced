/*
 * Runs device registration as one asynchronous chain step with no retries. executeTask only
 * publishes EventReqDeviceRegistration and returns null. The step ends when a
 * DEVICE_SUBSCRIPTION_MESSAGE_RECEIVED message arrives, whose arg1 picks success or failure; the
 * outcome is stored in the chain output and the chain is notified.
 */
package com.zenrivio.vzwmms.registration

import android.os.Message
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.eventsbus.Command
import com.zenrivio.vzwmms.registration.event.EventReqDeviceRegistration

/**
 * <code>CoreDeviceRegistrationChain</code> performs mcore device registration.
 *
 */
class CoreDeviceRegistrationChain: BaseChain() {
    companion object {
        /**
         * Both the chain name and the output key are "SyncDeviceChain", not the class name.
         */
        const val NAME = "SyncDeviceChain"
        const val DEVICE_SUBSCRIPTION_MESSAGE_RECEIVED = 1013
        val CODE = "code"
        val MESSAGE = "message"
    }

    override fun getName(): String {
        return NAME
    }

    override fun getTotalRetry(): Int {
        return 0
    }

    override fun executeTask(retryCount: Int): ChainError? {
        // Request device registration; the result arrives via handleReceivedMessage.
        Command.publish(EventReqDeviceRegistration())
        return null
    }

    override fun getLogTag(): String {
        return NAME
    }

    override fun handleReceivedMessage(aMessage: Message) {
        if(DEVICE_SUBSCRIPTION_MESSAGE_RECEIVED == aMessage.what) {
            handleSyncResult(aMessage)
        }
    }

    private fun handleSyncResult(message: Message) {
        var chainError: ChainError? = null
        // Only 1 and 0 are handled; any other arg1 returns without output or notification, so the
        // step stays pending.
        when (message.arg1) {
            1 -> { // Success: no error.
            }
            0 -> { // Failure: obj carries "code:message".
                val dataStr: String? = message.obj as? String
                var code = ""
                var desc = ""
                if (dataStr != null) {
                    // Example: "500:Server error" gives code "500" and desc "Server error"; a null
                    // or non-string obj leaves both empty.
                    val data = dataStr.split(":")
                    if (data.isNotEmpty()) {
                        code = data[0]
                        if (data.size > 1) {
                            desc = data[1]
                        }
                    }
                }
                chainError = ChainError(code, desc)
            }
            else -> return
        }

        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)[NAME] = chainError != null

        // The output map holds false on success and true on failure before the chain moves on.
        notifyChainCompleted(chainError)
    }
}
