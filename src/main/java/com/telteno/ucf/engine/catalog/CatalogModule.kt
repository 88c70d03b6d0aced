package com.telteno.ucf.engine.catalog

import com.telteno.ucf.pedestal.core.info.ServiceInfoList
import com.telteno.ucf.pedestal.interfaces.ServiceInfos
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module of the engine's service catalog, loaded first among the SDK's core modules (see
 * com.telteno.sdk.fssdk.internal.di.SdkModules). It binds the merged [ServiceInfos] that the
 * service and action interactors read; the catalog starts without sources, so its properties are
 * empty until a feature contributes its own.
 */
fun createCatalogModule(): Module = module {
    single<ServiceInfos> { ServiceInfoList(emptyList()) }
}
