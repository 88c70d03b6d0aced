/*
 * Runs the product-feature sync step: executeTask publishes a SyncProductFeaturesEvent and returns
 * null. The chain finishes when a PRODUCT_FEATURE_API_RESPONSE_RECEIVED message reaches
 * handleProductFeatureResponse. That handler decides success from arg1, stores a success flag
 * under NAME in the shared chain output map and calls notifyChainCompleted.
 */
package com.android.mcafee.chains.onboarding.impl

import android.os.Message
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.common.event.SyncProductFeaturesEvent
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog

internal class ProductFeatureAPIChain : BaseChain() {
    companion object {
        /* unique name of chain */
        const val NAME = "API.ProductFeature"

        /* message id  */
        const val PRODUCT_FEATURE_API_RESPONSE_RECEIVED = 410
    }

    /**
     * @inheritDoc
     */
    override fun getName(): String = NAME

    /**
     * @inheritDoc
     */
    override fun getLogTag(): String = NAME

    /**
     * API Call to sync features
     */
    private fun syncProductFeatures() {
        Command.publish(SyncProductFeaturesEvent())
    }

    /**
     * @inheritDoc
     */
    override fun executeTask(retryCount: Int): ChainError? {
        McLog.d(getTag(), "executeTask retryCount:$retryCount")

        syncProductFeatures()

        return null
    }

    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(getTag(), "handleReceivedMessage what:${aMessage.what}, msg:${aMessage}")
        // Other what values are only logged.
        when (aMessage.what) {
            PRODUCT_FEATURE_API_RESPONSE_RECEIVED -> {
                handleProductFeatureResponse(aMessage)
            }
        }
    }

    /**
     * Handles the ProductFeatureApi Response
     *
     * @param message -> message received from Event
     */
    private fun handleProductFeatureResponse(message: Message) {
        McLog.d(
            NAME, "onProductFeatureAPIResponseReceived: " +
                    "status:${message.arg1}, obj:${message.obj}"
        )
        var chainError: ChainError?
        when (1) {
            message.arg1 -> {
                chainError = null
            }
            else -> {

                val obj = message.obj as? String
                // From here the name message means this local String, not the Message parameter.
                var message = ""
                var code = ""
                obj?.let {
                    // Splits on ':', so "500:server" gives code 500 and message server, while text
                    // with no ':' becomes the code alone.
                    val error = it.split(":")

                    code = error[0]

                    if (error.size > 1) {
                        message = error[1]
                    }
                }
                chainError = ChainError(code, message)

            }
        }
        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).put(NAME, chainError == null)
        McLog.d(
            NAME, "onProductFeatureAPIResponseReceived: notifyChainCompleted:" +
                    "$chainError"
        )
        notifyChainCompleted(chainError)
    }


}
