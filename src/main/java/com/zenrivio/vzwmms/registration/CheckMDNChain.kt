/*
 * Checks whether the phone number saved at registration still matches the device's current number.
 * executeTask first injects its dependencies. If the ledger has no "registration_succeeded" state,
 * the chain completes at once; otherwise the two numbers are compared. A match completes the
 * chain, while a mismatch publishes a ResetSettingsEvent and leaves the chain open until a
 * CHECK_MDN_COMPLETED message arrives. That message's arg1 chooses failure (0) or success (1), and
 * the outcome is stored in the chain output under NAME.
 */
package com.zenrivio.vzwmms.registration

import android.os.Message
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.ledger.LedgerManager
import com.google.gson.Gson
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.event.ResetSettingsEvent
import com.zenrivio.vzwmms.fido.MdnWithSource
import com.zenrivio.vzwmms.utils.PartnerCommonUtils
import javax.inject.Inject

/**
 * <code>CheckMDNChain</code>  Check if device MDN chain.
 *
 */
class CheckMDNChain: BaseChain() {
    @Inject
    lateinit var mPartnerAppStateManager: PartnerAppStateManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    companion object {
        const val NAME = "CheckMDNChain"
        const val CHECK_MDN_COMPLETED = 1015
        val CODE = "code"
        val MESSAGE = "message"
        const val MDN_CHANGED = "mdn_changed"
    }

    override fun getName(): String {
        return NAME
    }

    override fun getTotalRetry(): Int {
        return 0
    }

    override fun executeTask(retryCount: Int): ChainError? {
        // handle reboot case, if device mdn changed from last active time.
        (mChainContext.context.applicationContext as VZWMMSApplication).verizonAppComponents.inject(this)
        if (!mLedgerManager.isStatePresent("registration_succeeded")) { // not need to proceed further
            notifyChainCompleted(null)
        } else {
            handleMdnCheck()
        }
        // Null is returned on every path because completion is reported through
        // notifyChainCompleted, either here or after the message arrives.
        return null
    }

    private fun handleMdnCheck() {
        if(isMdnChanged()) {
            // The chain is not completed here; only a later CHECK_MDN_COMPLETED message can finish
            // it.
            Command.publish(ResetSettingsEvent())
        } else {
            notifyChainCompleted(null)
        }
    }

    private fun isMdnChanged(): Boolean {
        val lastMdnSourceStr = mPartnerAppStateManager.registeredMDN
        // The stored value is parsed as JSON into MdnWithSource, and only its mdnNumber is
        // compared.
        val lastMdnSrc = Gson().fromJson(lastMdnSourceStr, MdnWithSource::class.java)
        val currentMdnNumber = PartnerCommonUtils.getMDNNumber(mChainContext.context, mPartnerAppStateManager)
        return lastMdnSrc.mdnNumber != currentMdnNumber
    }

    override fun getLogTag(): String {
        return NAME
    }

    override fun handleReceivedMessage(aMessage: Message) {
        if(CHECK_MDN_COMPLETED == aMessage.what) {
            handleMdnResult(aMessage)
        }
    }

    private fun handleMdnResult(message: Message) {
        // chainError stays null on success, so the output entry is false; any error makes it true.
        var chainError: ChainError? = null
        // Any arg1 other than 0 or 1 returns early, leaving the chain uncompleted and the output
        // unchanged.
        when (message.arg1) {
            0 -> { // Failure: obj carries "code:message".
                val dataStr: String? = message.obj as? String
                var code = ""
                var desc = ""
                if (dataStr != null) {
                    // For "E12:timeout", code is "E12" and desc is "timeout"; without a colon the
                    // whole string becomes the code, and any text after a second colon is dropped.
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
            1 -> {
                val isMDNChanged = message.data.getBoolean(MDN_CHANGED, false)
                if(isMDNChanged) {
                    chainError = ChainError("", "mdn changed")
                }
            }
            else -> return
        }

        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)[NAME] = chainError != null
        notifyChainCompleted(chainError)
    }
}
