/*
 * Captures screen-loading metrics in one of two modes, picked on each start by the early platform
 * setting: a native handler backed by a repo, or a CP handler. Starting creates the needed handler
 * lazily and registers it with the composite activity callbacks. Stopping unregisters it, drops
 * the handlers and repo, and clears cached metrics. The three nullable fields are the shared
 * state, and end or report calls do nothing until the matching handler exists. Most public calls
 * run on the executor, but startSynchronous, cacheCurrentScreenLoadingCP and reportScreenLoadingCP
 * run on the caller's thread.
 */
package com.instabug.apm.screenloading.manager

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.instabug.apm.cache.handler.uitrace.UiLoadingMetricCacheHandler
import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.di.Provider
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.sanitization.Validator
import com.instabug.apm.screenloading.handler.CPScreenLoadingHandlerImpl
import com.instabug.apm.screenloading.handler.NativeScreenLoadingHandlerImpl
import com.instabug.apm.screenloading.repo.NativeScreenLoadingRepo
import com.instabug.apm.milatia.activitycallbacks.CompositeApmMilaTiaActivityCallbacks
import com.instabug.apm.util.reportAndLogError
import com.instabug.library.factory.Factory
import com.instabug.library.factory.ParameterizedFactory
import com.instabug.library.settings.SettingsManager
import java.util.concurrent.Executor

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
internal class ScreenLoadingManagerImpl(
    private val configurationProvider: APMConfigurationProvider,
    private val executor: Executor,
    private val settingsManager: SettingsManager,
    private val nativeScreenLoadingHandlerFactoryProvider: Provider<ParameterizedFactory<NativeScreenLoadingHandlerImpl, NativeScreenLoadingRepo>>,
    private val cpScreenLoadingHandlerProvider: Provider<CPScreenLoadingHandlerImpl>,
    private val compositeApmMilaTiaActivityCallbacks: CompositeApmMilaTiaActivityCallbacks,
    private val nativeScreenLoadingRepoFactory: Factory<NativeScreenLoadingRepo>,
    private val cacheHandler: UiLoadingMetricCacheHandler,
    private val logger: Logger,
    private val contextProvider: Provider<Context>,
    private val endScreenLoadingValidatorProvider: Provider<Validator<Unit>>
    ) : ScreenLoadingManager {

    /**
     * Null until the matching start runs and set back to null by stop, which is how the lazy
     * creators know to build new objects.
     */
    private var nativeScreenLoadingHandler: NativeScreenLoadingHandlerImpl? = null
    private var cpScreenLoadingHandler: CPScreenLoadingHandlerImpl? = null
    private var nativeScreenLoadingRepo: NativeScreenLoadingRepo? = null

    // Platform value 2 marks a native Android app
    private fun isNativeApp() =
        settingsManager.getEarlyCurrentPlatform(contextProvider.invoke()) == 2

    /**
     * Builds and registers the CP handler only while the field is null, so repeated starts never
     * add it to the composite twice.
     */
    private fun startCpScreenLoadingCapturing() {
        if (cpScreenLoadingHandler == null) {
            cpScreenLoadingHandler = cpScreenLoadingHandlerProvider.invoke().apply {
                compositeApmMilaTiaActivityCallbacks.add(this)
            }
        }
    }

    /**
     * The repo is created first because the handler factory needs it. The ?.let re-reads the
     * mutable field, which Kotlin cannot smart-cast.
     */
    private fun startNativeScreenLoadingCapturing() {
        if (nativeScreenLoadingRepo == null) {
            nativeScreenLoadingRepo = nativeScreenLoadingRepoFactory.create()
        }
        nativeScreenLoadingRepo?.let {
            createAndRegisterNativeScreenLoadingHandlerIfPossible(it)
        }
    }

    /**
     * Creates the handler from the given repo and registers it for activity callbacks, but only on
     * the first call while no handler exists.
     */
    private fun createAndRegisterNativeScreenLoadingHandlerIfPossible(repo: NativeScreenLoadingRepo) {
        if (nativeScreenLoadingHandler == null) {
            nativeScreenLoadingHandler = nativeScreenLoadingHandlerFactoryProvider.invoke().create(repo).apply {
                compositeApmMilaTiaActivityCallbacks.add(this)
            }
        }
    }



    /**
     * Unregisters both handlers before removing cached UI loading metrics. Exceptions are reported
     * and logged instead of thrown, so the executor task ends normally, though steps after the
     * failing one are skipped.
     */
    private fun stopSynchronous() {
        runCatching {
            stopNativeScreenLoadingCapturing()
            stopCpScreenLoading()
            cacheHandler.removeAll()
        }.onFailure {
            logger.reportAndLogError("Error while stopping screenLoading feature", it)
        }
    }

    /**
     * Removes the handler from the activity callbacks before dropping the reference, so it stops
     * receiving activity events.
     */
    private fun stopCpScreenLoading() {
        cpScreenLoadingHandler?.let {
            compositeApmMilaTiaActivityCallbacks.remove(it)
        }
        cpScreenLoadingHandler = null
    }

    /**
     * Clears the repo's data and drops both references, so the next native start builds a fresh
     * repo and handler.
     */
    private fun stopNativeScreenLoadingCapturing() {
        nativeScreenLoadingHandler?.let {
            compositeApmMilaTiaActivityCallbacks.remove(it)
        }
        nativeScreenLoadingRepo?.clearAll()
        nativeScreenLoadingHandler = null
        nativeScreenLoadingRepo = null
    }

    /**
     * Runs on the caller's thread, unlike endAll. It does nothing while no CP handler is active.
     */
    override fun cacheCurrentScreenLoadingCP() {
        cpScreenLoadingHandler?.cacheCurrentTrace()
    }

    /**
     * On the executor, this ends the native traces held in the repo and then caches the CP
     * handler's data. A missing repo or handler skips its step.
     */
    override fun endAll() {
        executor.execute {
            runCatching {
                nativeScreenLoadingRepo?.endAll()
                cpScreenLoadingHandler?.cacheSynchronous()
            }.onFailure {
                logger.reportAndLogError("An error occurred while caching screenLoading traces", it)
            }
        }
    }

    override fun <T : Activity> endScreenLoading(
        activityClass: Class<T>?,
        timeMetric: EventTimeMetricCapture?
    ) {
        // The validator is checked when the task runs, not at call time. A null class or metric, a
        // failed check, or no native handler drops the call without notice.
        executor.execute {
            if(isValidToUseEndAPI() && activityClass != null && timeMetric != null) {
                nativeScreenLoadingHandler?.endScreenLoading(activityClass, timeMetric)
            }
        }
    }

    override fun endScreenLoadingCP(timeStampMicro: Long?, milaTiaId: Long?) {
        // The same rules apply as for the native end: both values must be non-null, validation
        // must pass, and a CP handler must exist.
        executor.execute {
            if(isValidToUseEndAPI() && timeStampMicro != null && milaTiaId != null) {
                cpScreenLoadingHandler?.endScreenLoading(timeStampMicro, milaTiaId)
            }
        }
    }

    override fun onStateChanged() {
        executor.execute {
            // The configuration is read again on each change. When enabled, startSynchronous
            // creates only missing handlers; when disabled, everything is stopped and the cache is
            // cleared.
            if (configurationProvider.isAutoUiLoadingMetricsFullyEnabled()) {
                startSynchronous()
            } else {
                stopSynchronous()
            }
        }
    }

    override fun reportScreenLoadingCP(
        startTimeStampMicro: Long?,
        durationMicro: Long?,
        milaTiaId: Long?
    ) {
        // All three values must be non-null. The call runs on the caller's thread.
        if (startTimeStampMicro != null && durationMicro != null && milaTiaId != null) {
            cpScreenLoadingHandler?.reportScreenLoading(
                startTimeStampMicro,
                durationMicro,
                milaTiaId
            )
        }
    }

    override fun start() {
        executor.execute {
            // Unlike onStateChanged, a disabled configuration leaves any running capture
            // untouched.
            if (configurationProvider.isAutoUiLoadingMetricsFullyEnabled()) {
                startSynchronous()
            }
        }
    }

    override fun startSynchronous() {
        runCatching {
            // Each call picks exactly one mode from the platform check. Failures are reported and
            // logged, not rethrown.
            if (isNativeApp()) {
                startNativeScreenLoadingCapturing()
            } else {
                startCpScreenLoadingCapturing()
            }
        }.onFailure {
            logger.reportAndLogError("Error while starting ScreenLoading feature",it)
        }
    }

    /**
     * A new validator is fetched from the provider on every check, and it is passed Unit because
     * it takes no input.
     */
    private fun isValidToUseEndAPI() = endScreenLoadingValidatorProvider.invoke().isValid(Unit)
}
