/*
 * Wires the repository implementation from a new handler factory plus the cache handler and stages
 * validator taken from the service locators. Each create call returns a new repository instance.
 */
package com.instabug.apm.screenloading.repo

import com.instabug.apm.di.ServiceLocator
import com.instabug.apm.screenloading.UiLoadingMetricHandlerFactory
import com.instabug.apm.screenloading.di.ScreenLoadingServiceLocator
import com.instabug.library.factory.Factory

internal class NativeScreenLoadingRepoFactory : Factory<NativeScreenLoadingRepo> {
    override fun create(): NativeScreenLoadingRepo = NativeScreenLoadingRepoImpl(
        UiLoadingMetricHandlerFactory(),
        ServiceLocator.getUiLoadingMetricCacheHandler(),
        ScreenLoadingServiceLocator.getNativeScreenLoadingStagesValidator()
    )
}
