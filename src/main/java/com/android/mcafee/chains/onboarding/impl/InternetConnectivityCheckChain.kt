/*
 * Checks synchronously whether the device can reach the internet, and fails the chain with a
 * ChainError when it cannot. executeTask first injects CommonPhoneUtils from the application's
 * business component, and only then runs the check. The result goes back as the return value
 * rather than through notifyChainCompleted.
 */
package com.android.mcafee.chains.onboarding.impl

import android.os.Message
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.dagger.AppBusinessScopeComponentProvider
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class InternetConnectivityCheckChain: BaseChain() {
    override fun getLogTag(): String {
        return "Connectivity"
    }

    override fun getName(): String {
        return NAME
    }

    override fun isASync(): Boolean {
        return false
    }

    companion object {
        /**
         *  Checks Internet Connectivity
         */
        const val NAME:String = "Connectivity.Check"
    }

    @Inject
    lateinit var mCommonPhoneUtils: CommonPhoneUtils

    private fun isConnectedToInternet2() : Boolean {
            return mCommonPhoneUtils.isConnectedToInternet(mChainContext.context)

    }

    override fun executeTask(retryCount: Int): ChainError? {
        val applicationContext = mChainContext.context.applicationContext
        var appComponent = (applicationContext as AppBusinessScopeComponentProvider).getAppBusinessComponent()
        // Injection happens on every run, before isConnectedToInternet2 reads mCommonPhoneUtils.
        // Calling that helper earlier would hit an uninitialized lateinit field. The cast requires
        // the application context to implement AppBusinessScopeComponentProvider.
        appComponent.inject(this)

        McLog.d(getTag(), "executeTask retryCount:$retryCount")
        var error = if (isConnectedToInternet2()) null else ChainError("","Setup $NAME Failed:Internet Failure")

        McLog.d(getTag(), "executeTask: Notifying completed Chain Error:$error")

        return error
    }

    /**
     * Messages are only logged, since this chain reports its result from executeTask.
     */
    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(getTag(), "handleReceivedMessage:$aMessage")
    }


}
