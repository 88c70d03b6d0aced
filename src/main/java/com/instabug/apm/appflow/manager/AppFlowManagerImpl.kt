/*
 * Coordinates the app flow feature by handing each public call (start, end, attributes, app
 * launch) to a use case obtained from a provider, and running it on an executor. Configuration
 * decides whether the feature is started or torn down. Starting registers the session observer, an
 * app state listener and a session readiness handler; stopping undoes all three. The listener and
 * handler fields change only inside tasks given to the executor, and their null checks keep each
 * from being registered twice. A call whose use case provider yields null is skipped.
 */
package com.instabug.apm.appflow.manager

import com.instabug.apm.appStateDispacher.AppStateEventDispatcher
import com.instabug.apm.appStateDispacher.AppStateEventListener
import com.instabug.apm.appflow.configuration.AppFlowConfigurationProvider
import com.instabug.apm.appflow.model.AppFlowAttribute
import com.instabug.apm.appflow.usecases.UseCase
import com.instabug.apm.common.concurrent.checkAndReportError
import com.instabug.apm.di.Provider
import com.instabug.apm.handler.session.APMSessionObserver
import com.instabug.apm.handler.session.SessionObserverHandler
import com.instabug.apm.model.TimeCaptureBoundModel
import com.instabug.apm.v3_session_data_readiness.APMSessionLazyDataProvider
import com.instabug.apm.v3_session_data_readiness.APMSessionReadinessHandler
import com.instabug.apm.v3_session_data_readiness.APMSessionReadinessManager
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

internal class AppFlowManagerImpl(
    private val startAppFlowUseCaseProvider: Provider<UseCase<TimeCaptureBoundModel<String>, Unit>>,
    private val endAppFlowUseCaseProvider: Provider<UseCase<TimeCaptureBoundModel<String>, Unit>>,
    private val setFlowAttributeUseCaseProvider: Provider<UseCase<TimeCaptureBoundModel<AppFlowAttribute>, Unit>>,
    private val appFlowDisabledUseCaseProvider: Provider<UseCase<Unit, Unit>>,
    private val appFlowAppLaunchUseCaseProvider: Provider<UseCase<Unit, Unit>>,
    private val appFlowConfigurationProvider: AppFlowConfigurationProvider,
    private val sessionObserver: APMSessionObserver,
    private val appFlowAppStateEventListenerProvider: Provider<AppStateEventListener>,
    private val appStateEventDispatcher: AppStateEventDispatcher,
    private val appFlowApmSessionReadinessHandlerProvider: Provider<APMSessionReadinessHandler>,
    private val apmSessionLazyDataProvider: APMSessionLazyDataProvider,
    private val executorProvider: Provider<ExecutorService>
) : AppFlowManager, APMSessionReadinessManager {

    private var appFlowAppStateEventListener: AppStateEventListener? = null
    private var appFlowApmSessionReadinessHandler: APMSessionReadinessHandler? = null

    /**
     * Read from the provider on every access rather than cached, so each task below asks the
     * provider for its executor.
     */
    private val executor: ExecutorService
        get() = executorProvider.invoke()

    /**
     * Queues the work and returns at once; if the use case provider yields null, the attribute is
     * dropped without error.
     */
    override fun setAttribute(attribute: TimeCaptureBoundModel<AppFlowAttribute>) {
        executor.execute {
            setFlowAttributeUseCaseProvider.invoke()?.invoke(attribute)
        }
    }

    override fun startFlow(name: TimeCaptureBoundModel<String>) {
        executor.execute {
            startAppFlowUseCaseProvider.invoke()?.invoke(name)
        }
    }

    /**
     * disables AppFlow feature and runs the disabled use case
     */
    private fun disableAppFlowFeature() {
        // Unregisters the observer, listener and handler before running the disabled use case, all
        // within the same executor task.
        stopSynchronous()
        appFlowDisabledUseCaseProvider.invoke()?.invoke(Unit)
    }

    override fun onNewAppLaunch() {
        executor.execute {
            appFlowAppLaunchUseCaseProvider.invoke()?.invoke(Unit)
        }
    }

    override fun endFlow(name: TimeCaptureBoundModel<String>) {
        executor.execute {
            endAppFlowUseCaseProvider.invoke()?.invoke(name)
        }
    }

    /**
     * Reads the enabled flag again on every change. When enabled, it reruns start, which the null
     * checks make idempotent. When disabled, it tears down and runs the disabled use case even if
     * nothing was started; stop then only unregisters the observer.
     */
    override fun onStateChanged() {
        executor.execute {
            if (appFlowConfigurationProvider.enabled) {
                startSynchronous()
            } else {
                disableAppFlowFeature()
            }
        }
    }

    /**
     * Unlike onStateChanged, a disabled configuration does nothing here, so the disabled use case
     * runs only on a state change.
     */
    override fun start() {
        executor.execute {
            if (appFlowConfigurationProvider.enabled) {
                startSynchronous()
            }

        }
    }

    private fun startSynchronous() {
        // Called on every start, even when the listener already exists, so repeated starts
        // register the observer again.
        SessionObserverHandler.register(sessionObserver)
        // initialize listener to listen to foreground/background events
        if (appFlowAppStateEventListener == null) {
            appFlowAppStateEventListener = appFlowAppStateEventListenerProvider.invoke()
            appFlowAppStateEventListener?.let { appStateEventDispatcher += it }

            registerAppFlowAPMSessionReadinessHandlerSynchronous()
        }
    }

    private fun stopSynchronous() {
        SessionObserverHandler.unregister(sessionObserver)
        appFlowAppStateEventListener?.let {
            appStateEventDispatcher -= it
        }
        // Cleared so that a later start creates and adds a fresh listener.
        appFlowAppStateEventListener = null

        unregisterAppFlowAPMSessionReadinessHandlerSynchronous()
    }

    /**
     * Blocks the caller until the task ends, so the handler is in place before this returns.
     * Exceptions from get, such as interruption or a failed task, are reported rather than thrown.
     */
    override fun registerReadinessHandler() {
        // runs on the executor and waits for completion; failures are reported
        runCatching {
            executor.submit(Callable {
                if (appFlowConfigurationProvider.enabled) {
                    registerAppFlowAPMSessionReadinessHandlerSynchronous()
                }
            }).get()
        }.onFailure { checkAndReportError(it) }
    }

    private fun registerAppFlowAPMSessionReadinessHandlerSynchronous() {
        // If start and registerReadinessHandler both reach this point, the second call sees a
        // non-null field and registers nothing.
        if (appFlowApmSessionReadinessHandler == null) {
            appFlowApmSessionReadinessHandler = appFlowApmSessionReadinessHandlerProvider.invoke()
            appFlowApmSessionReadinessHandler?.let {
                apmSessionLazyDataProvider.registerHandler(it)
            }
        }
    }

    private fun unregisterAppFlowAPMSessionReadinessHandlerSynchronous() {
        appFlowApmSessionReadinessHandler?.let {
            apmSessionLazyDataProvider.unregisterHandler(it)
        }
        // Cleared so that re-enabling asks the provider for a new handler.
        appFlowApmSessionReadinessHandler = null
    }

}
