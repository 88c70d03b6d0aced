/*
 * Holds the onboarding chain until any background antivirus upgrade orchestration is no longer in
 * progress. executeTask injects dependencies through Dagger and asks the factory for the
 * orchestrator; if one exists and reports progress, it registers detailObserver on its
 * orchestrateDetail, otherwise it completes at once. The first detail update that is not in
 * progress calls onBackgroundUpgradeResponseReceived, which writes true under NAME in the output
 * map, detaches the observer and notifies completion with no error. The orchestrator field and the
 * observingUpgrade flag carry state from executeTask to that observer callback.
 */
package com.android.mcafee.chains.onboarding.impl

import android.os.Message
import androidx.lifecycle.Observer
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.orchestration.OrchestrateDetail
import com.android.mcafee.orchestration.OrchestrationFactory
import com.android.mcafee.orchestration.Orchestrator
import com.zenrivio.android.debug.McLog
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackgroundUpgradeFlowChain : BaseChain() {
    /**
     * Kept so that completion removes the observer from the same orchestrator it was registered
     * on.
     */
    private var orchestrator: Orchestrator? = null
    /**
     * Set before the observer is attached and cleared on completion, so removal is attempted only
     * when an observer was actually registered.
     */
    private var observingUpgrade: Boolean = false


    companion object {
        const val NAME = "Migration.BackgroundUpgradeFlowChain"
        private val classTag = BackgroundUpgradeFlowChain::class.java.simpleName
    }

    @Inject
    lateinit var mOrchestrationFactory: OrchestrationFactory

    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(getTag(), "handleReceivedMessage:$aMessage")
    }

    /**
     * Injection has to come first because mOrchestrationFactory is a lateinit field read a few
     * lines below, and reading it uninitialized throws.
     */
    override fun executeTask(retryCount: Int): ChainError? {
        (mChainContext.context.applicationContext as BaseApplicationWithDagger)
            .getAppComponents().inject(this)

        McLog.d(getTag(), "executeTask retryCount:${retryCount}")

        val backgroundAVOrchestrator = mOrchestrationFactory.getBackgroundAVOrchestrator(false)
        orchestrator = backgroundAVOrchestrator

        if(backgroundAVOrchestrator != null && backgroundAVOrchestrator.isProgress()) {
            McLog.d(classTag, "Let's observe the AV upgrade status")
            observingUpgrade = true
            // observeForever is called on the main dispatcher, since LiveData observer
            // registration must happen on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                backgroundAVOrchestrator.orchestrateDetail.observeForever(detailObserver)
            }
        }
        else{
            McLog.d(classTag, "No orchestrator. Moving on to next chainable task")
            // Completes synchronously inside executeTask; observingUpgrade is still false, so no
            // removal is tried.
            onBackgroundUpgradeResponseReceived()
        }

        return null
    }

    private fun onBackgroundUpgradeResponseReceived() {
        McLog.d(getTag(), "onBKUpgradeResponseReceived")
        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).put(NAME, true)

        if(observingUpgrade){
            observingUpgrade = false
            try {
                orchestrator?.orchestrateDetail?.removeObserver(detailObserver)
            } catch (ex: Exception) {
                McLog.i(classTag, "Exception while remove observer")
            }
        }

        // Always reports success; nothing in the orchestration detail is checked beyond
        // isProgress.
        notifyChainCompleted(null)
    }

    /**
     * A forever observer has no lifecycle owner, so it stays registered until
     * onBackgroundUpgradeResponseReceived removes it.
     */
    val detailObserver: Observer<OrchestrateDetail> = Observer<OrchestrateDetail> {
        onBackgroundUpgradeStatus(this, it)
    }

    private fun onBackgroundUpgradeStatus(chain: BackgroundUpgradeFlowChain, detail : OrchestrateDetail) {
        McLog.d(classTag, "Background upgrade status = $detail")
        // Updates that are still in progress are ignored, and the first one that is not ends the
        // step.
        if(!detail.isProgress()){
            McLog.d(classTag, "Background upgrade not in progress. Moving on to next chainable task")
            chain.onBackgroundUpgradeResponseReceived()
        }
    }

    override fun getLogTag(): String {
        return classTag
    }

    override fun getName(): String {
        return NAME
    }
}
