/*
 * Loads the static configuration on a GlobalScope coroutine. When the config holds a non-empty
 * APPSFLYER_DEV_KEY, it also initializes AppsFlyer through the application. executeTask returns
 * null at once. The coroutine injects mConfigManager, loads config, may start AppsFlyer, records
 * true under NAME in the chain output map, then calls notifyChainCompleted. Injection must come
 * before loadConfig2 and getString, since both use the lateinit field.
 */
package com.android.mcafee.chains.onboarding.impl

import android.os.Message
import com.android.mcafee.app.BaseApplication
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.dagger.AppBusinessScopeComponentProvider
import com.android.mcafee.providers.ConfigManager
import com.zenrivio.android.debug.McLog
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class LoadStaticConfigChain : BaseChain() {

    companion object {
        const val NAME: String = "Load.Config"
    }

    private fun initAppsFlyerSDK(appsFlyerDevKey: String) {
        val context = mChainContext.context.applicationContext
        // Initialization is skipped when the application is not a BaseApplication, yet the
        // COMPLETED line below is logged either way.
        if(context is BaseApplication) {
            McLog.i(getTag(), "Initializing AppsFlyerLib - STARTING")
            context.initializeAppsFlyerSDK(appsFlyerDevKey)
        }
        McLog.i(getTag(), "Initializing AppsFlyerLib - COMPLETED")
    }

    @Inject
    lateinit var mConfigManager: ConfigManager

    private fun injectDependencies() {

        val applicationContext = mChainContext.context.applicationContext
        var appComponent =
            (applicationContext as AppBusinessScopeComponentProvider).getAppBusinessComponent()
        appComponent.inject(this)

    }

    private fun loadConfig2() {
        mConfigManager.loadConfig(false)
    }

    override fun executeTask(retryCount: Int): ChainError? {
        McLog.d(getTag(), "executeTask retryCount:$retryCount")
        var error: ChainError? = null

        // The work runs off the calling thread, so this method returns before the config is
        // loaded. error is never reassigned, so both the return value and the later completion
        // carry null.
        GlobalScope.async {
            injectDependencies()
            loadConfig2()

            // The empty default makes a missing key behave like a blank one, and AppsFlyer is then
            // not started.
            val appsFlyerDevKey = mConfigManager.getString("APPSFLYER_DEV_KEY", "")
            McLog.d(getTag(), "is apps flyer key exists = ${appsFlyerDevKey.isNotEmpty()}")
            if (appsFlyerDevKey.isNotEmpty()) {
                McLog.d(getTag(), "executeTask: Initializing AppsFlyer starts")
                initAppsFlyerSDK(appsFlyerDevKey)
            }

            val chainOutput = mChainContext.chainOutput

            (chainOutput.outputMap as MutableMap<String, Any>).put(getName(), true)

            McLog.d(getTag(), "executeTask: Notifying completed")
            notifyChainCompleted(error)
        }
        return error
    }

    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(getTag(), "handleReceivedMessage:$aMessage")
    }

    override fun getName(): String {
        return NAME
    }

    override fun getLogTag(): String {
        return "LoadConfig"
    }
}
