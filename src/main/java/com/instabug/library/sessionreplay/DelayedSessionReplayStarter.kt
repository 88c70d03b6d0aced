/*
 * Defers the replay trigger evaluation on a cold launch and runs it at once otherwise, so the
 * wrapped evaluator sees a short delay only at app start.
 */
package com.instabug.library.sessionreplay

import com.instabug.library.sessionreplay.configurations.ColdLaunchProvider
import com.instabug.library.util.threading.PoolProvider
import com.instabug.library.util.threading.postDelayed

internal class DelayedSessionReplayStarter(
    private val sessionReplayUserEvaluator: ReplayTrigger,
    private val coldLaunchProvider: ColdLaunchProvider,
    private val poolProvider: PoolProvider,
    private val delay: Long = 2000L
) : ReplayTrigger {

    override fun evaluate() {
        // On a cold launch the wrapped evaluate is posted on the pool after delay (2000 ms by
        // default) and the launch is marked handled. Otherwise the evaluation runs synchronously
        // on the caller's thread.
        coldLaunchProvider.takeIf { it.isColdLaunch() }
            ?.let { poolProvider }
            ?.postDelayed(
                delay,
                sessionReplayUserEvaluator::evaluate
            )
            ?.also {
                coldLaunchProvider.markColdLaunchHandled(false)
            }
            ?: sessionReplayUserEvaluator.evaluate()
    }
}
