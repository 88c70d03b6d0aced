/*
 * Turns fragment span capturing on and off by adding or removing a lifecycle listener on
 * FragmentEventDispatcher, and passes session starts on to the handler. Each public method queues
 * its work on the executor and returns at once. Any failure inside that work is reported as
 * non-fatal and logged rather than thrown. Starting and new-session work happen only when
 * capturing is allowed, while stopping and disabling always run.
 */
package com.instabug.apm.fragment

import androidx.annotation.VisibleForTesting
import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.di.Provider
import com.instabug.apm.handler.fragment.FragmentSpansHandler
import com.instabug.apm.logger.internal.Logger
import com.instabug.library.diagnostics.IBGDiagnostics
import java.util.concurrent.Executor

class FragmentSpansHelperImpl(
    private val apmConfigurationProvider: APMConfigurationProvider,
    private val fragmentsLifecycleListener: FragmentLifecycleEventListener,
    private val fragmentSpansHandlerProvider: Provider<FragmentSpansHandler?>,
    private val executor: Executor,
    private val logger: Logger
) : FragmentSpansHelper {

    /**
     * Removes the listener first, then clears the handler cache; a null handler skips the
     * clearing.
     */
    override fun onFeatureDisabled() {
        executor.execute {
            runCatching {
                stopSynchronous()
                fragmentSpansHandlerProvider.invoke()?.clearCache()
            }.onFailure {
                val errorMessage =
                    "Error occurred while handling fragments capturing feature feature disabled: ${it.message}"
                IBGDiagnostics.reportNonFatal(it, errorMessage)
                logger.logSDKProtected(errorMessage)
            }
        }
    }

    override fun onNewSessionStarted(sessionId: String) {
        executor.execute {
            runCatching {
                // The configuration is read when the task runs on the executor, not when this
                // method is called, so a change in between decides the outcome.
                if (canStartFragmentsCapturing()) {
                    fragmentSpansHandlerProvider.invoke()?.onNewSession(sessionId)
                }
            }.onFailure {
                val errorMessage =
                    "Error occurred while handling fragment capturing on new session started: ${it.message}"
                IBGDiagnostics.reportNonFatal(it, errorMessage)
                logger.logSDKProtected(errorMessage)
            }
        }
    }

    override fun startFragmentsLifecycleCapturing() {
        executor.execute {
            runCatching {
                if (canStartFragmentsCapturing()) {
                    FragmentEventDispatcher.addListener(fragmentsLifecycleListener)
                }
            }.onFailure {
                val errorMessage =
                    "Error occurred while starting fragments capturing feature: ${it.message}"
                IBGDiagnostics.reportNonFatal(it, errorMessage)
                logger.logSDKProtected(errorMessage)
            }
        }
    }

    override fun stopFragmentsLifecycleCapturing() {
        executor.execute {
            runCatching {
                stopSynchronous()
            }.onFailure {
                val errorMessage =
                    "Error occurred while stopping fragments capturing feature: ${it.message}"
                IBGDiagnostics.reportNonFatal(it, errorMessage)
                logger.logSDKProtected(errorMessage)
            }
        }
    }

    /**
     * Runs inside the caller's executor task without queuing another one, so stopping and
     * disabling share the same teardown. The listener is cleaned up before it is removed from the
     * dispatcher.
     */
    private fun stopSynchronous() {
        fragmentsLifecycleListener.cleanup()
        FragmentEventDispatcher.removeListener(fragmentsLifecycleListener)
    }

    @VisibleForTesting
    fun canStartFragmentsCapturing(): Boolean {
        // Both flags must be true, so disabling either one blocks starting.
        return apmConfigurationProvider.isAPMEnabled() && apmConfigurationProvider.isFragmentSpansEnabled()
    }
}
