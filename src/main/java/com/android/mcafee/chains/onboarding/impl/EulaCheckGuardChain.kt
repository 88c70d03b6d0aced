/*
 * Stops onboarding unless the EULA has been accepted, judged by whether the ledger holds the
 * "eula_accepted" state. executeTask returns null at once and does the work in a GlobalScope
 * coroutine. That coroutine injects mLedgerManager, builds a ChainError when the state is missing,
 * records the boolean result under the chain's name in the output map and notifies completion.
 * Injection runs inside the coroutine before isEulaAccepted reads the lateinit field.
 */
package com.android.mcafee.chains.onboarding.impl

import android.os.Message
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.dagger.AppBusinessScopeComponentProvider
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.android.debug.McLog
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class EulaCheckGuardChain: BaseChain() {
    companion object {
        const val NAME = "Eula.Guard"
    }

    @Inject
    lateinit var mLedgerManager: LedgerManager

    private fun injectDependencies(){
        (mChainContext.context.applicationContext as AppBusinessScopeComponentProvider).getAppBusinessComponent().inject(this)
    }

    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(getTag(), "handleReceivedMessage:$aMessage")
    }

    override fun executeTask(retryCount: Int): ChainError? {
        McLog.d(getTag(), "executeTask retryCount:${retryCount}")

        GlobalScope.async {
            injectDependencies()

            // A missing state yields error code "0" with a fixed message, which is passed to
            // notifyChainCompleted.
            val chainError = if (isEulaAccepted()) null else ChainError("0", "EULA Not Accepted")

            (mChainContext.chainOutput.outputMap as MutableMap<String, Any>)[getName()] = chainError == null
            McLog.d(getTag(), "executeTask: Notifying completed Chain Error:${chainError}")
            notifyChainCompleted(chainError)
        }

        // Null here means only that there is no synchronous error; the real result comes from the
        // coroutine.
        return null
    }

    private fun isEulaAccepted() : Boolean {
        return mLedgerManager.isStatePresent("eula_accepted")
    }

    override fun getLogTag(): String {
        return "EulaGuardChain"
    }

    override fun getName(): String {
        return NAME
    }
}
