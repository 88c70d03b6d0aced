/*
 * Holds the locked folder's current exit state in a single state flow that starts as UnDefined and
 * publishes it to Compose and to callback subscribers. Writers call updateExitState, which
 * replaces the value and logs it. Readers observe only the read-only view, either as Compose state
 * or through collectors launched on one shared IO scope. unSubscribeExitState cancels all of those
 * collectors at once but keeps the scope usable for later subscriptions.
 */
package com.minonia.verizon.lockedfolder.view.exit.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import com.google.common.annotations.VisibleForTesting
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import com.minonia.verizon.lockedfolder.view.exit.ExitState

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Singleton
class ExitHandler @Inject constructor(
    private var log: Log,
    coroutineContextProvider: CoroutineContextProvider,
) {
    companion object {
        private const val LOG_TAG = "ExitHandler"
    }

    @VisibleForTesting
    internal val coroutineScope: CoroutineScope = CoroutineScope(coroutineContextProvider.io)
    private val exitState: MutableStateFlow<ExitState> = MutableStateFlow(
        ExitState.UnDefined
    )

    private val exitStatus = exitState.asStateFlow()

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    internal fun collectExitState() = exitStatus.collectAsState(coroutineScope.coroutineContext)
        .value

    internal fun collectExitState(callback: (ExitState) -> Unit) {
        coroutineScope.launch {
            exitStatus.collect {
                // Throws once the collector's job has been cancelled, so no further state reaches
                // the callback after unsubscribing.
                ensureActive()
                // States are only forwarded while the folder is not being exited
                if (!isExiting()) {
                    // isExiting reads the current value rather than it, so an Exit, Close or Reset
                    // that is still current is dropped and never delivered.
                    callback(it)
                }
            }
        }
    }

    /**
     * Only UnDefined counts as not exiting.
     */
    internal fun isExiting(): Boolean {
        val state = exitStatus.value
        return state == ExitState.Exit || state == ExitState.Close || state == ExitState.Reset
    }

    internal fun unSubscribeExitState() = coroutineScope.coroutineContext.cancelChildren()

    /**
     * Setting a value equal to the current one emits nothing to collectors, since a state flow
     * skips equal values.
     */
    internal fun updateExitState(state: ExitState) {
        exitState.value = state
        log.d(LOG_TAG, "locked folder exitState: $state")
    }
}
