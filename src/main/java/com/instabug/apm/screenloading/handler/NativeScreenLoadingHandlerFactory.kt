/*
 * Builds a NativeScreenLoadingHandlerImpl for the given repository and passes along the executor,
 * main-thread handler provider, configuration provider and logger it was built with. Every handler
 * it creates shares those dependencies and differs only in its repository.
 */
package com.instabug.apm.screenloading.handler

import android.os.Handler
import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.di.Provider
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.screenloading.repo.NativeScreenLoadingRepo
import com.instabug.library.factory.ParameterizedFactory
import java.util.concurrent.Executor

internal class NativeScreenLoadingHandlerFactory(
    private val executor: Executor,
    private val mainThreadHandlerProvider: Provider<Handler>,
    private val configurationProvider: APMConfigurationProvider,
    private val logger: Logger
) : ParameterizedFactory<NativeScreenLoadingHandlerImpl, NativeScreenLoadingRepo> {
    override fun create(type: NativeScreenLoadingRepo): NativeScreenLoadingHandlerImpl {
        return NativeScreenLoadingHandlerImpl(executor, mainThreadHandlerProvider, configurationProvider, type, logger)
    }
}
