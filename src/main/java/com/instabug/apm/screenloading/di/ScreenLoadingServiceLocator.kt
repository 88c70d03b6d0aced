/*
 * Builds the screen-loading components from dependencies supplied by ServiceLocator and
 * UiTracesServiceLocator. The manager is a single, lazily created instance guarded by the
 * ServiceLocator lock, and it is null below Jelly Bean. The CP handler, native handler factory,
 * validators and availability checker are built fresh on every call. The manager, CP handler and
 * native handler factory all request their single-thread executor under the same name.
 */
package com.instabug.apm.screenloading.di

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import com.instabug.apm.cache.model.UiLoadingModel
import com.instabug.apm.configuration.FeatureAvailabilityChecker
import com.instabug.apm.di.ContextProvider
import com.instabug.apm.di.ServiceLocator
import com.instabug.apm.sanitization.Validator
import com.instabug.apm.screenloading.ScreenLoadingFeatureAvailabilityChecker
import com.instabug.apm.screenloading.handler.CPScreenLoadingHandlerImpl
import com.instabug.apm.screenloading.handler.NativeScreenLoadingHandlerFactory
import com.instabug.apm.screenloading.handler.NativeScreenLoadingHandlerImpl
import com.instabug.apm.screenloading.manager.ScreenLoadingManager
import com.instabug.apm.screenloading.manager.ScreenLoadingManagerImpl
import com.instabug.apm.screenloading.repo.NativeScreenLoadingRepo
import com.instabug.apm.screenloading.repo.NativeScreenLoadingRepoFactory
import com.instabug.apm.screenloading.validator.EndScreenLoadingConfigurationValidator
import com.instabug.apm.screenloading.validator.NativeScreenLoadingStagesValidator
import com.instabug.apm.uitrace.di.UiTracesServiceLocator
import com.instabug.library.BuildFieldsProvider
import com.instabug.library.factory.ParameterizedFactory
import com.instabug.library.settings.SettingsManager
import kotlin.Unit

internal object ScreenLoadingServiceLocator {
    /**
     * Cached manager; it stays null until getManager runs on Jelly Bean or higher.
     */
    private var _screenLoadingManager: ScreenLoadingManager? = null

    /**
     * Called only from getManager after the version check, which is why getManager suppresses the
     * NewApi lint warning.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    private fun createScreenLoadingManager(): ScreenLoadingManager {
        return ScreenLoadingManagerImpl(
            ServiceLocator.getApmConfigurationProvider(),
            getScreenLoadingSingleThreadExecutor(),
            SettingsManager.getInstance(),
            NativeScreenLoadingFactoryProvider(),
            CPScreenLoadingHandlerProvider(),
            UiTracesServiceLocator.getCompositeApmMilaTiaActivityCallbacks(),
            NativeScreenLoadingRepoFactory(),
            ServiceLocator.getUiLoadingMetricCacheHandler(),
            ServiceLocator.getApmLogger(),
            ContextProvider(),
            EndScreenLoadingConfigurationValidatorProvider()
        )
    }

    @JvmStatic
    @SuppressLint("NewApi")
    fun getManager(): ScreenLoadingManager? {
        // The unsynchronized read is the fast path. The re-check under the shared ServiceLocator
        // lock makes concurrent first calls build only one manager.
        return _screenLoadingManager ?: synchronized(ServiceLocator.getServiceLocatorLock()) {
            // The returns inside the block leave getManager directly, because synchronized is an
            // inline function.
            if (_screenLoadingManager != null) return _screenLoadingManager
            // Nothing is cached on older devices, so every call there re-checks the version and
            // returns null.
            if (isBelowJellybean()) return null
            createScreenLoadingManager().also {
                _screenLoadingManager = it
            }
        }
    }

    /**
     * Every call asks ServiceLocator for the single-thread executor named screen-loading-executor.
     */
    private fun getScreenLoadingSingleThreadExecutor() =
        ServiceLocator.getSingleThreadExecutor("screen-loading-executor")

    private fun isBelowJellybean(): Boolean =
        BuildFieldsProvider.provideBuildVersion() < Build.VERSION_CODES.JELLY_BEAN

    /**
     * Builds a new handler on every call, unlike the cached manager.
     */
    fun createCpScreenLoadingHandler(): CPScreenLoadingHandlerImpl {
        return CPScreenLoadingHandlerImpl(
            ServiceLocator.getApmConfigurationProvider(),
            ServiceLocator.getUiLoadingMetricCacheHandler(),
            getScreenLoadingSingleThreadExecutor(),
            ServiceLocator.getApmLogger()
        )
    }

    fun createNativeScreenLoadingHandlerFactory(): ParameterizedFactory<NativeScreenLoadingHandlerImpl, NativeScreenLoadingRepo> {
        return NativeScreenLoadingHandlerFactory(
            getScreenLoadingSingleThreadExecutor(),
            MainThreadHandlerProvider(),
            ServiceLocator.getApmConfigurationProvider(),
            ServiceLocator.getApmLogger(),
        )
    }

    fun getEndScreenLoadingConfigurationValidator(): Validator<Unit> {
        return EndScreenLoadingConfigurationValidator(
            ServiceLocator.getApmConfigurationProvider(),
            ServiceLocator.getApmLogger(),
        )
    }

    fun getNativeScreenLoadingStagesValidator(): Validator<UiLoadingModel> {
        return NativeScreenLoadingStagesValidator()
    }

    /**
     * Builds a new checker on each call; it logs through the APM logger when a check fails.
     */
    fun getScreenLoadingFeatureAvailabilityChecker(): FeatureAvailabilityChecker {
        return ScreenLoadingFeatureAvailabilityChecker(
            ServiceLocator.getApmConfigurationProvider(),
            ServiceLocator.getApmLogger()
        )
    }
}
